/*
 * Wraps one Page of StoryEntity rows beside the MessagesEntity base; page is null unless it is
 * filled from outside.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

/**
 * A page of project stories.
 */
public class StoryListData extends MessagesEntity {
    private Page<StoryEntity> page;

    public Page<StoryEntity> getPage() {
        return page;
    }
}
