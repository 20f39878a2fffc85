package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

/**
 * Answer to adding a comment or reply: the stored comment.
 */
public class CommentRequestData extends MessagesEntity {
    private CommentEntity comment;

    public CommentEntity getComment() {
        return comment;
    }
}
