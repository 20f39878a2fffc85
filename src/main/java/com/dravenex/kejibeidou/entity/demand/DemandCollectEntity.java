/*
 * Flat, read-only record of one demand row, with the poster's code, name and picture beside the
 * demand's own code, title and image.
 */
package com.dravenex.kejibeidou.entity.demand;

/**
 * One of the user's demands.
 */
public class DemandCollectEntity {
    private String code;
    private String title;
    private String imageUrl;
    /**
     * delState is kept as a raw int; the code here gives no meaning to its values.
     */
    private int delState;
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

    public int getDelState() {
        return delState;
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
