/*
 * Server answer that wraps one page of schemes. The nested scheme type is also the element type of
 * the solutions list in the demand detail answer, so both answers share its fields.
 */
package com.dravenex.kejibeidou.entity.demand;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

/**
 * A page of schemes (solutions) pushed for demands.
 */
public class SchemeListData extends MessagesEntity {
    private Page<Scheme> page;

    public Page<Scheme> getPage() {
        return page;
    }

    /**
     * Each scheme names the demand it answers by demandCode and demandTitle, and its author by
     * userCode and userName. The update time stays a raw string, as in the demand rows.
     */
    public static class Scheme {
        private String code;
        private String title;
        private String demandCode;
        private String demandTitle;
        private String userCode;
        private String userName;
        private String lastUpdateTime;

        public String getCode() {
            return code;
        }

        public String getTitle() {
            return title;
        }

        public String getDemandCode() {
            return demandCode;
        }

        public String getDemandTitle() {
            return demandTitle;
        }

        public String getUserCode() {
            return userCode;
        }

        public String getUserName() {
            return userName;
        }

        public String getLastUpdateTime() {
            return lastUpdateTime;
        }
    }
}
