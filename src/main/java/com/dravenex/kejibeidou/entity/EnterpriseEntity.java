/*
 * Holds one enterprise with both id and code fields; whichever one a list leaves unfilled stays
 * null, so callers pick the getter that matches their list.
 */
package com.dravenex.kejibeidou.entity;

/**
 * An enterprise. Lists name it by id, the product-enterprise list by code.
 */
public class EnterpriseEntity {
    private String id;
    private String code;
    private String name;
    private String head;
    private String description;
    /**
     * Plain ints that default to 0 when unfilled.
     */
    private int applyState;
    private int delState;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public String getDescription() {
        return description;
    }

    public int getApplyState() {
        return applyState;
    }

    public int getDelState() {
        return delState;
    }
}
