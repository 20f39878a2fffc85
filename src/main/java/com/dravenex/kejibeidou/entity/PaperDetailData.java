/*
 * Holds one PaperEntity beside the MessagesEntity base; getPaper returns null when no paper was
 * supplied.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

/**
 * Paper detail answer.
 */
public class PaperDetailData extends MessagesEntity {
    private PaperEntity paper;

    public PaperEntity getPaper() {
        return paper;
    }
}
