/*
 * Plain holder for a friend's id, display name and head picture. It is filled from a chat-library
 * user and written in batches to the local database.
 */
package com.dravenex.kejibeidou.entity;

/**
 * A friend the chat keeps in the local database.
 */
public class TCUserSchema {
    private String uid;
    private String name;
    private String head;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }
}
