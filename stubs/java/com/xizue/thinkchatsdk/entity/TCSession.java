/*
 * Stand-in for the IM SDK (no registry serves it), written from its callers in this app: an in-process IM that opens no network connection.
 */
package com.xizue.thinkchatsdk.entity;

import java.io.Serializable;

/**
 * Stand-in for the ThinkChat IM SDK, written from its callers in this app: one conversation.
 * fromId is the conversation's id: the other user for a single chat (100), the group for a
 * group (200) or temporary (300) chat. mGetMsg 1 = notify on new messages, 0 = do not disturb;
 * mOntop 1 = pinned to the top of the session list.
 */
public class TCSession implements Serializable {

    private String fromId;
    private int chatType;
    private String sessionName;
    private String sessionHead;
    private int mGetMsg = 1;
    private int mOntop;
    private int unreadCount;
    private TCMessage lastMessage;
    private long lastTime;

    public TCSession(String fromId, int chatType, String sessionName, String sessionHead) {
        this.fromId = fromId;
        this.chatType = chatType;
        this.sessionName = sessionName;
        this.sessionHead = sessionHead;
    }

    public String getFromId() {
        return fromId;
    }

    public int getChatType() {
        return chatType;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public String getSessionHead() {
        return sessionHead;
    }

    public void setSessionHead(String sessionHead) {
        this.sessionHead = sessionHead;
    }

    public int getmGetMsg() {
        return mGetMsg;
    }

    public void setmGetMsg(int getMsg) {
        this.mGetMsg = getMsg;
    }

    public int getmOntop() {
        return mOntop;
    }

    public void setmOntop(int ontop) {
        this.mOntop = ontop;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * The newest message, or null when the conversation has none.
     */
    public TCMessage getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(TCMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    /**
     * When the conversation last changed (milliseconds).
     */
    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
}
