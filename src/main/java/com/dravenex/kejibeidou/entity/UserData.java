/*
 * Server answer that wraps one page of users, with the page's rows and the total row count used
 * for paging.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

/**
 * A page of users.
 */
public class UserData extends MessagesEntity {
    private Page<UserEntity> page;

    public Page<UserEntity> getPage() {
        return page;
    }
}
