/*
 * Server answer that carries one user's full record under userDetail, beside the inherited success
 * flag and message.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

/**
 * The user's profile answer.
 */
public class UserInfo extends MessagesEntity {
    private UserEntity userDetail;

    public UserEntity getUserDetail() {
        return userDetail;
    }
}
