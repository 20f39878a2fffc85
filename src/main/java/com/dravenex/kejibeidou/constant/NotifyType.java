package com.dravenex.kejibeidou.constant;

/**
 * The kinds of chat notifies, from their type codes:
 * 1 and 20001/20003 system notices, 20002 comment notices, 202-213 group notices,
 * 300-304 temporary chat changes, 10001-10010 friend (user) notices.
 */
public class NotifyType {

    /**
     * A kind of notify. The ordinal goes to the notify screens as the "type" extra; the value is
     * the id of the notification shown for the kind.
     */
    public enum NOTIFY_TYPE {
        NOTIFY_SYSTEM(20001),
        NOTIFY_COMMENT(20002),
        NOTIFY_GROUP(200),
        NOTIFY_TEMP_CHAT(300),
        NOTIFY_FRIEND(10000);

        private final int value;

        NOTIFY_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The kind of a notify type code. Codes outside the known ranges count as system notices.
     */
    public static NOTIFY_TYPE getNotifyType(int type) {
        if (type == 20002) {
            return NOTIFY_TYPE.NOTIFY_COMMENT;
        }
        if (type >= 200 && type < 300) {
            return NOTIFY_TYPE.NOTIFY_GROUP;
        }
        if (type >= 300 && type < 400) {
            return NOTIFY_TYPE.NOTIFY_TEMP_CHAT;
        }
        if (type >= 10000 && type < 20000) {
            return NOTIFY_TYPE.NOTIFY_FRIEND;
        }
        return NOTIFY_TYPE.NOTIFY_SYSTEM;
    }
}
