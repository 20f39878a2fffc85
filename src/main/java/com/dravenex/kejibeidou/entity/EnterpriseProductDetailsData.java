/*
 * Holds a single EnterpriseProductDetailsEntity next to the inherited MessagesEntity fields.
 * Nothing here sets product, so getProduct can return null.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

/**
 * Enterprise product detail answer.
 */
public class EnterpriseProductDetailsData extends MessagesEntity {
    private EnterpriseProductDetailsEntity product;

    public EnterpriseProductDetailsEntity getProduct() {
        return product;
    }
}
