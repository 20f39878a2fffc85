/*
 * Holds one enterprise's detail fields, each with a getter. It is Serializable so it can be passed
 * whole between screens. Only the description has a setter, so an edited text can replace it on
 * the existing object while the other fields keep their loaded values.
 */
package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * An enterprise (address-book group) with its management details.
 */
public class AddressBookGroupDetailEntity implements Serializable {
    /**
     * Fixing the version means a serialized copy still reads back after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String head;
    private String description;
    private String descImg;
    private String url;
    private String creator;
    /**
     * Plain ints that default to 0 when unfilled, so 0 cannot be told apart from a missing value.
     */
    private int memberCount;
    private int state;
    private int applyState;

    public String getId() {
        return id;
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

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescImg() {
        return descImg;
    }

    public String getUrl() {
        return url;
    }

    public String getCreator() {
        return creator;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public int getState() {
        return state;
    }

    public int getApplyState() {
        return applyState;
    }
}
