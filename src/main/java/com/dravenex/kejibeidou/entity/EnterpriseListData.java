/*
 * Adds one page of enterprises, typed through the generic Page, to the shared answer fields.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

/**
 * A page of enterprises.
 */
public class EnterpriseListData extends MessagesEntity {
    private Page<EnterpriseEntity> page;

    public Page<EnterpriseEntity> getPage() {
        return page;
    }
}
