package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * An attached file of a paper or project. Serializable because the entities holding it are passed
 * through Intents.
 */
public class AttachEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String fileName;
    private long attSize;

    public String getFileName() {
        return fileName;
    }

    public long getAttSize() {
        return attSize;
    }
}
