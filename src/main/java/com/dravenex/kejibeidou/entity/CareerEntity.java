/*
 * Holds one career entry, read through getters only. It is Serializable so it can be passed whole
 * between screens.
 */
package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * One career entry of the user.
 */
public class CareerEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private String company;
    private String dept;
    /**
     * Start and end are kept as text with no parsing here; a quitTime left unfilled reads null.
     */
    private String inTime;
    private String quitTime;

    public String getCode() {
        return code;
    }

    public String getCompany() {
        return company;
    }

    public String getDept() {
        return dept;
    }

    public String getInTime() {
        return inTime;
    }

    public String getQuitTime() {
        return quitTime;
    }
}
