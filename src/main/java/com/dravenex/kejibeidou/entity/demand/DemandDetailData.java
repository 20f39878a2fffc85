package com.dravenex.kejibeidou.entity.demand;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.List;

/**
 * One demand, the schemes pushed for it that the user may see, and demands with like tags.
 */
public class DemandDetailData extends MessagesEntity {
    private Demand demand;
    private List<SchemeListData.Scheme> solutions;
    private List<DemandHomeEntity> resemblance;

    public Demand getDemand() {
        return demand;
    }

    public List<SchemeListData.Scheme> getSolutions() {
        return solutions;
    }

    public List<DemandHomeEntity> getResemblance() {
        return resemblance;
    }

    /**
     * The list fields of a demand plus its content; checkState 1 = passed the check.
     */
    public static class Demand extends DemandHomeEntity {
        private String description;
        private List<String> tags;
        private int checkState;
        private boolean collected;

        public String getDescription() {
            return description;
        }

        public List<String> getTags() {
            return tags;
        }

        public int getCheckState() {
            return checkState;
        }

        public boolean isCollected() {
            return collected;
        }

        public void setCollected(boolean collected) {
            this.collected = collected;
        }
    }
}
