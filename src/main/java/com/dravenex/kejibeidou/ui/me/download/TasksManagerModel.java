package com.dravenex.kejibeidou.ui.me.download;

import java.io.Serializable;

/**
 * One download: the file's name, size and URL, and, once TasksManager keeps it, the local path and
 * its state. Passed to the download screen as the "newTask" extra.
 */
public class TasksManagerModel implements Serializable {

    /** Not given to TasksManager yet. */
    public static final int STATUS_NEW = 0;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_COMPLETED = 2;
    public static final int STATUS_FAILED = 3;

    private String name;
    private long size;
    private String url;
    private String path;
    private int status = STATUS_NEW;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Where the file is (or will be) stored. */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** One of the STATUS_ constants. */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
