/*
 * Carries a product's text, image, time text and read count, together with its author's and its
 * enterprise's identity and pictures. Every field is read-only except collectState.
 */
package com.dravenex.kejibeidou.entity;

/**
 * An enterprise product as shown on its detail page.
 */
public class EnterpriseProductDetailsEntity {
    /**
     * code identifies the product. The String fields stay null when no value is supplied, and the
     * number fields default to 0.
     */
    private String code;
    private String title;
    private String content;
    private String img;
    private String timeFormat;
    /**
     * The read count is a long, and it stays 0 when no value is assigned.
     */
    private long readCount;
    /**
     * collectState is the only field with a setter, so the collect flag can change after loading
     * without building a new object. As an int it defaults to 0.
     */
    private int collectState;
    private String userCode;
    private String userName;
    private String userHead;
    private String enterpriseCode;
    private String enterpriseDescription;
    private String enterpriseHead;
    private String enterpriseName;
    private String enterpriseState;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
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

    public int getCollectState() {
        return collectState;
    }

    public void setCollectState(int collectState) {
        this.collectState = collectState;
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
