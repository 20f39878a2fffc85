package com.dravenex.kejibeidou.entity.base;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged list: its rows and the count of all rows.
 */
public class Page<T> implements Serializable {
    private List<T> results;

    private int totalRecord;

    public List<T> getResults() {
        return results;
    }

    public int getTotalRecord() {
        return totalRecord;
    }
}
