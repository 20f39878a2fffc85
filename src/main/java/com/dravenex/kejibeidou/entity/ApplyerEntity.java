/*
 * Holds one sign-up of an activity, read only through getters.
 */
package com.dravenex.kejibeidou.entity;

/**
 * One sign-up (applicant) of an activity.
 */
public class ApplyerEntity {
    private String signupCode;
    private String userName;
    private String userImg;
    private String createTime;
    /**
     * Holds the check time as text. It stays null while nothing has filled it.
     */
    private String checkTime;

    public String getSignupCode() {
        return signupCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCheckTime() {
        return checkTime;
    }
}
