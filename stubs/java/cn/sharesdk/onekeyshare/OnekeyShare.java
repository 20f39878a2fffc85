/*
 * Stand-in for the share and sign-in service (no registry serves it), written from its callers in this app: it shares nowhere and says so.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for ShareSDK's one-key share, written from its callers in this app. It shares nowhere:
 * show() says the share service is not available and keeps the request (platform, title, link) in
 * lastShown.
 */
public class OnekeyShare {

    public static final String MESSAGE_UNAVAILABLE = "分享服务不可用";

    /** The request most recently shown, null before the first. */
    public static volatile OnekeyShare lastShown;

    private String platform;
    private String title;
    private String url;

    public void setSilent(boolean silent) {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setDialogMode() {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
    }

    public void show(Context context) {
        lastShown = this;
        Toast.makeText(context, MESSAGE_UNAVAILABLE, Toast.LENGTH_SHORT).show();
    }

    public String getPlatform() {
        return platform;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
