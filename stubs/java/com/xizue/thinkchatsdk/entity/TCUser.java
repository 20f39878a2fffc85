/*
 * Stand-in for the IM SDK (no registry serves it), written from its callers in this app: an in-process IM that opens no network connection.
 */
package com.xizue.thinkchatsdk.entity;

import java.io.Serializable;

/**
 * Stand-in for the ThinkChat IM SDK, written from its callers in this app:
 * an IM user (a friend, a group member, or the user a notify is about).
 * Group member lists arrive as JSON, so the fields are named as its keys.
 */
public class TCUser implements Serializable {

    private String uid;
    private String name;
    private String head;
    private String mobile;
    /** 2 = registered in the app */
    private int status;

    public TCUser() {
    }

    public TCUser(String uid, String name, String head) {
        this.uid = uid;
        this.name = name;
        this.head = head;
    }

    public String getUid() {
        return uid;
    }

    /**
     * The user's code, the same value as getUid().
     */
    public String getUserID() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public String getMobile() {
        return mobile;
    }

    public int getStatus() {
        return status;
    }
}
