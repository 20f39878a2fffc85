package com.dravenex.kejibeidou.ui.application.comment.mvp.modle;

/**
 * CommentModel hands the parsed answer of a successful request to it.
 */
public interface IDataRequestListener {

    void loadSuccess(Object object);
}
