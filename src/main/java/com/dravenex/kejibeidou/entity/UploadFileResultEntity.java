package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

/**
 * Answer to a file upload; state "SUCCESS" means stored at url.
 */
public class UploadFileResultEntity extends MessagesEntity {
    private String state;
    private String url;
    private String name;

    public String getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
