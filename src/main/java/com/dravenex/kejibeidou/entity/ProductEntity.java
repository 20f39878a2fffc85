/*
 * Describes a product for its detail page: content and images, check state, the collected flag,
 * and author and enterprise identity. Only collectionYesOrNo can change after filling.
 */
package com.dravenex.kejibeidou.entity;

/**
 * A product as shown on its detail page.
 */
public class ProductEntity {
    private String code;
    private String title;
    private String content;
    private String editTime;
    /**
     * imgUrl and picture are two separate image fields, and nothing here derives one from the
     * other.
     */
    private String imgUrl;
    private String picture;
    /**
     * checkState is an int that defaults to 0 when no value is given.
     */
    private int checkState;
    /**
     * collectionYesOrNo defaults to false and has a setter, so the collected flag can be flipped
     * in place.
     */
    private boolean collectionYesOrNo;
    private String userCode;
    private String userName;
    private String userImg;
    /**
     * All the enterprise fields are Strings, enterpriseState included, so any comparison of the
     * state is a text comparison.
     */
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

    public String getEditTime() {
        return editTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPicture() {
        return picture;
    }

    public int getCheckState() {
        return checkState;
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
