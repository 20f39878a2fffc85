/*
 * Wraps one Page of ProjectEntity rows beside the MessagesEntity base; page is null unless it is
 * filled from outside.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

/**
 * A page of projects.
 */
public class ProjectData extends MessagesEntity {
    private Page<ProjectEntity> page;

    public Page<ProjectEntity> getPage() {
        return page;
    }
}
