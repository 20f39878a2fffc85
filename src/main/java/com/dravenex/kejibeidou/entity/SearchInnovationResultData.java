/*
 * Carries one Page of CreationEntity hits together with hasMore and totalHits. hasMore defaults to
 * false and totalHits to 0, so a missing flag reads as no further pages.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

/**
 * A page of open-innovation search results.
 */
public class SearchInnovationResultData extends MessagesEntity {
    private Page<CreationEntity> page;
    private boolean hasMore;
    private long totalHits;

    public Page<CreationEntity> getPage() {
        return page;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public long getTotalHits() {
        return totalHits;
    }
}
