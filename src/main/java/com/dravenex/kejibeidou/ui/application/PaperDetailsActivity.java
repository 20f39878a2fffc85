/*
 * Shows one item looked up by the code passed under codeKey(). setMoreAction fetches it for the
 * signed-in user, and show fills the header, read-only rich text, tags and collect icon. Tapping
 * the icon toggles the collected state through an add or delete request. collectState starts at -1
 * and becomes usable only after a detail response, so earlier taps on the icon do nothing.
 * Subclasses change the extra key, the type sent with collect requests and the title through
 * codeKey and relatedType, and may replace setMoreAction while reusing show.
 */
package com.dravenex.kejibeidou.ui.application;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.constant.ServerUrl;
import com.dravenex.kejibeidou.entity.PaperDetailData;
import com.dravenex.kejibeidou.entity.PaperEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.application.helper.DetailAttachHelper;
import com.dravenex.kejibeidou.ui.application.helper.DetailTagHelper;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 论文详情: the paper, its tags and attachments; collect or un-collect it (RESULT_OK after un-collecting,
 * so a collection list reloads).
 */
public class PaperDetailsActivity extends BaseWithTitleActivity {

    /** The answer of the detail request: the paper and whether the user collected it. */
    static class PaperDetail extends PaperDetailData {
        /**
         * Collected flag from the detail response, passed on to show, where 1 means collected.
         */
        int collectState;
    }

    TextView tvDetailsTitle, tvDetailOtherInfo, tvPublisher, tvOtherInfo;
    ImageView ivUserIcon, ivAddCollection;
    RichEditor wvContent;
    LinearLayout detailTabsLayout, llAttachment, ofCompanyLayout;
    /**
     * Protected so a subclass that fetches another kind of item can send the same code.
     */
    protected String detailCode;
    private String userCode;
    /**
     * -1 until the first detail response, then whatever setCollectState last stored. For example,
     * state 1 means a tap calls collect(false), which on success stores 0.
     */
    private int collectState = -1;

    /**
     * Extra key for the item code, read once in initPreViewAction before the views exist.
     */
    protected String codeKey() {
        return "paper_detail_code";
    }

    /** 2 paper, 3 patent. */
    protected int relatedType() {
        return 2;
    }

    @Override
    protected void initPreViewAction() {
        // Read here so the code is ready when setMoreAction builds its request.
        detailCode = getIntent().getStringExtra(codeKey());
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_paper_details);
        tvDetailsTitle = (TextView) findViewById(R.id.tv_details_title);
        tvDetailOtherInfo = (TextView) findViewById(R.id.tv_detail_other_info);
        tvPublisher = (TextView) findViewById(R.id.tv_publish_name);
        tvOtherInfo = (TextView) findViewById(R.id.tv_other_info);
        ivUserIcon = (ImageView) findViewById(R.id.iv_user_icon);
        ivAddCollection = (ImageView) findViewById(R.id.iv_add_collection);
        wvContent = (RichEditor) findViewById(R.id.wv_information_details);
        detailTabsLayout = (LinearLayout) findViewById(R.id.detail_tabs_layout);
        llAttachment = (LinearLayout) findViewById(R.id.ll_attachments);
        ofCompanyLayout = (LinearLayout) findViewById(R.id.of_company_layout);
        // Returning true consumes every touch, so the RichEditor only displays the content and
        // cannot be edited from this page.
        wvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        // Any type other than 2 gets the patent title, which is how the subclass gets its title
        // without overriding initData.
        setTitleContent(R.drawable.back, relatedType() == 2 ? getString(R.string.paper_details) : "专利详情", 0);
    }

    @Override
    protected void setListener() {
        ivUserIcon.setOnClickListener(this);
        tvPublisher.setOnClickListener(this);
        ivAddCollection.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // userCode is set only by show, so taps on the avatar or name before the detail arrives
        // are ignored.
        if ((v == ivUserIcon || v == tvPublisher) && userCode != null) {
            startActivity(new Intent(mActivity, MyHomePageActivity.class).putExtra("user_code", userCode));
        } else if (v == ivAddCollection && collectState >= 0) {
            collect(collectState == 0);
        }
    }

    @Override
    protected void setMoreAction() {
        Map<String, String> map = new HashMap<>();
        map.put("code", detailCode);
        map.put("userCode", mApplication.getLoginUser().getCode());
        getDataForEntity(ServerUrl.PAPER_DETAIL, map, new CallBack<PaperDetail>() {
            @Override
            public void onSuccess(PaperDetail data) {
                PaperEntity paper = data.getPaper();
                // The info line joins time, read count and author with three spaces, for example
                // "time   12浏览   author".
                show(paper.getName(), paper.getTimeFormat() + "   " + paper.getReadCount() + "浏览   " + paper.getAuthor(),
                        paper.getUserImg(), paper.getUserName(), paper.getUserCode(), paper.getContent(), paper.getTags(), data.collectState);
                tvOtherInfo.setText(paper.getJournalName());
                // Attachments are filled after show, from the same paper entity.
                DetailAttachHelper.of(mActivity, llAttachment).setAttachData(paper.getAttachList());
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // Only failures of error type 4099 show their message; others leave the page
                // unfilled and silent.
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }

    /**
     * Fills the part of the page that every subclass shares and stores userCode for avatar and
     * name taps. Null tags leave the tag layout untouched.
     */
    protected void show(String title, String otherInfo, String userImg, String userName, String userCode, String content,
                        String tags, int collectState) {
        this.userCode = userCode;
        tvDetailsTitle.setText(title);
        tvDetailOtherInfo.setText(otherInfo);
        ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, userImg, ivUserIcon);
        tvPublisher.setText(userName);
        wvContent.setHtml(content);
        if (tags != null) {
            DetailTagHelper.of(mActivity, detailTabsLayout).setTagsData(tags);
        }
        setCollectState(collectState);
    }

    /**
     * Keeps the field and icon in step: 1 shows the done icon, and any other value shows the plain
     * one.
     */
    private void setCollectState(int state) {
        collectState = state;
        ivAddCollection.setImageResource(state == 1 ? R.drawable.action_add_collection_done : R.drawable.action_add_collection);
    }

    /** optype 2: 收藏 */
    private void collect(final boolean add) {
        // Both endpoints receive the same parameters; only the URL chosen below decides between
        // adding and deleting.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", mApplication.getLoginUser().getCode());
        params.put("relatedCode", detailCode);
        params.put("relatedType", relatedType());
        params.put("optype", 2);
        postDataForEntity(add ? ServerUrl.ADD_BEHVA : ServerUrl.DEL_BEHVA, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                // State and icon change only after the server confirms, so on failure they keep
                // their previous values.
                setCollectState(add ? 1 : 0);
                showShortToast(add ? "收藏成功" : "取消收藏");
                // RESULT_OK is set only on removal, and a later re-add in the same visit does not
                // reset it.
                if (!add) {
                    setResult(RESULT_OK);
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast("操作失败");
            }
        });
    }
}
