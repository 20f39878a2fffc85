/*
 * A list row for an enterprise product: title, image, time text, three counters and the author.
 * Only readCount can change after the row is filled.
 */
package com.dravenex.kejibeidou.entity;

/**
 * One enterprise product in a list.
 */
public class EnterpriseProductEntity {
    private String code;
    private String title;
    private String img;
    private String timeFormat;
    /**
     * The three counters are longs that default to 0. readCount has a setter, so a list can raise
     * the shown count without reloading the row.
     */
    private long readCount;
    private long likeCount;
    private long commentCount;
    private String userCode;
    private String userName;
    private String userHead;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public long getReadCount() {
        return readCount;
    }

    public void setReadCount(long readCount) {
        this.readCount = readCount;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHead() {
        return userHead;
    }
}
