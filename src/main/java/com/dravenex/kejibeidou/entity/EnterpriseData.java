package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

import java.util.List;

/**
 * Enterprises: a page of them, or the plain list of product enterprises.
 */
public class EnterpriseData extends MessagesEntity {
    private Page<EnterpriseEntity> page;
    private List<EnterpriseEntity> productEnterpriseList;

    public Page<EnterpriseEntity> getPage() {
        return page;
    }

    public List<EnterpriseEntity> getProductEnterpriseList() {
        return productEnterpriseList;
    }
}
