/*
 * Holds one activity's fields for reading, with a getter for every field. Only the collected flag
 * also has a setter, so a screen can change that one value in place on the object it already
 * holds. No constructor sets anything here, so a field left unfilled reads as null for text, 0 for
 * counts and false for the flag.
 */
package com.dravenex.kejibeidou.entity;

/**
 * One activity (event) as shown on its detail page.
 */
public class ActivitionEntity {
    private String code;
    private String theme;
    private String detail;
    private String imgUrl;
    private String place;
    private String contacts;
    private String contactNumber;
    /**
     * Every time value is kept as plain text and this class never parses it, so comparing or
     * ordering these times needs parsing by the caller.
     */
    private String createTime;
    private String startTime;
    private String endTime;
    private String enrollEndTime;
    /**
     * totalNumber and enrollCount are separate ints that are never checked against each other
     * here, so free places must be derived by the reader: 50 total and 12 enrolled leave 38.
     */
    private int totalNumber;
    private int enrollCount;
    /**
     * A long, unlike the int counts above, so large read totals fit.
     */
    private long readCount;
    private String stateRemark;
    /**
     * The only field with a setter; setCollectionYesOrNo lets the shown state follow a collect or
     * uncollect without building a new object.
     */
    private boolean collectionYesOrNo;
    /**
     * The publishing user's fields, followed by those of the enterprise tied to the activity.
     */
    private String userCode;
    private String userName;
    private String userImg;
    private String enterpriseCode;
    private String enterpriseName;
    private String enterpriseImg;
    private String enterpriseDescription;
    private String enterpriseState;

    public String getCode() {
        return code;
    }

    public String getTheme() {
        return theme;
    }

    public String getDetail() {
        return detail;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPlace() {
        return place;
    }

    public String getContacts() {
        return contacts;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEnrollEndTime() {
        return enrollEndTime;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public int getEnrollCount() {
        return enrollCount;
    }

    public long getReadCount() {
        return readCount;
    }

    public String getStateRemark() {
        return stateRemark;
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

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getEnterpriseImg() {
        return enterpriseImg;
    }

    public String getEnterpriseDescription() {
        return enterpriseDescription;
    }

    public String getEnterpriseState() {
        return enterpriseState;
    }
}
