/*
 * Holds one enterprise of the user and the user's role there. It is Serializable so it can be
 * passed between screens.
 */
package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * One of the user's enterprises (address books), with the user's role in it.
 */
public class AddressBookHomeMyBookEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String head;
    private int state;
    /**
     * Two independent flags, both false by default; a creator is not marked admin by this class,
     * so callers check each flag.
     */
    private boolean admin;
    private boolean creator;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public int getState() {
        return state;
    }

    public boolean isAdmin() {
        return admin;
    }

    public boolean isCreator() {
        return creator;
    }
}
