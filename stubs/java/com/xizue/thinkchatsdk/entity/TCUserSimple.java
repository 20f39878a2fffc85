/*
 * Stand-in for the IM SDK (no registry serves it), written from its callers in this app: an in-process IM that opens no network connection.
 */
package com.xizue.thinkchatsdk.entity;

import java.io.Serializable;

/**
 * Stand-in for the ThinkChat IM SDK, written from its callers in this app: the chat settings
 * kept for one contact (do not disturb, pinned), taken from that contact's single-chat session.
 */
public class TCUserSimple implements Serializable {

    private String userID;
    private int getmsg;
    private int ontop;

    public TCUserSimple(TCSession session) {
        this.userID = session.getFromId();
        this.getmsg = session.getmGetMsg();
        this.ontop = session.getmOntop();
    }

    public String getUserID() {
        return userID;
    }

    public int getmGetMsg() {
        return getmsg;
    }

    public int getmOntop() {
        return ontop;
    }
}
