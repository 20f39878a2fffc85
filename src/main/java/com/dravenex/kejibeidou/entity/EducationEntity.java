/*
 * Holds one education entry, read through getters only. It is Serializable so it can be passed
 * whole between screens.
 */
package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * One education entry of the user.
 */
public class EducationEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private String school;
    /**
     * Times are kept as text and never parsed here; graduation reads null when unfilled.
     */
    private String schoolTime;
    private String graduation;
    private String major;

    public String getCode() {
        return code;
    }

    public String getSchool() {
        return school;
    }

    public String getSchoolTime() {
        return schoolTime;
    }

    public String getGraduation() {
        return graduation;
    }

    public String getMajor() {
        return major;
    }
}
