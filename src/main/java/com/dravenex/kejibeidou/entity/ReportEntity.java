/*
 * Joins a report with the activity it covers. The report's own fields hold its text, image, like
 * and collection flags and its author. The act-prefixed fields, theme, place and times describe
 * the activity.
 */
package com.dravenex.kejibeidou.entity;

/**
 * A report on an activity. activityState is the state as display text, actstate the state code.
 */
public class ReportEntity {
    private String code;
    private String title;
    private String content;
    private String imgUrl;
    private String editTime;
    /**
     * likeCount and likeYesOrNo both have setters, so a like toggle can change them in place. Keep
     * them consistent, since nothing here ties one to the other.
     */
    private long likeCount;
    private boolean likeYesOrNo;
    /**
     * collectionYesOrNo defaults to false and can be flipped in place without a reload.
     */
    private boolean collectionYesOrNo;
    private String userCode;
    private String userName;
    private String userImg;
    /**
     * The report's author (userCode) and the activity's user (actUserCode) are stored in separate
     * fields and can differ.
     */
    private String activityCode;
    private String theme;
    private String place;
    /**
     * startTime, endTime and editTime are Strings, so any parsing or ordering is left to the
     * caller.
     */
    private String startTime;
    private String endTime;
    private String activityState;
    private String actstate;
    private String actUserCode;
    private String actUserName;
    private String actUserImg;
    /**
     * actEnterpriseCode and actEnterpriseName belong to the activity; the report carries no
     * enterprise fields of its own.
     */
    private String actEnterpriseCode;
    private String actEnterpriseName;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getEditTime() {
        return editTime;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLikeYesOrNo() {
        return likeYesOrNo;
    }

    public void setLikeYesOrNo(boolean likeYesOrNo) {
        this.likeYesOrNo = likeYesOrNo;
    }

    public boolean isCollectionYesOrNo() {
        return collectionYesOrNo;
    }

    public void setCollectionYesOrNo(boolean collectionYesOrNo) {
        this.collectionYesOrNo = collectionYesOrNo;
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

    public String getActivityCode() {
        return activityCode;
    }

    public String getTheme() {
        return theme;
    }

    public String getPlace() {
        return place;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getActivityState() {
        return activityState;
    }

    public String getActstate() {
        return actstate;
    }

    public String getActUserCode() {
        return actUserCode;
    }

    public String getActUserName() {
        return actUserName;
    }

    public String getActUserImg() {
        return actUserImg;
    }

    public String getActEnterpriseCode() {
        return actEnterpriseCode;
    }

    public String getActEnterpriseName() {
        return actEnterpriseName;
    }
}
