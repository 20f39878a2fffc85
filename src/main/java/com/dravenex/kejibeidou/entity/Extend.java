package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * One extra sign-up field of an activity, and the value filled in for it.
 */
public class Extend implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String fieldName;
    private String fieldShowName;
    private String fieldValue;

    public String getName() {
        return name;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldShowName() {
        return fieldShowName;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }
}
