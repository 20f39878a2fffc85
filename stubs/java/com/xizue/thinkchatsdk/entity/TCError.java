/*
 * Stand-in for the IM SDK (no registry serves it), written from its callers in this app: an in-process IM that opens no network connection.
 */
package com.xizue.thinkchatsdk.entity;

/**
 * Stand-in for the ThinkChat IM SDK, written from its callers in this app:
 * why an operation failed, handed to TCBaseListener.onError.
 */
public class TCError {

    public int errorCode;
    public String errorMessage;

    public TCError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
