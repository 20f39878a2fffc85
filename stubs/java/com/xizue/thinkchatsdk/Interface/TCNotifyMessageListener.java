/*
 * Stand-in for the IM SDK (no registry serves it), written from its callers in this app: an in-process IM that opens no network connection.
 */
package com.xizue.thinkchatsdk.Interface;

import com.xizue.thinkchatsdk.entity.TCMessage;

/**
 * Stand-in for the ThinkChat IM SDK, written from its callers in this app:
 * told of every chat message that arrives.
 */
public interface TCNotifyMessageListener {

    void doComplete(TCMessage msg);
}
