/*
 * Stand-in for the IM SDK (no registry serves it), written from its callers in this app: an in-process IM that opens no network connection.
 */
package com.xizue.thinkchatsdk.entity;

import java.io.Serializable;
import java.util.UUID;

/**
 * Stand-in for the ThinkChat IM SDK, written from its callers in this app: one notify.
 * type: 1 system, 202-213 group, 300-304 temporary chat, 10001-10010 friend,
 * 20001-20003 the app's own notices (content is then JSON text). roomID/room name the group a
 * group notify is about, user the user a friend notify is about. processed: 0 not yet handled
 * (e.g. an application still to accept or refuse), other values as the app sets them.
 */
public class TCNotifyVo implements Serializable {

    private String notifyID;
    private int type;
    private String content;
    private String roomID;
    private TCGroup room;
    private TCUser user;
    private int processed;
    private boolean read;

    public TCNotifyVo(int type, String content) {
        this.notifyID = UUID.randomUUID().toString();
        this.type = type;
        this.content = content;
    }

    public String getNotifyID() {
        return notifyID;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getRoomID() {
        return roomID;
    }

    public TCGroup getRoom() {
        return room;
    }

    /**
     * Sets the group this notify is about (and so its roomID).
     */
    public void setRoom(TCGroup room) {
        this.room = room;
        this.roomID = room.getGroupID();
    }

    public TCUser getUser() {
        return user;
    }

    public void setUser(TCUser user) {
        this.user = user;
    }

    /**
     * The id of the user this notify is about, "" when none.
     */
    public String getUserId() {
        return user == null || user.getUserID() == null ? "" : user.getUserID();
    }

    public int getProcessed() {
        return processed;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
