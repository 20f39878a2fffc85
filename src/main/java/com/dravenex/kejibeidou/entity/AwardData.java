/*
 * Adds the user's award list to the shared answer fields. The list is null when unfilled.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.List;

/**
 * The user's awards.
 */
public class AwardData extends MessagesEntity {
    private List<AwardEntity> userAwardList;

    public List<AwardEntity> getUserAwardList() {
        return userAwardList;
    }
}
