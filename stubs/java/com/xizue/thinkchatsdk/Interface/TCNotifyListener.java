/*
 * Stand-in for the IM SDK (no registry serves it), written from its callers in this app: an in-process IM that opens no network connection.
 */
package com.xizue.thinkchatsdk.Interface;

import com.xizue.thinkchatsdk.entity.TCNotifyVo;

/**
 * Stand-in for the ThinkChat IM SDK, written from its callers in this app:
 * told of every system, group or friend notify that arrives.
 */
public interface TCNotifyListener {

    void receive(TCNotifyVo msg);
}
