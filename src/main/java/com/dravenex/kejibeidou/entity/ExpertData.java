package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

import java.util.List;

/**
 * Experts (or friends): a plain list or a page, depending on the endpoint.
 */
public class ExpertData extends MessagesEntity {
    private List<ExpertEntity> experts;
    private Page<ExpertEntity> page;

    public List<ExpertEntity> getExperts() {
        return experts;
    }

    public Page<ExpertEntity> getPage() {
        return page;
    }
}
