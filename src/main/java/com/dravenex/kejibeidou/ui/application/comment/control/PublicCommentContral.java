/*
 * Drives the host screen's input bar: the container, the text field and the send button.
 * editTextBodyVisible hides the bar and the keyboard, or shows it set up for one target. Setup
 * means a hint naming whom the user answers, an empty field, focus, the keyboard and an optional
 * scroll to the comment. Each show replaces the send button's listener, so the last target opened
 * is the one a send goes to. Sending trims the text, hands it to the presenter with the type and
 * positions, and closes the bar.
 */
package com.dravenex.kejibeidou.ui.application.comment.control;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dravenex.kejibeidou.entity.CommentEntity;
import com.dravenex.kejibeidou.ui.application.comment.mvp.presenter.CommentPresenter;
import com.dravenex.kejibeidou.utils.SoftInputUtils;

/**
 * 评论输入框的控制: opens the reply box for a comment (type 0), a reply to a comment (1) or a reply to a
 * reply (2), and sends the text through the presenter.
 */
public class PublicCommentContral {

    private Context mContext;
    private LinearLayout mEditTextBody;
    private EditText mEditText;
    private TextView sendTv;
    /**
     * Optional; set through setmListView. While it is null, opening the bar does not scroll any
     * list.
     */
    private ListView mListView;

    public PublicCommentContral(Context context, LinearLayout editTextBody, EditText editText, TextView sendTv) {
        this.mContext = context;
        this.mEditTextBody = editTextBody;
        this.mEditText = editText;
        this.sendTv = sendTv;
    }

    public void setmListView(ListView listView) {
        this.mListView = listView;
    }

    public void editTextBodyVisible(int visibility, final CommentPresenter presenter, final int type,
                                    final CommentEntity item, final int commentPosition, final int replyPosition) {
        mEditTextBody.setVisibility(visibility);
        // Any value other than VISIBLE, such as GONE or INVISIBLE, closes the keyboard and leaves
        // the send listener as it was.
        if (visibility != View.VISIBLE) {
            SoftInputUtils.hideSoftInput(mContext, mEditTextBody);
            return;
        }
        // The name in the hint depends on the type. Type 1 uses the comment author, and type 2
        // uses the author of the reply at replyPosition. Any other type gets the plain hint. For
        // example, type 2 on a reply by B gives "回复B:".
        String replyName = type == 1 ? item.getUserName()
                : type == 2 ? item.getReplyList().get(replyPosition).getUserName() : null;
        mEditText.setHint(replyName == null ? "写评论..." : "回复" + replyName + ":");
        // Clears text typed for a previous target.
        mEditText.setText("");
        mEditText.requestFocus();
        ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        // Scrolls only for a real row index; -1 and other negative values skip it.
        if (mListView != null && commentPosition >= 0) {
            mListView.setSelection(commentPosition);
        }
        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are trimmed before the presenter gets the text. The bar
                // closes right after the call, whatever the request later returns.
                presenter.addComment(type, mEditText.getText().toString().trim(), item, commentPosition, replyPosition);
                mEditTextBody.setVisibility(View.GONE);
                SoftInputUtils.hideSoftInput(mContext, mEditTextBody);
            }
        });
    }
}
