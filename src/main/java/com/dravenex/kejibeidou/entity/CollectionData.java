/*
 * Adds one page of the user's collected items, typed through the generic Page, to the shared
 * answer fields.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

/**
 * A page of the user's collections.
 */
public class CollectionData extends MessagesEntity {
    private Page<CollectionEntity> page;

    public Page<CollectionEntity> getPage() {
        return page;
    }
}
