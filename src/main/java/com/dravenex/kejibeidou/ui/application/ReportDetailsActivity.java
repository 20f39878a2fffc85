/*
 * Shows one special-report item, fetched by code, and lets the user like it, collect it, share it,
 * or open the linked user, activity and enterprise pages. initPreViewAction reads the report code
 * from the intent and hands it to the comment list set up by CommentActionActivity. setMoreAction
 * then calls getDetailData, whose callback stores the response in detail and either fills the
 * views or shows the no-data view. detail is shared state: the click handlers read it, and
 * addBehva/delBehva update its like flag, collection flag and like count after a successful
 * request, then redraw the icons and badge from it. While either request is pending, the like and
 * collection icons are made unclickable.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.entity.ReportDetailsData;
import com.dravenex.kejibeidou.entity.ReportEntity;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.application.comment.CommentActionActivity;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.ui.common.ShareOutActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;
import com.dravenex.kejibeidou.view.NoDataView;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 专题报道详情
 */
public class ReportDetailsActivity extends CommentActionActivity {

    /**
     * Log tag used when the detail request fails with the logged error code.
     */
    private final static String TAG = ReportDetailsActivity.class.getSimpleName();

    @BindView(R.id.tv_details_title)
    TextView tvDetailsTitle;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_publish_name)
    TextView tvPublishName;
    @BindView(R.id.tv_publish_time)
    TextView tvPublishTime;
    @BindView(R.id.wv_details)
    RichEditor wvDetails;
    @BindView(R.id.tv_report_relative_activition_title)
    TextView tvReportRelativeActivitionTitle;
    @BindView(R.id.tv_report_relative_activition_time)
    TextView tvReportRelativeActivitionTime;
    @BindView(R.id.tv_report_relative_activition_address)
    TextView tvReportRelativeActivitionAddress;
    @BindView(R.id.img_report_relative_activition_header)
    ImageView imgReportRelativeActivitionHeader;
    @BindView(R.id.tv_report_relative_activition_name)
    TextView tvReportRelativeActivitionName;
    @BindView(R.id.tv_report_relative_activition_state)
    TextView tvReportRelativeActivitionState;
    @BindView(R.id.linearLayout_enterpriseName)
    LinearLayout linearLayoutEnterpriseName;
    @BindView(R.id.enterpriseName)
    TextView enterpriseName;
    @BindView(R.id.rl_report_data_view)
    RelativeLayout rlReportDataView;
    @BindView(R.id.ndv_no_data_view)
    NoDataView ndvNoDataView;
    ImageView ivAddLike;
    TextView tvLikeCount;
    ImageView ivAddCollection;
    private Dialog progressDialog;
    /**
     * Holds the REPORT_DETAIL_CODE extra, or null if the intent lacks it. It is sent as "code"
     * when loading the detail and as "relatedCode" in the like and collection requests.
     */
    private String reportDetailCode = "";
    /**
     * Report from the last successful detail response, or null before that. Share, like and
     * collect do nothing while it is null, and every navigation case in onClick dereferences it.
     */
    private ReportEntity detail;
    public static final String REPORT_DETAIL_CODE = "report_detail_code";

    @Override
    protected void initPreViewAction() {
        reportDetailCode = getIntent().getStringExtra(REPORT_DETAIL_CODE);
        // The same 2 is sent as columnType in both addBehva and delBehva.
        setCommentListSrc(reportDetailCode, 2, true);
    }

    @Override
    protected void initViews() {
        // The layout has to be set before ButterKnife.bind, otherwise the bound views would not
        // exist yet.
        setContentView(R.layout.activity_report_details);
        ButterKnife.bind(this);
        // The right-hand title action shows the share icon; clicks on R.id.rightlayout go to
        // setClickShare in onClick.
        setTitleContent(R.drawable.back, getString(R.string.special_report), R.drawable.share_blue_60);
        // This hint is shown when the report is null or its activity state is "已删除".
        ndvNoDataView.setHintText("该专题报道已被删除...");
        ivAddLike = (ImageView) findViewById(R.id.iv_add_like);
        ivAddCollection = (ImageView) findViewById(R.id.iv_add_collection);
        tvLikeCount = (TextView) findViewById(R.id.tv_add_like_count);
        super.initViews();
    }

    @Override
    protected void initData() {
        super.initData();
        progressDialog = getProgressDialog("", "");
        wvDetails.getSettings().setDefaultTextEncodingName("UTF -8");
        // Returning true consumes every touch before the RichEditor can handle it, so the report
        // body is display-only and cannot be tapped into or edited.
        wvDetails.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @OnClick({R.id.rightlayout, R.id.iv_user_icon, R.id.tv_publish_name, R.id.ll_relative_activition, R.id.img_report_relative_activition_header,
            R.id.tv_report_relative_activition_name, R.id.linearLayout_enterpriseName, R.id.iv_add_collection, R.id.iv_add_like})
    @Override
    public void onClick(View view) {
        // The parent handles the click first, and then the switch handles this screen's own
        // targets by view id.
        super.onClick(view);
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_user_icon:
            case R.id.tv_publish_name:
                intent = new Intent(mActivity, MyHomePageActivity.class);
                intent.putExtra("user_code", detail.getUserCode());
                startActivity(intent);
                break;
            case R.id.ll_relative_activition:
                intent = new Intent(mActivity, ActivityDetailActivity.class);
                intent.putExtra("activity_detail_code", detail.getActivityCode());
                // Passes the activity state along with the activity code so the detail screen
                // receives both.
                intent.putExtra("activity_state_code", detail.getActstate());//活动状态
                startActivity(intent);
                break;
            case R.id.img_report_relative_activition_header:
            case R.id.tv_report_relative_activition_name:
                intent = new Intent(mActivity, MyHomePageActivity.class);
                intent.putExtra("user_code", detail.getActUserCode());
                startActivity(intent);
                break;
            case R.id.linearLayout_enterpriseName:
                intent = new Intent(mActivity, EnterpriseHomePageActivity.class);
                intent.putExtra("enterprise_code", detail.getActEnterpriseCode());
                startActivity(intent);
                break;

            case R.id.rightlayout:
                setClickShare();
                break;
            case R.id.iv_add_collection:
                setClickCollect();
                break;
            case R.id.iv_add_like:
                setClickLike();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setMoreAction() {
        // Reloads the report detail before the parent runs its own more-action handling.
        getDetailData();
        super.setMoreAction();
    }

    /**
     * 获取专题报道详情
     */

    public void getDetailData() {
        Map<String, Object> map = new HashMap<>();
        map.put("code", reportDetailCode);
        // Posts the report code, and handles the response in one of two ways: it stores the report
        // and shows it, or it falls back to the no-data view.
        postDataForEntity("http://www.api.example/activity/report/detail", map, new CallBack<ReportDetailsData>() {
            @Override
            public void onSuccess(ReportDetailsData response) {
                detail = response.getReport();
                // A null report and a report whose activity state is "已删除" are handled the same
                // way: the content is hidden and the no-data view is shown.
                if (detail == null || "已删除".equals(detail.getActivityState())) {
                    rlReportDataView.setVisibility(View.GONE);
                    ndvNoDataView.setVisibility(View.VISIBLE);
                } else {
                    rlReportDataView.setVisibility(View.VISIBLE);
                    ndvNoDataView.setVisibility(View.GONE);
                    tvDetailsTitle.setText(detail.getTitle());
                    tvPublishName.setText(detail.getUserName());
                    ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, detail.getUserImg(), ivUserIcon);
                    tvPublishTime.setText(detail.getEditTime());
                    wvDetails.setHtml(detail.getContent());
                    tvReportRelativeActivitionTitle.setText(detail.getTheme());
                    // Start and end are joined with " 至 "; either value appears as "null" in the
                    // text if the getter returns null.
                    tvReportRelativeActivitionTime.setText(detail.getStartTime() + " 至 " + detail.getEndTime());
                    tvReportRelativeActivitionAddress.setText(detail.getPlace());

                    // The enterprise row is only ever made visible here and never hidden again, so
                    // an empty name leaves it at whatever visibility it already had.
                    if (!StringUtils.isEmpty(detail.getActEnterpriseName())) {
                        linearLayoutEnterpriseName.setVisibility(View.VISIBLE);
                        enterpriseName.setText(detail.getActEnterpriseName());
                    }

                    tvReportRelativeActivitionName.setText(detail.getActUserName());
                    ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, detail.getActUserImg(), imgReportRelativeActivitionHeader);
                    tvReportRelativeActivitionState.setText(detail.getActivityState());

                    //获取点赞条目
                    if (detail.getLikeCount() > 0) {
                        tvLikeCount.setBackgroundResource(R.drawable.detal_count_red);
                        tvLikeCount.setText("" + detail.getLikeCount());
                    } else {
                        tvLikeCount.setBackgroundResource(0);
                        tvLikeCount.setText("");
                    }
                    if (detail.isLikeYesOrNo()) {
                        ivAddLike.setImageResource(R.drawable.action_add_like_done);
                    } else if (!detail.isLikeYesOrNo()) {
                        ivAddLike.setImageResource(R.drawable.action_add_like);
                    }
                    //收藏
                    if (detail.isCollectionYesOrNo()) {
                        ivAddCollection.setImageResource(R.drawable.action_add_collection_done);
                    } else if (!detail.isCollectionYesOrNo()) {
                        ivAddCollection.setImageResource(R.drawable.action_add_collection);
                    }
                }
            }

            @Override
            public void onFailure(Exception e, String msg, int errorCode) {
                // Only error code 4099 produces a toast and a log line; any other failure leaves
                // the screen as it was, with no message.
                if (errorCode == 4099) {
                    showShortToast("获取详情失败");
                    LogUtils.e(TAG, msg);
                }
            }
        });
    }

    /**
     * 发起分享
     */
    public void setClickShare() {
        // Nothing is shared until a report has loaded.
        if (null != detail) {
            ShareEntity shareEntity = new ShareEntity();
            // The share link is built from the report's own code, with type=2 in the query string.
            shareEntity.url = "http://www.api.example/activity/Share/Index?type=2&code=" + detail.getCode();
            shareEntity.shareId = detail.getCode();
            shareEntity.shareTitle = detail.getTitle();
            // The share text is the report content with HTML removed by
            // StringUtils.getNoHTMLString, with 20 passed as its second argument.
            shareEntity.shareContent = StringUtils.getNoHTMLString(detail.getContent(), 20);
            // An empty image URL falls back to ShareOutActivity.SHARE_IMGURL.
            if (StringUtils.isEmpty(detail.getImgUrl())) {
                shareEntity.sharePic = ShareOutActivity.SHARE_IMGURL;
            } else {
                shareEntity.sharePic = detail.getImgUrl();
            }
            // The enum's ordinal is sent as the share type, so reordering ShareEntity.TYPE would
            // change the value ShareOutActivity receives.
            shareEntity.type = ShareEntity.TYPE.SHARE_REPORT.ordinal();
            Intent intent = new Intent(mActivity, ShareOutActivity.class);
            intent.putExtra("Share_data", shareEntity);
            startActivity(intent);
        }
    }

    /**
     * 发起点赞
     */
    public void setClickLike() {
        if (null != detail) {
            // Toggles the like based on the current flag: a liked report calls delBehva(1),
            // otherwise addBehva(1). The success callbacks treat 1 as like and 0 as collection.
            if (detail.isLikeYesOrNo() == true) {
                delBehva(1);
            } else if (!detail.isLikeYesOrNo()) {
                addBehva(1);
            }
        }
    }

    /**
     * 发起收藏
     */
    public void setClickCollect() {
        if (null != detail) {
            if (detail.isCollectionYesOrNo() == true) {
                delBehva(0);
                // RESULT_OK is set only when removing a collection, and it is set as soon as the
                // request is sent, before it is known whether it succeeded.
                setResult(RESULT_OK);
            } else if (!detail.isCollectionYesOrNo()) {
                addBehva(0);
            }
        }
    }

    /**
     * 收藏/点赞(增加）
     */

    public void addBehva(final int optype) {
        // Disables both icons before posting; each callback below re-enables them, on success as
        // well as on failure.
        setCannotClick();
        String url = "http://www.api.example/activity/ActivityInfo/Operation";
        HashMap<String, Object> map = new HashMap<>();
        // Reads the code of the logged-in user, so a logged-in user must be available when this
        // runs.
        map.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        map.put("relatedCode", reportDetailCode);
        map.put("columnType", 2);
        map.put("operationType", optype);
        postDataForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity response) {
                setCanClick();
                // optype chooses which flag and icon change. A failure leaves detail and the icons
                // as they were.
                if (optype == 0) {
                    ToastUtils.showToast(mActivity, "收藏成功", Toast.LENGTH_SHORT);
                    detail.setCollectionYesOrNo(true);
                    ivAddCollection.setImageResource(R.drawable.action_add_collection_done);
                } else if (1 == optype) {
                    ToastUtils.showToast(mActivity, "点赞成功", Toast.LENGTH_SHORT);
                    detail.setLikeYesOrNo(true);//已点赞，可以取消点赞
                    // The count is raised locally instead of being reloaded, so 4 likes become 5
                    // and the badge shows "5".
                    detail.setLikeCount(detail.getLikeCount() + 1);
                    if (detail.getLikeCount() > 0) {
                        tvLikeCount.setBackgroundResource(R.drawable.detal_count_red);
                        tvLikeCount.setText("" + detail.getLikeCount());
                    } else {
                        tvLikeCount.setBackgroundResource(0);
                        tvLikeCount.setText("");
                    }
                    ivAddLike.setImageResource(R.drawable.action_add_like_done);
                }

            }

            @Override
            public void onFailure(Exception e, String msg, int errorCode) {
                setCanClick();
                ToastUtils.showToast(mActivity, "操作失败", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 收藏/点赞(减少）
     */
    public void delBehva(final int optype) {
        // The request is built the same way as in addBehva, with the same URL and parameters. Only
        // the success handling differs: it clears the flag and lowers the count.
        setCannotClick();
        String url = "http://www.api.example/activity/ActivityInfo/Operation";
        HashMap<String, Object> map = new HashMap<>();
        map.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        map.put("relatedCode", reportDetailCode);
        map.put("columnType", 2);
        map.put("operationType", optype);
        postDataForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity response) {
                setCanClick();
                if (optype == 0) {
                    ToastUtils.showToast(mActivity, "取消收藏", Toast.LENGTH_SHORT);
                    detail.setCollectionYesOrNo(false);
                    ivAddCollection.setImageResource(R.drawable.action_add_collection);
                } else if (1 == optype) {
                    ToastUtils.showToast(mActivity, "取消点赞", Toast.LENGTH_SHORT);
                    detail.setLikeYesOrNo(false);
                    // Lowers the local count, e.g. from 1 to 0, which clears the badge. A count
                    // that reaches zero or below always shows no badge.
                    detail.setLikeCount(detail.getLikeCount() - 1);
                    if (detail.getLikeCount() > 0) {
                        tvLikeCount.setBackgroundResource(R.drawable.detal_count_red);
                        tvLikeCount.setText("" + detail.getLikeCount());
                    } else {
                        tvLikeCount.setBackgroundResource(0);
                        tvLikeCount.setText("");
                    }
                    ivAddLike.setImageResource(R.drawable.action_add_like);
                }

            }

            @Override
            public void onFailure(Exception e, String msg, int errorCode) {
                setCanClick();
                ToastUtils.showToast(mActivity, "取消失败", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 防抖动，收藏和点赞
     */
    public void setCannotClick() {
        // While a request is pending, a view that is not clickable ignores taps, so a second like
        // or collect cannot be sent.
        ivAddLike.setClickable(false);
        ivAddCollection.setClickable(false);
    }

    /**
     * Called from both callbacks of addBehva and delBehva, so the icons are enabled again whatever
     * the result.
     */
    public void setCanClick() {
        ivAddLike.setClickable(true);
        ivAddCollection.setClickable(true);
    }


}
