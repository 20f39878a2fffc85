package com.dravenex.kejibeidou.inter;

/**
 * A tab's page tells its item count, for the tab's title.
 */
public interface TabCountListener {

    void setTabCount(int totalRecord);
}
