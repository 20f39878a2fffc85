/*
 * Holds one content channel. Its code and name can be read and set; its type can only be read.
 */
package com.dravenex.kejibeidou.entity;

/**
 * A content channel.
 */
public class ChannelEntity {
    private String code;
    private String name;
    private String type;
    /**
     * Has a setter but no getter, so this class itself never reads the order back.
     */
    private int order;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
