/*
 * Stand-in for the share and sign-in service (no registry serves it), written from its callers in this app: it shares nowhere and says so.
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK, written from its callers in this app: the 新浪微博 share target.
 */
public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super(NAME);
    }
}
