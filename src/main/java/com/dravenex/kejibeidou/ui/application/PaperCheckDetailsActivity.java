/*
 * Shows one paper in its review state, loaded by the code passed in the launching intent.
 * initPreViewAction reads that code and an optional notification object. initData prepares the
 * loading dialog and a content view that blocks touches, and setMoreAction registers a refresh
 * receiver and starts the first load. Each load, whether it is the first or comes from the refresh
 * broadcast, rewrites the detail views and rebuilds the label and attachment rows. Depending on
 * the check state, the bottom button either opens the publish screen for resubmission or just
 * reads as under review. The receiver is removed again in onDestroy.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.AttachEntity;
import com.dravenex.kejibeidou.entity.PaperDetailData;
import com.dravenex.kejibeidou.entity.PaperEntity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.FileUtil;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.BGAFlowLayout;
import com.xizue.thinkchatsdk.entity.TCNotifyVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 论文审核详情
 */

public class PaperCheckDetailsActivity extends BaseWithTitleActivity {
    @BindView(R.id.tv_details_title)
    TextView tvDetailsTitle;
    @BindView(R.id.tv_detail_other_info)
    TextView tvDetailOtherInfo;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_publish_name)
    TextView tvPublisher;
    @BindView(R.id.tv_other_info)
    TextView tvOtherInfo;
    @BindView(R.id.wv_information_details)
    RichEditor wvContent;
    @BindView(R.id.fl_information_details_label)
    BGAFlowLayout flLabel;
    @BindView(R.id.ll_attachments)
    LinearLayout llAttachment;
    @BindView(R.id.btn_paper_check_state)
    Button btnPaperCheckState;

    private static final String TAG = PaperCheckDetailsActivity.class.getSimpleName();
    /**
     * Intent extra key under which callers pass the paper code.
     */
    public static final String PAPER_DETAIL_CODE = "paper_detail_code";
    /**
     * Sent as the code parameter of every detail request. getStringExtra returns null when the
     * extra is absent, and that null replaces this empty default.
     */
    private String paperDetailCode = "";
    /**
     * Paper from the latest successful load. It is null until then, which the avatar and name
     * click branch checks for.
     */
    private PaperEntity detail;
    private Dialog progressDialog;
    /**
     * Passed on unchanged to the publish screen when the paper is resubmitted.
     */
    private TCNotifyVo notify;

    @Override
    protected void initPreViewAction() {
        if (getIntent() != null) {
            paperDetailCode = getIntent().getStringExtra(PAPER_DETAIL_CODE);
            notify = (TCNotifyVo) getIntent().getSerializableExtra("notify");
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_check_paper_details);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        //数据加载中...
        progressDialog = getProgressDialog("", "");

        // The dialog built above is reused by every getData call, so a load must not start before
        // initData. The content view decodes its HTML as UTF-8.
        wvContent.getSettings().setDefaultTextEncodingName("UTF-8");
        wvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes every touch before the editor handles it, so the
                // rendered paper cannot be edited by touch.
                return true;
            }
        });
    }

    @Override
    @OnClick({R.id.iv_user_icon, R.id.tv_publish_name})
    public void onClick(View view) {
        // Base handling runs first for every click that reaches this method.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rightlayout:
                // 编辑
                Bundle bundle = new Bundle();
                // Hands the current paper to the publish screen for editing. detail is whatever
                // the last successful load set.
                bundle.putSerializable("paper", detail);
                startActivity(PublishPaperActivity.class, bundle);
                break;
            case R.id.iv_user_icon:
            case R.id.tv_publish_name:
                //发布者主页
                if (detail == null) {
                    break;
                }
                Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                intent.putExtra("user_code", detail.getUserCode());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void setMoreAction() {
        // 注册Action
        registerReceiver(receiver,new IntentFilter("com.dravenex.kejibeidou.action.REFRESH_DATA_PAPER_DETAIL"));
        getData();
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 刷新数据

            if (intent.getAction().equals("com.dravenex.kejibeidou.action.REFRESH_DATA_PAPER_DETAIL")){
                getData();
            }
        }
    };

    //获取论文详情
    private void getData() {
        // The dialog is shown before the request and dismissed in both callbacks, including when
        // the result is not a success or carries no paper.
        progressDialog.show();
        String url = "http://api.example/changedig/paper/queryDetailApp";
        Map<String, String> map = new HashMap<>();
        map.put("code", paperDetailCode);
        // The logged-in user's code is sent along with the paper code.
        map.put("userCode", mApplication.getLoginUser().getCode());
        getDataForEntity(url, map, new CallBack<PaperDetailData>() {
            @Override
            public void onSuccess(PaperDetailData result) {
                // A result that is not a success, or that carries no paper, leaves every view as
                // the previous load set it.
                if (result.isSuccess()) {
                    //详情数据
                    detail = result.getPaper();

                    if (detail != null) {
                        // 标题栏
                        setRightText(R.drawable.back, getString(R.string.paper_details), "");

                        // 审核状态
                        if (1 != detail.getCheckState()) {
                            // 审核失败
                            btnPaperCheckState.setBackgroundColor(getResources().getColor(R.color.color_font_blue_a10));
                            // Any check state other than 1 counts as needing changes. The button
                            // turns blue and, when tapped, opens the publish screen with the paper
                            // and the notification. It then finishes this screen, so going back
                            // from the publisher does not return here.
                            btnPaperCheckState.setText("修改并重新提交");
                            // 编辑
                            btnPaperCheckState.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("paper", detail);
                                    bundle.putSerializable("notify", notify);
                                    startActivity(PublishPaperActivity.class, bundle);
                                    mActivity.finish();
                                }
                            });

                        } else {
                            // 审核中
                            btnPaperCheckState.setBackgroundColor(getResources().getColor(R.color.color_bg_gray_b10));
                            // State 1 only turns the button gray and relabels it; this branch sets
                            // no click listener.
                            btnPaperCheckState.setText("审核中");

                        }

                        tvDetailsTitle.setText(detail.getName());

                        // The meta line joins time, read count, recommendation count and author
                        // with three spaces each. For example, a paper read 12 times and
                        // recommended 3 times shows "…   12浏览   3推荐   author".
                        tvDetailOtherInfo.setText(detail.getTimeFormat() + "   " +detail.getReadCount() + "浏览   " + detail.getRecomOutCount() + "推荐" + "   " + detail.getAuthor());

                        ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication,detail.getUserImg(), ivUserIcon);

                        //发布论文人姓名
                        tvPublisher.setText(detail.getUserName());

                        tvOtherInfo.setText(detail.getJournalName());
                        // The paper body is HTML rendered in the rich editor, which the touch
                        // listener keeps read-only.
                        wvContent.setHtml(detail.getContent());

                        // 刷新时清除旧的标签和附件
                        flLabel.removeAllViews();
                        llAttachment.removeAllViews();

                        if (detail.getTags()!= null){
                            // Tags arrive as one comma-separated string; "ai,robot", for example,
                            // gives two labels. Each label is a fresh TextView taken from
                            // tv_item_label.
                            String[] label = detail.getTags().split(",");

                            if (label != null) {
                                for (String tag : label) {
                                    TextView textView = (TextView) getLayoutInflater().inflate(R.layout.tv_item_label, null).findViewById(R.id.tv_label);
                                    textView.setText(tag);
                                    flLabel.addView(textView);
                                }
                            }
                        }


                        //附件
                        List<AttachEntity> attachList = detail.getAttachList();
                        if (attachList != null && attachList.size() > 0) {
                            // One row per attachment, inflated without a parent and appended to
                            // llAttachment in list order.
                            for (int i = 0; i < detail.getAttachList().size(); i++) {
                                View view = LayoutInflater.from(mActivity).inflate(R.layout.item_attachment, null);

                                ImageView imgType = (ImageView) view.findViewById(R.id.img_attachment_type);
                                ImageView imgDownload = (ImageView) view.findViewById(R.id.img_attachment_download);

                                TextView tvTitle = (TextView) view.findViewById(R.id.tv_attachment_name);
                                TextView tvSize = (TextView) view.findViewById(R.id.tv_attachment_size);

                                tvTitle.setText(attachList.get(i).getFileName());
                                // The size text comes from FileUtil, formatted from the raw
                                // attachment size.
                                tvSize.setText(FileUtil.formatFielSize(attachList.get(i).getAttSize()));

                                // The icon is chosen from the file name: code 1 shows the word
                                // icon, 0 the pdf icon, and any other code also shows the word
                                // icon. With an empty name, the layout's default icon stays.
                                if (!StringUtils.isEmpty(attachList.get(i).getFileName())) {
                                    int fileCode = FileUtil.getFileType(attachList.get(i).getFileName());
                                    if (1 == fileCode) {
                                        //word
                                        imgType.setImageResource(R.drawable.file_type_word);
                                    } else if (0 == fileCode) {
                                        //pdf
                                        imgType.setImageResource(R.drawable.file_type_pdf);
                                    } else {
                                        //暂不支持该类型,显示为word
                                        imgType.setImageResource(R.drawable.file_type_word);
                                    }
                                }
                                llAttachment.addView(view);
                            }
                        }
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String errorMsg, int errorCode) {
                progressDialog.dismiss();

                // Only error code 4099 shows the server's message; any other failure just closes
                // the dialog.
                if (4099 == errorCode) {
                    showShortToast(errorMsg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in setMoreAction.
        unregisterReceiver(receiver);
    }


}
