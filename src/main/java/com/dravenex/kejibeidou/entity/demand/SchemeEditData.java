/*
 * Server answer that holds one scheme's title, tag list and description under solution, beside the
 * inherited success flag and message.
 */
package com.dravenex.kejibeidou.entity.demand;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.List;

/**
 * The scheme (solution) pushed for a demand.
 */
public class SchemeEditData extends MessagesEntity {
    private Solution solution;

    public Solution getSolution() {
        return solution;
    }

    /**
     * Nested content block; Gson fills tags in the order of the JSON array, and description is
     * kept as plain text.
     */
    public static class Solution {
        private String title;
        private List<String> tags;
        private String description;

        public String getTitle() {
            return title;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getDescription() {
            return description;
        }
    }
}
