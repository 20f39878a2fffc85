package com.dravenex.kejibeidou.entity.base;

import java.io.Serializable;

/**
 * Root of every server answer: the JSON object carries "success" and "msg" beside its data keys.
 */
public class MessagesEntity implements Serializable {
    private boolean success;

    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
