/*
 * Builds an invite screen whose buttons send a fixed invitation by SMS or through ShareSDK's
 * one-key share to WeChat, WeChat Moments, QQ or Sina Weibo. initViews inflates the layout, binds
 * the click handlers and initialises ShareSDK, and initData sets the title and fills shareEntity
 * from string resources. onClick maps each share button to a platform name and hands it to
 * showShare. showShare copies shareEntity's fields into an OnekeyShare, with small differences per
 * platform, and opens the share UI.
 */
package com.dravenex.kejibeidou.ui.me;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.ui.common.ShareOutActivity;
import com.dravenex.kejibeidou.utils.StringUtils;

public class MyInviteActivity extends BaseWithTitleActivity {

    /**
     * Invite payload of picture, title, text and link used by all four share platforms; it is
     * filled once in initContent and must be set before showShare reads it.
     */
    private ShareEntity shareEntity;
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_my_invite);
        ButterKnife.bind(this);
        // ShareSDK has to be initialised before the ShareSDK.getPlatform lookups in onClick.
        ShareSDK.initSDK(this);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "邀请好友", "");
        initContent();
    }

    private void initContent() {
        shareEntity=new ShareEntity();
        // The picture is the same constant that showShare falls back to when sharePic is empty.
        shareEntity.sharePic=ShareOutActivity.SHARE_IMGURL;
        shareEntity.shareTitle=getString(R.string.invite_title);
        shareEntity.shareContent=getString(R.string.invite_content);
        // The link comes from a string resource. WeChat and Moments send it as the web URL, QQ and
        // Weibo send it as the title link, and Weibo also appends it to the text.
        shareEntity.url=getString(R.string.invite_download_url);
    }

    @Override
    protected void setMoreAction() {

    }

    @OnClick({R.id.share_short_message,
            R.id.share_weixin,
            R.id.share_pengyou,
            R.id.share_qq,
            R.id.share_weibo})
    @Override
    public void onClick(View v) {
        // The base call runs first so the base class still sees the click; the switch reacts only
        // to the five share buttons.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.share_short_message:
                // The smsto: URI has no number, so the SMS app opens with no recipient and a body
                // prefilled from invite_content_sms, which is a separate string from the
                // invite_content used by the other platforms.
                Uri smsToUri = Uri.parse("smsto:");
                Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                intent.putExtra("sms_body", getString(R.string.invite_content_sms));
                startActivity(intent);
                break;
            case R.id.share_weixin:
                // showShare matches this platform name against the NAME constants to pick its
                // branch.
                Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
                showShare(this,weixin.getName(),true);
                break;
            case R.id.share_pengyou:
                Platform pengyou = ShareSDK.getPlatform(WechatMoments.NAME);
                showShare(this, pengyou.getName(), true);
                break;
            case R.id.share_qq:
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                showShare(this,qq.getName(),true);
                break;
            case R.id.share_weibo:
                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                // Weibo passes false, so showShare turns on silent mode and skips the content
                // editor; the other three platforms pass true.
                showShare(this,weibo.getName(),false);
                break;
        }
    }



    /**
     * Configures a one-key share for the named platform and opens it, with showContentEdit
     * inverted into the silent flag. WeChat, Moments and QQ get title, text and image, with the
     * link as URL for the two WeChat targets and as title URL for QQ. A name that matches none of
     * the four branches opens the share with no content set.
     */
    public void showShare(Context context,String platformToShare, boolean showContentEdit) {
        final OnekeyShare oks = new OnekeyShare();
        oks.setSilent(!showContentEdit);
        if (platformToShare != null) {
            oks.setPlatform(platformToShare);
        }
        // 令编辑页面显示为Dialog模式
        oks.setDialogMode();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        //分享微信
        if(platformToShare.equals(Wechat.NAME)){
            oks.setTitle(shareEntity.shareTitle);
            oks.setUrl(shareEntity.url);
            oks.setText(shareEntity.shareContent);
            // An empty sharePic falls back to the default image URL; the same check repeats in
            // each branch.
            if (StringUtils.isEmpty(shareEntity.sharePic)) {
                oks.setImageUrl(ShareOutActivity.SHARE_IMGURL);
            } else {
                oks.setImageUrl(shareEntity.sharePic);
            }
        }
        //分享朋友圈
        else if(platformToShare.equals(WechatMoments.NAME)){
            oks.setTitle(shareEntity.shareTitle);
            oks.setUrl(shareEntity.url);
            oks.setText(shareEntity.shareContent);
            if (StringUtils.isEmpty(shareEntity.sharePic)) {
                oks.setImageUrl(ShareOutActivity.SHARE_IMGURL);
            } else {
                oks.setImageUrl(shareEntity.sharePic);
            }
        }
        //分享QQ
        else if(platformToShare.equals(QQ.NAME)){
            oks.setTitle(shareEntity.shareTitle);
            oks.setTitleUrl(shareEntity.url);
            oks.setText(shareEntity.shareContent);
            if (StringUtils.isEmpty(shareEntity.sharePic)) {
                oks.setImageUrl(ShareOutActivity.SHARE_IMGURL);
            } else {
                oks.setImageUrl(shareEntity.sharePic);
            }
        }
        //微博
        else if(platformToShare.equals(SinaWeibo.NAME)){
            oks.setTitle(shareEntity.shareTitle);
            oks.setTitleUrl(shareEntity.url);
            // Text and link are joined with no separator, so content "abc" and url "u" become
            // "abcu".
            oks.setText(shareEntity.shareContent + shareEntity.url);
            if (StringUtils.isEmpty(shareEntity.sharePic)) {
                oks.setImageUrl(ShareOutActivity.SHARE_IMGURL);
            }
        }
        // 启动分享GUI
        oks.show(context);
    }


}
