/*
 * Wraps one Page of UserEntity rows with the MessagesEntity base. page is never assigned here, so
 * getPage may return null.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

/**
 * A page of followed users.
 */
public class FocusUserData extends MessagesEntity {
    private Page<UserEntity> page;

    public Page<UserEntity> getPage() {
        return page;
    }
}
