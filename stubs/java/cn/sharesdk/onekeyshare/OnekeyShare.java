package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for ShareSDK's one-key share, written from its callers in this app. It collects the
 * share request like the real one but shares nowhere: show() says the share service is not
 * available and keeps the request in lastShown.
 */
public class OnekeyShare {

    public static final String MESSAGE_UNAVAILABLE = "分享服务不可用";

    /** The request most recently shown, null before the first. */
    public static volatile OnekeyShare lastShown;

    private boolean silent;
    private String platform;
    private boolean dialogMode;
    private boolean ssoDisabled;
    private String title;
    private String titleUrl;
    private String text;
    private String url;
    private String imageUrl;

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setDialogMode() {
        dialogMode = true;
    }

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void show(Context context) {
        lastShown = this;
        Toast.makeText(context, MESSAGE_UNAVAILABLE, Toast.LENGTH_SHORT).show();
    }

    public boolean isSilent() {
        return silent;
    }

    public String getPlatform() {
        return platform;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
