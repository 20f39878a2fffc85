/*
 * Groups four separate lists, one for each kind of content, with the MessagesEntity base. Any list
 * may be null when it was not supplied, so check each one before iterating.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.List;

/**
 * What the signed-in user has published in open innovation, drafts among them, newest first.
 */
public class MeOfOpenCreationData extends MessagesEntity {
    /**
     * List items reuse the full entity classes, so each carries the same fields as a detail
     * answer.
     */
    private List<ProjectEntity> projectList;
    private List<PaperEntity> paperList;
    private List<PatentEntity> patentList;
    private List<StoryEntity> storyList;

    public List<ProjectEntity> getProjectList() {
        return projectList;
    }

    public List<PaperEntity> getPaperList() {
        return paperList;
    }

    public List<PatentEntity> getPatentList() {
        return patentList;
    }

    public List<StoryEntity> getStoryList() {
        return storyList;
    }
}
