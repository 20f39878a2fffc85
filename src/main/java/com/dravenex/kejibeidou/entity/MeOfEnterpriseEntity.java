package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * An enterprise of the signed-in user, with his role in it. Id "1" stands for the platform itself
 * when he belongs to none.
 */
public class MeOfEnterpriseEntity implements Serializable {
    private String id;
    private String name;
    private String head;
    private int applyState;// 申请状态
    private int state;// 认证状态
    private boolean admin;
    private boolean member;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getApplyState() {
        return applyState;
    }

    public int getState() {
        return state;
    }

    public boolean isAdmin() {
        return admin;
    }

    public boolean isMember() {
        return member;
    }
}
