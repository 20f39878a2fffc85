/*
 * Stand-in for the IM SDK (no registry serves it), written from its callers in this app: an in-process IM that opens no network connection.
 */
package com.xizue.thinkchatsdk.Interface;

/**
 * Stand-in for the ThinkChat IM SDK, written from its callers in this app:
 * the result of TCChatManager.loginXmpp. The name keeps the SDK's spelling.
 */
public interface LoginListenser {

    void onSuccess();

    /**
     * The account was signed in elsewhere and this login was pushed out.
     */
    void onConflict();

    void onFailed(int code, String msg);
}
