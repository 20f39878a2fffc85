/*
 * Adds the user's career entries to the shared answer fields. The list is null when unfilled.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.List;

/**
 * The user's career entries.
 */
public class CareerData extends MessagesEntity {
    private List<CareerEntity> experienceList;

    public List<CareerEntity> getExperienceList() {
        return experienceList;
    }
}
