/*
 * Holds one award entry, read through getters only. It is Serializable so it can travel whole
 * between screens.
 */
package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * One award of the user.
 */
public class AwardEntity implements Serializable {
    /**
     * A fixed version keeps serialized copies readable after compatible class changes.
     */
    private static final long serialVersionUID = 1L;

    private String code;
    private String awardName;
    private String awardOrg;
    private String awardDate;

    public String getCode() {
        return code;
    }

    public String getAwardName() {
        return awardName;
    }

    public String getAwardOrg() {
        return awardOrg;
    }

    public String getAwardDate() {
        return awardDate;
    }
}
