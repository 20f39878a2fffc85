/*
 * Adds one page of activity sign-ups, typed through the generic Page, to the shared answer fields.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

/**
 * A page of sign-ups.
 */
public class ApplyerListData extends MessagesEntity {
    private Page<ApplyerEntity> page;

    public Page<ApplyerEntity> getPage() {
        return page;
    }
}
