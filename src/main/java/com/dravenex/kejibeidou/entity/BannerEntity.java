/*
 * Holds one banner: the image address and an int type code.
 */
package com.dravenex.kejibeidou.entity;

/**
 * One banner image.
 */
public class BannerEntity {
    private String imgUrl;
    private int type;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getType() {
        return type;
    }
}
