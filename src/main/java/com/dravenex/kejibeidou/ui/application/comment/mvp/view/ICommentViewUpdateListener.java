package com.dravenex.kejibeidou.ui.application.comment.mvp.view;

import com.dravenex.kejibeidou.entity.CommentEntity;

/**
 * What a comment list shows after CommentPresenter's requests succeed.
 */
public interface ICommentViewUpdateListener {

    void update2DeleteComment();

    void update2AddLike(int commentPosition);

    void update2DeleteLike(int commentPosition);

    /** type 0 a comment, 1 a reply to a comment, 2 a reply to a reply. */
    void update2AddComment(int type, CommentEntity entity, int commentPosition);

    void update2AddComment(CommentEntity entity);
}
