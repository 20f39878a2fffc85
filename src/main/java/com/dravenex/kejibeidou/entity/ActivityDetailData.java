/*
 * Adds a single activity, under the field activity, to the shared answer fields that
 * MessagesEntity carries.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

/**
 * Activity detail answer.
 */
public class ActivityDetailData extends MessagesEntity {
    private ActivitionEntity activity;

    public ActivitionEntity getActivity() {
        return activity;
    }
}
