/*
 * Read-only record of one demand as listed. The demand detail answer's inner type extends it, so
 * any field added here also reaches that answer.
 */
package com.dravenex.kejibeidou.entity.demand;

/**
 * One demand in a list; with role 2 it was posted for an enterprise (orgId, orgName).
 */
public class DemandHomeEntity {
    private String code;
    private String title;
    private String imageUrl;
    /**
     * lastUpdateTime stays the string the server sent; nothing here parses it as a date.
     */
    private String lastUpdateTime;
    /**
     * pageViews and comments are long counts, so large totals do not overflow an int.
     */
    private long pageViews;
    private long comments;
    /**
     * role is a raw int; per the class note only role 2 makes orgId and orgName relevant.
     */
    private int role;
    private String orgId;
    private String orgName;
    private String userCode;
    private String userName;
    private String userImg;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public long getPageViews() {
        return pageViews;
    }

    public long getComments() {
        return comments;
    }

    public int getRole() {
        return role;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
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
}
