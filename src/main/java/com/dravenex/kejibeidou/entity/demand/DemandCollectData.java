/*
 * Server answer that wraps one page of the user's demand rows together with the total count held
 * by the page type.
 */
package com.dravenex.kejibeidou.entity.demand;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

/**
 * A page of the user's demands.
 */
public class DemandCollectData extends MessagesEntity {
    private Page<DemandCollectEntity> page;

    public Page<DemandCollectEntity> getPage() {
        return page;
    }
}
