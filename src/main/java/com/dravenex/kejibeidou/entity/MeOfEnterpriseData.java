/*
 * Wraps the list of MeOfEnterpriseEntity with the MessagesEntity base. The field is an ArrayList,
 * and it stays null unless it is filled from outside.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.ArrayList;

/**
 * The enterprises the user belongs to.
 */
public class MeOfEnterpriseData extends MessagesEntity {
    private ArrayList<MeOfEnterpriseEntity> enterpriseList;

    public ArrayList<MeOfEnterpriseEntity> getEnterpriseList() {
        return enterpriseList;
    }
}
