/*
 * Gathers a story's text, pictures and linked project, its visibility values, its interaction
 * counters, and its author and enterprise. The three counters and likeState can change in place;
 * everything else is read-only.
 */
package com.dravenex.kejibeidou.entity;

import java.util.List;

/**
 * A project story as shown on its detail page.
 */
public class StoryEntity {
    private String code;
    private String content;
    private String timeFormat;
    /**
     * Each PicAttachmentEntity gives one picture URL. The list may be null when no pictures were
     * supplied.
     */
    private List<PicAttachmentEntity> imgList;
    /**
     * projectCode and projectName name the project the story is linked to.
     */
    private String projectCode;
    private String projectName;
    /**
     * pubRange and pubRole are read-only here, unlike in ProjectEntity and PaperEntity, where both
     * can be set.
     */
    private String pubRange;
    private int pubRole;
    /**
     * likeCount, commentCount and shareCount are longs with setters, so a screen can bump them
     * after an action. likeState is an int that defaults to 0 and has its own setter.
     */
    private long likeCount;
    private int likeState;
    private long commentCount;
    private long shareCount;
    private String userCode;
    private String userName;
    private String userImg;
    private String enterpriseCode;
    private String enterpriseDescription;
    private String enterpriseHead;
    private String enterpriseName;
    private String enterpriseState;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public List<PicAttachmentEntity> getImgList() {
        return imgList;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getPubRange() {
        return pubRange;
    }

    public int getPubRole() {
        return pubRole;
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

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public long getShareCount() {
        return shareCount;
    }

    public void setShareCount(long shareCount) {
        this.shareCount = shareCount;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public String getEnterpriseDescription() {
        return enterpriseDescription;
    }

    public String getEnterpriseHead() {
        return enterpriseHead;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getEnterpriseState() {
        return enterpriseState;
    }
}
