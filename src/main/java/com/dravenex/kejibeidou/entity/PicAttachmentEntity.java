package com.dravenex.kejibeidou.entity;

/**
 * A picture of a story.
 */
public class PicAttachmentEntity {
    private String attachUrl;

    public String getAttachUrl() {
        return attachUrl;
    }
}
