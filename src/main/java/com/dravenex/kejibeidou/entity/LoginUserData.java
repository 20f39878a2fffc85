package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.ArrayList;

/**
 * Answer of the login: the signed-in user and the enterprises he belongs to.
 */
public class LoginUserData extends MessagesEntity {
    private LoginUserEntity loginUser;

    private ArrayList<MeOfEnterpriseEntity> enterpriseList;

    public LoginUserEntity getLoginUser() {
        return loginUser;
    }

    public ArrayList<MeOfEnterpriseEntity> getEnterpriseList() {
        return enterpriseList;
    }
}
