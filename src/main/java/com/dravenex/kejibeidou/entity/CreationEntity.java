/*
 * Holds one open-innovation search hit: its code, its name and a time already formatted as text.
 */
package com.dravenex.kejibeidou.entity;

/**
 * One open-innovation search result.
 */
public class CreationEntity {
    private String code;
    private String name;
    private String timeFormat;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getTimeFormat() {
        return timeFormat;
    }
}
