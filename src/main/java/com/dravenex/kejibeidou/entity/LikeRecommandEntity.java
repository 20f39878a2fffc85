package com.dravenex.kejibeidou.entity;

/**
 * A recommended item on a detail page.
 */
public class LikeRecommandEntity {
    private String code;
    private String headline;

    public String getCode() {
        return code;
    }

    public String getHeadline() {
        return headline;
    }
}
