/*
 * Pairs the MessagesEntity base with one Page of EnterpriseProductEntity rows. The class never
 * assigns page itself, so getPage may return null.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

/**
 * A page of enterprise products.
 */
public class EnterpriseProductData extends MessagesEntity {
    private Page<EnterpriseProductEntity> page;

    public Page<EnterpriseProductEntity> getPage() {
        return page;
    }
}
