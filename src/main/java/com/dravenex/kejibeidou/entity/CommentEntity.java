/*
 * Holds one comment for display together with its author, reply target, like state and counts.
 * replyList nests further CommentEntity objects of the same type, so a comment and its replies
 * form a tree built by whoever calls the setters.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

import java.util.List;

public class CommentEntity extends BaseEntity {
    private String code;// 评论编号
    private String relatedCode;// 相关编号
    private String userCode;// 评论人编号
    private String userName;// 评论人名称
    private String content;// 评论内容
    /**
     * Kept as ready-made text, separate from the numeric commentTime below; nothing here derives
     * one from the other, so each must be set by the caller.
     */
    private String timeFormat;// 评论时间
    /**
     * Counts are long while the like state is an int flag; every numeric field reads 0 until it is
     * set.
     */
    private long likeCount;// 点赞数
    private int likeState;// 点赞状态
    /**
     * Set independently of replyList, so this class does not keep replyCount in step with the
     * list's size.
     */
    private long replyCount;// 回复数
    private String userImg;//评论人头像
    private String replyUserCode;//回复的用户编号
    private String replyUserName;//回复的用户名称
    /**
     * Exposed only through getRelatedtype and setRelatedtype, so JavaBeans-style tools see the
     * property as relatedtype, not relatedType.
     */
    private int relatedType;
    /**
     * Null until set; each reply is itself a CommentEntity and may carry its own replyList, and
     * the setter stores the given list reference, so later changes to that list show through
     * getReplyList.
     */
    private List<CommentEntity> replyList;
    private String replyFirstcode;
    private long commentTime;// 评论时间

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRelatedCode() {
        return relatedCode;
    }

    public void setRelatedCode(String relatedCode) {
        this.relatedCode = relatedCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public int getLikeState() {
        return likeState;
    }

    public void setLikeState(int likeState) {
        this.likeState = likeState;
    }

    public long getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(long replyCount) {
        this.replyCount = replyCount;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getReplyUserCode() {
        return replyUserCode;
    }

    public void setReplyUserCode(String replyUserCode) {
        this.replyUserCode = replyUserCode;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public int getRelatedtype() {
        return relatedType;
    }

    public void setRelatedtype(int relatedtype) {
        this.relatedType = relatedtype;
    }

    public List<CommentEntity> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<CommentEntity> replyList) {
        this.replyList = replyList;
    }

    public String getReplyFirstcode() {
        return replyFirstcode;
    }

    public void setReplyFirstcode(String replyFirstcode) {
        this.replyFirstcode = replyFirstcode;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(long commentTime) {
        this.commentTime = commentTime;
    }
}
