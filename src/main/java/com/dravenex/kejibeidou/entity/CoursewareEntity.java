package com.dravenex.kejibeidou.entity;

/**
 * A courseware file a guest handed in for an activity, and its check state (1 waiting, 2 accepted, 3 refused).
 */
public class CoursewareEntity {
    private String code;
    private String fileName;
    private String userName;
    private int checkState;

    public String getCode() {
        return code;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUserName() {
        return userName;
    }

    public int getCheckState() {
        return checkState;
    }
}
