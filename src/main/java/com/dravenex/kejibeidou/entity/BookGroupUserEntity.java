package com.dravenex.kejibeidou.entity;

/**
 * A member of an enterprise (group). checkState is text ("1", "2"), unlike the int checkState of the
 * content entities.
 */
public class BookGroupUserEntity {
    private String code;
    private String name;
    private String graphicUrl;
    private String introduction;
    private String checkState;
    private int manageState;
    private int creatorState;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getGraphicUrl() {
        return graphicUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getCheckState() {
        return checkState;
    }

    public int getManageState() {
        return manageState;
    }

    public int getCreatorState() {
        return creatorState;
    }
}
