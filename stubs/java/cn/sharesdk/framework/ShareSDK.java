/*
 * Stand-in for the share and sign-in service (no registry serves it), written from its callers in this app: it shares nowhere and says so.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Stand-in for ShareSDK, written from its callers in this app. No share service is reachable
 * here: the platforms are plain names and sharing itself (OnekeyShare.show) says so.
 */
public class ShareSDK {

    private ShareSDK() {
    }

    /**
     * Nothing to set up: no share service is used.
     */
    public static void initSDK(Context context) {
    }

    /**
     * @return the platform with this name, or null for a name not known here
     */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        } else if (QQ.NAME.equals(name)) {
            return new QQ();
        } else if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo();
        }
        return null;
    }
}
