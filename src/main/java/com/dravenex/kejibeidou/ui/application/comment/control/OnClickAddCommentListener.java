package com.dravenex.kejibeidou.ui.application.comment.control;

/**
 * A comment tab opens the host's reply box for a new comment on the item.
 */
public interface OnClickAddCommentListener {

    void onAddCommentClick(String relatedCode, int relatedType);
}
