/*
 * Describes one share action as public fields and defines the TYPE codes for what is shared;
 * isCard tells whether a type code is a user, card or enterprise share.
 */
package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

public class ShareEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum TYPE {
        /**
         * 0:分享资讯；1 :分享项目；2:分享论文；3:分享专利；4:分享故事；5：分享用户 ；6：分享名片;7：分享企业；8：分享活动 9:分享产品
         */
        SHARE_ADVISORY(0, "分享资讯"),
        SHARE_PROJECT(1, "分享项目"),
        SHARE_PAPER(2, "分享论文"),
        SHARE_PATENT(3, "分享专利"),
        SHARE_STORY(4, "分享故事"),
        SHARE_USER(5, "分享用户"),
        SHARE_CARD(6, "分享名片"),
        SHARE_Enterprise(7, "分享企业主页"),
        SHARE_ACTIVITION(8, "分享活动"),
        SHARE_PRODUCT(9, "分享产品"),
        SHARE_REPORT(10, "分享报道"),
        SHARE_DEMAND(11, "分享需求"),
        SHARE_ENTERPRISE_PRODUCT(12, "分享企业产品");
        private int value;
        private String name;

        private TYPE(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public String shareId;
    /**
     * Defaults to 0, the ordinal of SHARE_ADVISORY.
     */
    public int type = 0;
    public String url;
    public String shareTitle;
    public String shareContent;
    public String sharePic;

    /**
     * Compares against ordinal(), which matches each constant's value because the constants are
     * listed in value order 0 to 12; so isCard(6) is true and isCard(9) is false. Reordering or
     * inserting constants would shift these ordinals.
     */
    public static boolean isCard(int type) {
        return ShareEntity.TYPE.SHARE_USER.ordinal() == type || ShareEntity.TYPE.SHARE_CARD.ordinal() == type || ShareEntity.TYPE.SHARE_Enterprise.ordinal() == type;
    }
}
