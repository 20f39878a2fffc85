/*
 * Holds everything a news detail page reads, with a getter for each field. Only the like count
 * also has a setter, so a like can be shown by changing the held object. Attachments come as a
 * list of AttachmentEntity, whose type picks between a picture and a file.
 */
package com.dravenex.kejibeidou.entity;

import java.util.List;

/**
 * The content of a news (information) detail page.
 */
public class DetailsContentEntity {
    private String code;
    private String headline;
    private String content;
    private String source;
    private String url;
    private String tags;
    private String publishTime;
    /**
     * Counts are longs so large totals fit; a like updates likeCount through setLikeCount while
     * readCount stays as loaded.
     */
    private long readCount;
    private long likeCount;
    /**
     * An int check state, unlike the text checkState of group members.
     */
    private int checkState;
    /**
     * pubRange is text while pubRole is an int code of the kind listed in CommonEnum.RoleType,
     * where 1 means publishing as the enterprise by its manager.
     */
    private String pubRange;
    private int pubRole;
    private String userName;
    private String userHead;
    private String enterpriseCode;
    private String enterpriseDescription;
    private String enterpriseHead;
    private String enterpriseName;
    /**
     * Null when unfilled, so callers test it before iterating.
     */
    private List<AttachmentEntity> attachmentList;

    public String getCode() {
        return code;
    }

    public String getHeadline() {
        return headline;
    }

    public String getContent() {
        return content;
    }

    public String getSource() {
        return source;
    }

    public String getUrl() {
        return url;
    }

    public String getTags() {
        return tags;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public long getReadCount() {
        return readCount;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public int getCheckState() {
        return checkState;
    }

    public String getPubRange() {
        return pubRange;
    }

    public int getPubRole() {
        return pubRole;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHead() {
        return userHead;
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

    public List<AttachmentEntity> getAttachmentList() {
        return attachmentList;
    }
}
