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

    public void setResults(List<T> results) {
        this.results = results;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }
}
