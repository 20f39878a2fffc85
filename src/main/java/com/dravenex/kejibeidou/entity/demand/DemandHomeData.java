/*
 * Server answer that wraps one page of demand rows and the total row count used for paging.
 */
package com.dravenex.kejibeidou.entity.demand;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

/**
 * A page of demands.
 */
public class DemandHomeData extends MessagesEntity {
    private Page<DemandHomeEntity> page;

    public Page<DemandHomeEntity> getPage() {
        return page;
    }
}
