package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

/**
 * Answer to a head picture upload: obj is its URL.
 */
public class UploadGraphics extends MessagesEntity {
    private String obj;

    public String getObj() {
        return obj;
    }
}
