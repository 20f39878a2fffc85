/*
 * Holds one StoryEntity under projectStory beside the MessagesEntity base; getProjectStory is null
 * if no story was supplied.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

/**
 * Story detail answer.
 */
public class StoryDetailData extends MessagesEntity {
    private StoryEntity projectStory;

    public StoryEntity getProjectStory() {
        return projectStory;
    }
}
