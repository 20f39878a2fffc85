package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

/**
 * Answer to exporting the sign-ups: page holds the file to download, not a Page of results.
 */
public class SigupExcelData extends MessagesEntity {
    private ExcelFile page;

    public ExcelFile getPage() {
        return page;
    }

    public static class ExcelFile {
        public String file;
        public String fileName;
    }
}
