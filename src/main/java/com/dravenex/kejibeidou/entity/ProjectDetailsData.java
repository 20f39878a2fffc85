/*
 * Holds one ProjectEntity beside the MessagesEntity base; getProject returns null when no project
 * was supplied.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

/**
 * Project detail answer.
 */
public class ProjectDetailsData extends MessagesEntity {
    private ProjectEntity project;

    public ProjectEntity getProject() {
        return project;
    }
}
