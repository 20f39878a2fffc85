/*
 * Gathers what one content detail view shows, on top of MessagesEntity's message fields: the
 * content body, its author, a list of recommended items, one page of CommentEntity comments, and
 * int counters and state flags. Each field is set and read on its own; nothing here keeps
 * comment_count in step with the size of commentPage.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

import java.util.List;

public class InformationDetailsData extends MessagesEntity {
    /**
     * 专家用户所在企业的验证状态
     */
    private String enterpriseState;
    private String imgUrl;
    private DetailsContentEntity content;
    private UserEntity user;
    private List<LikeRecommandEntity> likecontents;
    /**
     * Holds only one page of comments from the generic Page type; the overall count is carried
     * separately in comment_count.
     */
    private Page<CommentEntity> commentPage;
    /**
     * These snake_case fields give snake_case accessors such as getComment_count, so their bean
     * property names keep the underscores; all read 0 until set.
     */
    private int comment_count;// 评论数
    private int content_like;// 点赞数
    private int content_like_state;// 点赞状态
    /**
     * Like the neighbouring states it is a plain int with no range enforced here, so any value the
     * caller sets is kept as is.
     */
    private int content_interest_state;
    private int content_collect_state;// 收藏状态


    public String getEnterpriseState() {
        return enterpriseState;
    }

    public void setEnterpriseState(String enterpriseState) {
        this.enterpriseState = enterpriseState;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public DetailsContentEntity getContent() {
        return content;
    }

    public void setContent(DetailsContentEntity content) {
        this.content = content;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public List<LikeRecommandEntity> getLikecontents() {
        return likecontents;
    }

    public void setLikecontents(List<LikeRecommandEntity> likecontents) {
        this.likecontents = likecontents;
    }

    public Page<CommentEntity> getCommentPage() {
        return commentPage;
    }

    public void setCommentPage(Page<CommentEntity> commentPage) {
        this.commentPage = commentPage;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getContent_like() {
        return content_like;
    }

    public void setContent_like(int content_like) {
        this.content_like = content_like;
    }

    public int getContent_like_state() {
        return content_like_state;
    }

    public void setContent_like_state(int content_like_state) {
        this.content_like_state = content_like_state;
    }

    public int getContent_interest_state() {
        return content_interest_state;
    }

    public void setContent_interest_state(int content_interest_state) {
        this.content_interest_state = content_interest_state;
    }

    public int getContent_collect_state() {
        return content_collect_state;
    }

    public void setContent_collect_state(int content_collect_state) {
        this.content_collect_state = content_collect_state;
    }
}
