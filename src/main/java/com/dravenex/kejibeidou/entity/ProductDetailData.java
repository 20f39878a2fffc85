/*
 * Holds one ProductEntity beside the MessagesEntity base; getProduct is null when no product was
 * supplied.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

/**
 * Product detail answer.
 */
public class ProductDetailData extends MessagesEntity {
    private ProductEntity product;

    public ProductEntity getProduct() {
        return product;
    }
}
