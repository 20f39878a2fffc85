/*
 * Adds one page of comments, typed through the generic Page, to the shared answer fields.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

/**
 * A page of comments.
 */
public class CommentListData extends MessagesEntity {
    private Page<CommentEntity> page;

    public Page<CommentEntity> getPage() {
        return page;
    }
}
