/*
 * Adds the user's education entries to the shared answer fields. The list is null when unfilled.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.List;

/**
 * The user's education entries.
 */
public class EducationData extends MessagesEntity {
    private List<EducationEntity> userEducations;

    public List<EducationEntity> getUserEducations() {
        return userEducations;
    }
}
