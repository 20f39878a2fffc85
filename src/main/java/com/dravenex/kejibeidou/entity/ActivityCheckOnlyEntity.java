package com.dravenex.kejibeidou.entity;

/**
 * Link payload ("extend") of an activity-check-only notice; only its code is read.
 */
public class ActivityCheckOnlyEntity {
    private String code;

    public String getCode() {
        return code;
    }
}
