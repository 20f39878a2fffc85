package com.dravenex.kejibeidou.constant;

/**
 * Codes shared with the server.
 */
public class CommonEnum {

    /** Where a content was published from (the "addType" of the requests). */
    public enum DeviceType {
        Android(2);

        private final int value;

        DeviceType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** The role a content was published as (its "pubRole"). */
    public enum RoleType {
        /** Published as the enterprise, by its manager. */
        COMPANY_MANAGER(1);

        private final int value;

        RoleType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
