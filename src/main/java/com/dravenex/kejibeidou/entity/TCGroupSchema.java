/*
 * Holds one chat group's id, name, description and logo as four plain read-write Strings, with no
 * checks on any of them.
 */
package com.dravenex.kejibeidou.entity;

/**
 * A group the chat keeps in the local database.
 */
public class TCGroupSchema {
    /**
     * groupId is the only identifying field. Nothing here keeps it unique or non-null, so the code
     * that stores groups has to enforce that.
     */
    private String groupId;
    private String groupName;
    private String groupDescription;
    private String groupLogo;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public String getGroupLogo() {
        return groupLogo;
    }

    public void setGroupLogo(String groupLogo) {
        this.groupLogo = groupLogo;
    }
}
