package com.dravenex.kejibeidou.entity;

/**
 * Link payload ("extend") of a center-check notice; only its code is read.
 */
public class CenterCheckEntity {
    private String code;

    public String getCode() {
        return code;
    }
}
