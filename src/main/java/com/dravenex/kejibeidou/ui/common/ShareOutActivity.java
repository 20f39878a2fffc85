/*
 * Shows a sheet of four platform buttons and a cancel button. initData starts the share SDK and
 * reads the content. onClick maps the tapped view to a platform by its index and opens the share
 * dialog, filled from that content. Every tap closes the screen afterward.
 */
package com.dravenex.kejibeidou.ui.common;

import android.view.View;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseActivity;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.utils.StringUtils;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Shares the "Share_data" ShareEntity to the platform the user picks, through the share service.
 */
public class ShareOutActivity extends BaseActivity implements View.OnClickListener {

    /** The picture shared when the content has none of its own. */
    public static String SHARE_IMGURL = "http://www.server.example/mShare/images/share_logo.png";

    /**
     * Paired by index with PLATFORMS: the view at i shares to the platform at i, so both arrays
     * must keep the same order and length.
     */
    private static final int[] PLATFORM_VIEWS = {R.id.share_weixin, R.id.share_pengyou, R.id.share_qq, R.id.share_weibo};
    private static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, SinaWeibo.NAME};

    private ShareEntity shareEntity;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_share_out);
        for (int id : PLATFORM_VIEWS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.tv_share_cancel).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        ShareSDK.initSDK(mActivity);
        // Null when the extra is missing; onClick then shares nothing and only closes.
        shareEntity = (ShareEntity) getIntent().getSerializableExtra("Share_data");
    }

    @Override
    protected void setMoreAction() {
    }

    @Override
    public void onClick(View v) {
        // The loop stops at once when there is nothing to share. Cancel matches no entry, so it
        // only reaches finish.
        for (int i = 0; i < PLATFORM_VIEWS.length && shareEntity != null; i++) {
            if (v.getId() == PLATFORM_VIEWS[i]) {
                OnekeyShare oks = new OnekeyShare();
                oks.setPlatform(ShareSDK.getPlatform(PLATFORMS[i]).getName());
                oks.setDialogMode();
                oks.disableSSOWhenAuthorize();
                oks.setTitle(shareEntity.shareTitle);
                oks.setTitleUrl(shareEntity.url);
                oks.setUrl(shareEntity.url);
                oks.setText(shareEntity.shareContent);
                // When StringUtils finds sharePic empty, SHARE_IMGURL is sent instead.
                oks.setImageUrl(StringUtils.isEmpty(shareEntity.sharePic) ? SHARE_IMGURL : shareEntity.sharePic);
                oks.show(mActivity);
            }
        }
        finish();
    }
}
