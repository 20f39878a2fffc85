package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.List;

/**
 * The fields (classifications) a project, paper or patent can be filed under.
 */
public class ProjectClassifyData extends MessagesEntity {
    private List<ProjectClassify> classifyList;

    public List<ProjectClassify> getClassifyList() {
        return classifyList;
    }
}
