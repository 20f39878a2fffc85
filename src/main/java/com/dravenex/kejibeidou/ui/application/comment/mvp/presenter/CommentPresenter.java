/*
 * Connects the comment screen to CommentModel. Each action forwards entity data to the model and,
 * only when the server reports success, calls the matching update method on the view. The view and
 * model are fixed at construction, with the model receiving the context and the isBJ flag.
 * Failures never reach the view because the model shows its own toasts. Positions passed in are
 * carried unchanged to the view so it can update the right list item.
 */
package com.dravenex.kejibeidou.ui.application.comment.mvp.presenter;

import android.content.Context;

import com.dravenex.kejibeidou.entity.CommentEntity;
import com.dravenex.kejibeidou.entity.CommentRequestData;
import com.dravenex.kejibeidou.ui.application.comment.mvp.modle.CommentModel;
import com.dravenex.kejibeidou.ui.application.comment.mvp.modle.IDataRequestListener;
import com.dravenex.kejibeidou.ui.application.comment.mvp.view.ICommentViewUpdateListener;

public class CommentPresenter {

    private ICommentViewUpdateListener mCommentView;
    private CommentModel mCommentModel;

    public CommentPresenter(ICommentViewUpdateListener view, Context context, boolean isBJ) {
        mCommentView = view;
        mCommentModel = new CommentModel(context, isBJ);
    }

    /**
     * 删除评论
     * @param entity
     */
    public void deleteComment(CommentEntity entity){
        // A null entity is ignored silently and no request is sent.
        if(entity != null){
            deleteComment(entity.getCode(), entity.getRelatedCode(), entity.getRelatedtype());
        }
    }

    /**
     * 删除评论
     * @param code
     * @param relatedCode
     * @param relatedType
     */
    public void deleteComment(String code, String relatedCode, int relatedType){
        mCommentModel.deleteComment(code, relatedCode, relatedType, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                // The view update carries no identifier of the deleted comment.
                mCommentView.update2DeleteComment();
            }
        });
    }

    /**
     * 添加点赞
     * @param commentItem
     * @param position
     */
    public void addLike(final CommentEntity commentItem, final int position){
        // Likes always use relatedType 6 with the comment's code, and commentItem must be non-null
        // because its code is read directly.
        mCommentModel.addLike(commentItem.getCode(), 6, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                // position is captured at call time, so the view receives the index as it was when
                // the request was made.
                mCommentView.update2AddLike(position);
            }
        });
    }

    /**
     * 删除点赞
     * @param commentItem
     * @param position
     */
    public void deleteLike(final CommentEntity commentItem, final int position){
        mCommentModel.deleteLike(commentItem.getCode(), 6, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                mCommentView.update2DeleteLike(position);
            }
        });
    }

    /**
     * 添加评论
     * @param type 评论，回复，回复回复
     * @param content
     * @param commentItem
     * @param commentPosition
     * @param replyPosition
     */
    public void addComment(final int type, String content, final CommentEntity commentItem, final int commentPosition, final int replyPosition){
        // The defaults survive when no branch matches: an unknown type, or type 2 with a negative
        // replyPosition, still sends a request with empty codes and relatedType -1.
        String relatedCode = "";
        int relatedType = -1;
        String replyCode = "";
        String replyFirstcode = "";
        // Type 1 replies to a top-level comment, so that comment's code fills both replyCode and
        // replyFirstcode.
        if (1 == type) {
            relatedCode = commentItem.getRelatedCode();
            relatedType = commentItem.getRelatedtype();
            replyCode = commentItem.getCode();
            replyFirstcode = commentItem.getCode();
        } else if (2 == type) {
            // Type 2 replies to a reply. For example, replyPosition 1 takes the second entry of
            // getReplyList: its code becomes replyCode and its relatedtype becomes relatedType.
            // Meanwhile relatedCode and replyFirstcode come from the top-level comment.
            if (replyPosition >= 0) {
                relatedCode = commentItem.getRelatedCode();
                relatedType = commentItem.getReplyList().get(replyPosition).getRelatedtype();
                replyCode = commentItem.getReplyList().get(replyPosition).getCode();
                replyFirstcode = commentItem.getCode();
            }
        } else if (0 == type) {
            // Type 0 is a new comment on the related item, so both reply codes stay empty.
            relatedCode = commentItem.getRelatedCode();
            relatedType = commentItem.getRelatedtype();
        }

        mCommentModel.addComment(relatedCode, relatedType, content, replyFirstcode, replyCode, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                // The cast depends on the model's addComment delivering a CommentRequestData. The
                // view receives the server's copy of the new comment plus the original type and
                // commentPosition.
                CommentEntity newComment = ((CommentRequestData) object).getComment();
                mCommentView.update2AddComment(type, newComment, commentPosition);
            }
        });
    }

    /**
     * 添加评论或回复
     * @param relatedCode
     * @param relatedType
     * @param content
     * @param replyFirstcode
     * @param replyCode
     */
    public void addComment(String relatedCode, int relatedType, String content, String replyFirstcode, String replyCode){
        // Variant for callers that hold raw codes; its view update receives only the new comment,
        // without type or position.
        mCommentModel.addComment(relatedCode, relatedType, content, replyFirstcode, replyCode, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                CommentEntity newComment = ((CommentRequestData) object).getComment();
                mCommentView.update2AddComment(newComment);
            }
        });
    }

}
