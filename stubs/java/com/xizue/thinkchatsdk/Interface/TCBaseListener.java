/*
 * Stand-in for the IM SDK (no registry serves it), written from its callers in this app: an in-process IM that opens no network connection.
 */
package com.xizue.thinkchatsdk.Interface;

import com.xizue.thinkchatsdk.entity.TCError;

/**
 * Stand-in for the ThinkChat IM SDK, written from its callers in this app:
 * the result of an operation such as TCChatManager.editGroup.
 */
public interface TCBaseListener {

    void doComplete();

    void onProgress(int progress);

    void onError(TCError error);
}
