package com.dravenex.kejibeidou.entity;

/**
 * Link payload ("extend") of an activity-check notice; only its code is read.
 */
public class ActivityCheckEntity {
    private String code;

    public String getCode() {
        return code;
    }
}
