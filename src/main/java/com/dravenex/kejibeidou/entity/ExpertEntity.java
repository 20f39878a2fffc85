/*
 * Holds one person for a selection list, filled through either the expert group of fields or the
 * friend group. Fields of the group that was not supplied stay null. selectedState is the only
 * field that can change after filling.
 */
package com.dravenex.kejibeidou.entity;

/**
 * An expert (userCode, name, head) or a friend (uid, nickName, headSmall). selectedState is set by
 * the picking screens.
 */
public class ExpertEntity {
    private String userCode;
    private String name;
    private String head;
    private String uid;
    private String nickName;
    private String headSmall;
    private String introduction;
    private String checkState;
    /**
     * selectedState defaults to false, so every entry starts unselected until setSelectedState
     * marks it.
     */
    private boolean selectedState;

    public String getUserCode() {
        return userCode;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadSmall() {
        return headSmall;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getCheckState() {
        return checkState;
    }

    public boolean isSelectedState() {
        return selectedState;
    }

    public void setSelectedState(boolean selectedState) {
        this.selectedState = selectedState;
    }
}
