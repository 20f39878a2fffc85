package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

/**
 * A page of rows of any kind (the answer of the activity, report, product and feed lists).
 */
public class ListPageData<T> extends MessagesEntity {
    private Page<T> page;

    public Page<T> getPage() {
        return page;
    }
}
