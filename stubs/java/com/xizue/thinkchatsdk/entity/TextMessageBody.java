/*
 * Stand-in for the IM SDK (no registry serves it), written from its callers in this app: an in-process IM that opens no network connection.
 */
package com.xizue.thinkchatsdk.entity;

import java.io.Serializable;

/**
 * Stand-in for the ThinkChat IM SDK, written from its callers in this app:
 * the text of a chat message (TCMessage.getTextMessageBody()).
 */
public class TextMessageBody implements Serializable {

    private String content;

    public TextMessageBody(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
