/*
 * Stand-in for the share and sign-in service (no registry serves it), written from its callers in this app: it shares nowhere and says so.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK, written from its callers in this app: the QQ share target.
 */
public class QQ extends Platform {

    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
