package com.dravenex.kejibeidou.entity;

/**
 * An attachment of a news item: with type 1 a picture of the content, otherwise a file to download.
 */
public class AttachmentEntity {
    private String name;
    private String netAddr;
    private long attSize;
    private int type;

    public String getName() {
        return name;
    }

    public String getNetAddr() {
        return netAddr;
    }

    public long getAttSize() {
        return attSize;
    }

    public int getType() {
        return type;
    }
}
