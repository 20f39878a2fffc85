package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * A field (classification) chosen for a project, paper or patent.
 */
public class ProjectClassify implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
