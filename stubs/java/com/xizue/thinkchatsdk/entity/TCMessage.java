/*
 * Stand-in for the IM SDK (no registry serves it), written from its callers in this app: an in-process IM that opens no network connection.
 */
package com.xizue.thinkchatsdk.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ThinkChat IM SDK, written from its callers in this app: one chat message.
 * Chat types: 100 single chat, 200 group chat, 300 temporary chat. For a single chat toId is
 * the receiving user, for the others it is the group (room).
 * Message types: 1 text, 2 picture, 3 voice, 7 text that may mention someone (extend "callId"),
 * 100 share. This stand-in only makes text messages.
 */
public class TCMessage implements Serializable {

    public static final int MESSAGE_TYPE_TEXT = 1;

    private int chatType;
    private int messageType;
    private String fromId;
    private String fromName;
    private String toId;
    private TextMessageBody textMessageBody;
    private HashMap<String, String> msgExtendMap;
    private long sendTime;

    /**
     * A text message from fromId to toId, stamped now.
     */
    public TCMessage(String fromId, String toId, int chatType, String content) {
        this.fromId = fromId;
        this.toId = toId;
        this.chatType = chatType;
        this.messageType = MESSAGE_TYPE_TEXT;
        this.textMessageBody = new TextMessageBody(content);
        this.sendTime = System.currentTimeMillis();
    }

    public int getChatType() {
        return chatType;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getFromId() {
        return fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getToId() {
        return toId;
    }

    public TextMessageBody getTextMessageBody() {
        return textMessageBody;
    }

    /**
     * May be null.
     */
    public Map<String, String> getMsgExtendMap() {
        return msgExtendMap;
    }

    public long getSendTime() {
        return sendTime;
    }
}
