/*
 * Holds one collected item as read-only fields: the item's code, name and image, its int
 * relatedType and checkState, and three user fields.
 */
package com.dravenex.kejibeidou.entity;

/**
 * One collected item; relatedType tells which kind of content code refers to.
 */
public class CollectionEntity {
    private String code;
    private String name;
    private String imgUrl;
    /**
     * Both are plain ints that default to 0 when unfilled. checkState here is an int, unlike the
     * text checkState of group members.
     */
    private int relatedType;
    private int checkState;
    private String userCode;
    private String userName;
    private String userImg;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getRelatedType() {
        return relatedType;
    }

    public int getCheckState() {
        return checkState;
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
