/*
 * Bundles an enterprise record and a list of EnterpriseOfHomePageEntity entries with the message
 * fields inherited from MessagesEntity, plus an int flag for group-admin status.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.List;

public class EnterpriseHomepageData extends MessagesEntity {
    private EnterpriseEntity enterprise;

    private List<EnterpriseOfHomePageEntity> enterpriseCountList;

    /**
     * An int, not a boolean, so its getter is getIsGroupAdmin; it reads 0 until setIsGroupAdmin is
     * called.
     */
    private int isGroupAdmin;//是否是群组管理员

    public EnterpriseEntity getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(EnterpriseEntity enterprise) {
        this.enterprise = enterprise;
    }

    public List<EnterpriseOfHomePageEntity> getEnterpriseCountList() {
        return enterpriseCountList;
    }

    public void setEnterpriseCountList(List<EnterpriseOfHomePageEntity> enterpriseCountList) {
        this.enterpriseCountList = enterpriseCountList;
    }

    public int getIsGroupAdmin() {
        return isGroupAdmin;
    }

    public void setIsGroupAdmin(int isGroupAdmin) {
        this.isGroupAdmin = isGroupAdmin;
    }
}
