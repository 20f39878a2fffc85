/*
 * Holds one ReportEntity beside the MessagesEntity base; getReport is null if no report was
 * supplied.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

/**
 * Report detail answer.
 */
public class ReportDetailsData extends MessagesEntity {
    private ReportEntity report;

    public ReportEntity getReport() {
        return report;
    }
}
