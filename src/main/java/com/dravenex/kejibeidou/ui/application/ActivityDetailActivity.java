/*
 * Shows one activity's detail page. It reads the activity code and entry flags from the launching
 * Intent, asks the backend for the detail and the sign-up configuration, fills the header views,
 * and builds four tabbed fragments (content, guests, products, comments) only once an activity
 * comes back. The loaded ActivitionEntity in detail is shared state: the share, collect,
 * publisher-profile and sign-up clicks read it, and the collect calls update its flag in place
 * after the server confirms. The sign-up form gets the extend fields from getSignUpConfig and
 * reports back through request code 2, and a comment result through request code 1 refreshes the
 * comment fragment. The accept and reject buttons post a state change and close the page, and a
 * receiver registered in initData and released in onDestroy lets other screens close it by
 * broadcast.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.dialogplus.DialogPlus;
import com.dravenex.dialogplus.NegativeDialog;
import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.TabAdapter;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.base.ChatManageActivity;
import com.dravenex.kejibeidou.entity.ActivitionEntity;
import com.dravenex.kejibeidou.entity.ActivityDetailData;
import com.dravenex.kejibeidou.entity.Extend;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.entity.SignUpData;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.inter.TabCountListener;
import com.dravenex.kejibeidou.ui.application.activity.JoiningActivity;
import com.dravenex.kejibeidou.ui.application.activity.PublishActivitionActivity;
import com.dravenex.kejibeidou.ui.application.comment.AllCommentsActivity;
import com.dravenex.kejibeidou.ui.application.comment.CommentActionActivity;
import com.dravenex.kejibeidou.ui.application.comment.CommentListFragment;
import com.dravenex.kejibeidou.ui.application.comment.control.OnClickAddCommentListener;
import com.dravenex.kejibeidou.ui.application.fragment.ActivitionDetailContentFragment;
import com.dravenex.kejibeidou.ui.application.fragment.ActivitionGuestListFragment;
import com.dravenex.kejibeidou.ui.application.fragment.ActivitionProductListFragment;
import com.dravenex.kejibeidou.ui.application.helper.DetailCompanyHelper;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.ui.common.ShareOutActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.xizue.thinkchatsdk.TCChatManager;
import com.xizue.thinkchatsdk.entity.TCNotifyVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 活动Activity
 *
 */
public class ActivityDetailActivity extends BaseWithTitleActivity {

    /**
     * Intent extra key for the activity code; the same key is used when forwarding the code to the
     * join-list and edit screens, so those screens read it under this name.
     */
    public static final String ACTIVITY_DETAIL_CODE = "activity_detail_code"; // 活动DetailCode
    /**
     * Optional extra; its value is copied into activityStateRemark only when present, so that
     * field keeps "" otherwise.
     */
    public static final String ACTIVITY_STATE_CODE = "activity_state_code";

    private static String TAG = ActivityDetailActivity.class.getSimpleName();

    @BindView(R.id.id_stickynavlayout_indicator)
    TabLayout tabFragmentActivitionDetail;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager vpFragmentActivitionDetail;
    @BindView(R.id.tv_details_title)
    TextView tvDetailsTitle;
    @BindView(R.id.tv_publish_name)
    TextView tvPublishName;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_detail_other_info)
    TextView tvPublishTime;
    @BindView(R.id.tv_activition_time)
    TextView tvActivitionTime;
    @BindView(R.id.tv_activition_deadline)
    TextView tvActivitionDeadline;

    @BindView(R.id.tv_activition_address)
    TextView tvActivitionAddress;
    @BindView(R.id.tv_activition_linkman)
    TextView tvActivitionLinkman;
    @BindView(R.id.ll_activition_phone)
    LinearLayout llActivitionPhone;

    @BindView(R.id.tv_apply_count)
    TextView tvApplyCount;

    @BindView(R.id.btn_activition_join)
    Button signUpButton;
    @BindView(R.id.include_bottom_button)
    RelativeLayout relativeLayoutBottomButton;

    @BindView(R.id.address)
    ImageView address;
    @BindView(R.id.time)
    ImageView time;
    @BindView(R.id.linkman)
    ImageView linkman;
    @BindView(R.id.phone)
    ImageView phone;

    @BindView(R.id.of_company_layout)
    LinearLayout ofCompanyLayout;

    @BindView(R.id.action_layout)
    LinearLayout actionLayout;
    @BindView(R.id.action_positive_negative)
    LinearLayout footerConfirmLayout;

    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.ll_content)
    RelativeLayout llContent;
    @BindView(R.id.rightlayout)
    RelativeLayout rightLayout;
    @BindView(R.id.btn_click_handle)
    Button bottomButton;

    @BindView(R.id.id_stickynavlayout_topview)
    LinearLayout idStickynavlayoutTopview;

    /**
     * Placeholder built in initViews and added into rlContent when the server reports the activity
     * as deleted, under review or rejected, or when its state remark says deleted.
     */
    private NoDataView noDataView;

    /**
     * Looked up by id in initViews; its icon follows detail.isCollectionYesOrNo(), and it is made
     * unclickable while a collect request is pending.
     */
    ImageView ivAddCollection;
    /**
     * Kept in a field so the listener created inside the rejection dialog can dismiss the same
     * dialog.
     */
    private DialogPlus dialogPlus;
    /**
     * Sent as groupCode with both accept and reject requests in isActivityGuest.
     */
    private String groupCode;

    /**
     * Progress dialog created once in initViews and shown around the detail load and the guest
     * state change.
     */
    private Dialog dialog;
    /**
     * Null until the detail request returns an activity; the click handlers that use it check for
     * null first, so their clicks do nothing before loading.
     */
    private ActivitionEntity detail;
    /**
     * Filled by initFragments in tab order: 0 content, 1 guests, 2 products, 3 comments;
     * onActivityResult casts index 3 to CommentListFragment, so this order must hold.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Built in initData in the same order as mFragments; the two lists are handed to TabAdapter
     * together.
     */
    private ArrayList<String> mTabTitles = new ArrayList<>();
    private TabAdapter mTabAdapter;
    private String activityDetailCode = "";
    /**
     * Sent with the detail request only when intoType is 4.
     */
    private String enterpriseCode; // 团队code
    /**
     * Read from the "code" extra; identifies the invitation in accept and reject requests and the
     * notification removed after a successful response.
     */
    private String signUpCode; // 邀请code
    /**
     * Chooses the enterprise sent with the detail request: 1 sends the current enterprise id, 4
     * sends enterpriseCode, any other value sends none.
     */
    private int intoType; // 进入模块标志
    private String activityStateRemark = "";

    private OnClickAddCommentListener onClickAddCommentListener;


    ImageView ivAddComment;
    private LinearLayout mEditTextBody;
    private EditText mEditText;
    private TextView sendTv;
    private TextView cancelTv;
    private TextView tvCommentCountRed;
    /**
     * Defaults to -1 when the extra is absent, so only an explicit 3 switches the bottom bar to
     * the re-publish button.
     */
    private int checkState;
    /**
     * Null when the extra is absent; it is forwarded to the edit screen and, if non-null, deleted
     * from the chat manager after an accept or reject succeeds.
     */
    private TCNotifyVo notify;

    /**
     * Extra sign-up fields from the config request; it is filled asynchronously, so a sign-up
     * click before that request returns passes an empty list to the form.
     */
    private ArrayList<Extend> extendList = new ArrayList<>();
    /**
     * When 1, setDetailData shows the accept/reject footer and hides the action bar, unless the
     * activity has ended.
     */
    private int tag;

    /**
     * Copies every launch extra into fields; initViews reads checkState, getDetailData reads
     * intoType and enterpriseCode, so those methods depend on this having run.
     */
    @Override
    protected void initPreViewAction() {
        activityDetailCode = getIntent().getStringExtra(ACTIVITY_DETAIL_CODE);
        intoType = getIntent().getIntExtra("intoType", 0);
        // Only overwrite the default when the extra exists, so the field never becomes null.
        if (getIntent().getStringExtra(ACTIVITY_STATE_CODE) != null) {
            activityStateRemark = getIntent().getStringExtra(ACTIVITY_STATE_CODE);
        }
        tag = getIntent().getIntExtra("tag", 0);
        signUpCode = getIntent().getStringExtra("code");
        checkState = getIntent().getIntExtra("checkState", -1);
        notify = (TCNotifyVo) getIntent().getSerializableExtra("notify");
        enterpriseCode = getIntent().getStringExtra("enterpriseCode");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_activition_detail);
        ButterKnife.bind(this);
        // Created once and reused by every later show and dismiss.
        dialog = getProgressDialog("", "");
        noDataView = new NoDataView(mActivity);
        // Match-parent params so the placeholder fills rlContent when it is added on a failed or
        // deleted load.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        noDataView.setLayoutParams(lp);
        noDataView.setButtonVisibility(View.GONE);
        footerConfirmLayout.setGravity(Gravity.CENTER);
        // These views are not bound through BindView and are found by id here; setListener,
        // setDetailData and initFragments dereference them, so this lookup must come first.
        ivAddComment = (ImageView) findViewById(R.id.iv_add_comment);
        ivAddCollection = (ImageView) findViewById(R.id.iv_add_collection);
        mEditTextBody = (LinearLayout) findViewById(R.id.edit_textbody);
        mEditText = (EditText) findViewById(R.id.circleEt);
        sendTv = (TextView) findViewById(R.id.sendTv);
        cancelTv = (TextView) findViewById(R.id.cancelTv);
        tvCommentCountRed = (TextView) findViewById(R.id.tv_comment_count_red);

        // State 3 hides the confirm footer and the action bar and shows a single bottom button,
        // whose click (btn_click_handle) opens the edit screen.
        if (checkState == 3) {
            footerConfirmLayout.setVisibility(View.GONE);
            actionLayout.setVisibility(View.GONE);
            relativeLayoutBottomButton.setVisibility(View.VISIBLE);
            bottomButton.setText("修改并且重新发布");
        }
    }

    @Override
    protected void initData() {
        // The share icon on the right is set here; failure and deleted cases call setTitleContent
        // again with 0 in that slot.
        setTitleContent(R.drawable.back, getString(R.string.activition_detail), R.drawable.share_blue_60);
        mTabTitles = new ArrayList<>();
        // Title order must match the fragment order in initFragments, because the tab count
        // listeners rewrite tabs 1 to 3 by index.
        mTabTitles.add(getString(R.string.activition_detail_content));
        mTabTitles.add(getString(R.string.activition_detail_guest));
        mTabTitles.add(getString(R.string.activition_detail_product));
        mTabTitles.add(getString(R.string.activition_detail_comment));
        // Registration here is paired with unregisterReceiver in onDestroy.
        registerReceiver(receiver, new IntentFilter("com.dravenex.kejibeidou.action.FINISH_ACTIVITY"));
    }

    @Override
    @OnClick({R.id.rightlayout, R.id.iv_user_icon, R.id.tv_publish_name, R.id.tv_apply_count,
            R.id.iv_add_collection, R.id.btn_activition_join, R.id.button_positive, R.id.button_negative,
            R.id.btn_click_handle})
    public void onClick(View v) {
        // The base class handling runs first for every click, then the id decides the action here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightlayout:
                setClickShare();
                break;
            case R.id.iv_user_icon:
            case R.id.tv_publish_name:
                // Publisher clicks are ignored until the detail has loaded, since the user code
                // comes from detail.
                if (detail == null) {
                    break;
                }
                Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                intent.putExtra("user_code", detail.getUserCode());
                startActivity(intent);
                break;
            case R.id.tv_apply_count:
                Intent joinAllIntent = new Intent(mActivity, ActivitionJoinAllActivity.class);
                joinAllIntent.putExtra(ACTIVITY_DETAIL_CODE, activityDetailCode);
                startActivity(joinAllIntent);
                break;
            case R.id.btn_click_handle:
                Intent editIntent = new Intent(mActivity, PublishActivitionActivity.class);
                editIntent.putExtra(ACTIVITY_DETAIL_CODE, activityDetailCode);
                // Extra 88 under "finishTag" is passed to the edit screen together with the
                // notification.
                editIntent.putExtra( "finishTag", 88 );
                editIntent.putExtra("notify", notify);
                startActivity(editIntent);
                break;
            case R.id.iv_add_collection:
                setClickCollect();
                break;
            case R.id.btn_activition_join:
                // The form opens only when the state remark equals "报名参加"; any other remark, or a
                // click before loading, does nothing. Its result returns through request code 2.
                if (detail != null && !StringUtils.isEmpty(detail.getStateRemark())) {
                    if (detail.getStateRemark().equals("报名参加")) {
                        Intent joinIntent = new Intent(mActivity, JoiningActivity.class);
                        joinIntent.putExtra("activityCode", activityDetailCode);
                        joinIntent.putExtra("signUpState", 1);
                        // extendList is passed as a Serializable ArrayList extra.
                        joinIntent.putExtra("extendList", extendList);
                        startActivityForResult(joinIntent, 2);
                    }
                }
                break;
            case R.id.button_positive:
                // The positive footer button sends state "2" with no reason; the negative path
                // sends "3" with the typed reason.
                isActivityGuest(signUpCode, "2", null, groupCode);
                break;
            case R.id.button_negative:
                dialogPlus = DialogPlus.newDialogPlus(mActivity)
                        .setDialog(new NegativeDialog(mActivity))
                        .setOnClickListener(new com.dravenex.dialogplus.OnClickListener() {
                            @Override
                            public void onClick(String reason, View view) {
                                switch (view.getId()) {
                                    case R.id.positive:
                                        // An empty or whitespace-only reason keeps the dialog open
                                        // and sends nothing; the request goes out only with text.
                                        if(reason.trim().length() > 0) {
                                            isActivityGuest(signUpCode, "3", reason, groupCode);
                                            dialogPlus.dismiss();
                                        }
                                        break;
                                    case R.id.negative:
                                        dialogPlus.dismiss();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).create();
                dialogPlus.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // The isEmpty check matters because the fragments exist only after the detail has
                // loaded; before that there is no page at index 3.
                if (resultCode == AllCommentsActivity.REQUEST_CODE_COMMENT_ADD && !mFragments.isEmpty()) {
                    CommentListFragment commentPage = (CommentListFragment) mFragments.get(3);
                    commentPage.setFragmentExtraAction();
                }
                break;
            case 2:
                // The button is switched to a grey, unclickable "已报名" state locally, without
                // reloading the detail.
                if (resultCode == RESULT_OK) {
                    signUpButton.setBackgroundColor(getResources().getColor(R.color.color_font_gray_a8));
                    signUpButton.setClickable(false);
                    signUpButton.setText("已报名");
                }
                break;
        }
    }

    @Override
    protected void setMoreAction() {
        dialog.show();
        getDetailData();
        getSignUpConfig();
    }

    /**
     * Posts the activity code, plus an enterprise depending on intoType, and on success fills the
     * header and builds the tabs.
     */
    public void getDetailData(){
        Map<String, Object> map = new HashMap<>();
        map.put("code", activityDetailCode);
        if (1 == intoType) {
            map.put("enterpriseCode", mApplication.getEnterprise().getId());
        } else if (4 == intoType) {
            map.put("enterpriseCode", enterpriseCode);
        }
        postDataForEntity("http://www.app-backend.example/activity/activityInfo/detail", map, new CallBack<ActivityDetailData>() {
            @Override
            public void onSuccess(ActivityDetailData entity) {
                // When the response holds no activity, nothing is filled and no fragments are
                // built, but the dialog is still dismissed.
                detail = entity.getActivity();
                if (detail != null) {
                    setDetailData(detail);
                    initFragments();
                }
                dialog.dismiss();

            }

            @Override
            public void onFailure(Exception exception, String msg, int errorType) {
                dialog.dismiss();
                // The confirm footer is hidden on every failure before the error type is examined.
                footerConfirmLayout.setVisibility(View.GONE);
                // Each error type picks an outcome: 4099 only toasts and logs and keeps the
                // layout; -1, 1 and 3 replace the content with the placeholder and the matching
                // hint; any other value only dismisses the dialog and hides the footer.
                if (errorType == 4099) {
                    showShortToast("获取详情失败");
                    LogUtils.e(TAG, msg);
                } else if (errorType == -1) {
                    noDataView.setHintText("此活动已被删除");
                    // The title is set again with 0 as the right icon, and rightLayout becomes
                    // INVISIBLE so the share area keeps its space but cannot be tapped.
                    setTitleContent(R.drawable.back, getString(R.string.activition_detail), 0);
                    rlContent.addView(noDataView);
                    actionLayout.setVisibility(View.GONE);
                    llContent.setVisibility(View.GONE);
                    mEditTextBody.setVisibility(View.GONE);
                    rightLayout.setVisibility(View.INVISIBLE);
                } else if (errorType == 1) {
                    noDataView.setHintText("此活动正在审核中...");
                    setTitleContent(R.drawable.back, getString(R.string.activition_detail), 0);
                    rlContent.addView(noDataView);
                    actionLayout.setVisibility(View.GONE);
                    llContent.setVisibility(View.GONE);
                    mEditTextBody.setVisibility(View.GONE);
                    rightLayout.setVisibility(View.INVISIBLE);
                } else if (errorType == 3) {
                    noDataView.setHintText("此活动审核未通过");
                    setTitleContent(R.drawable.back, getString(R.string.activition_detail), 0);
                    rlContent.addView(noDataView);
                    actionLayout.setVisibility(View.GONE);
                    llContent.setVisibility(View.GONE);
                    mEditTextBody.setVisibility(View.GONE);
                    rightLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Fetches the extra sign-up fields for this activity and appends them to extendList; a failure
     * shows the server message as a toast.
     */
    private void getSignUpConfig(){
        String url = "http://www.app-backend.example/activity/Signup/GetConfig";
        Map<String, Object> map = new HashMap<>();
        map.put("activityCode", activityDetailCode);
        postDataForEntity(url, map, new CallBack<SignUpData>() {
            @Override
            public void onSuccess(SignUpData entity) {
                extendList.addAll(entity.getSignupConfig().getExtend());
            }

            @Override
            public void onFailure(Exception exception, String msg, int errorType) {
                showShortToast(msg);
            }

        });
    }

    /**
     * Fills the header from the loaded activity and sets the footer, collect icon and sign-up
     * button from its state remark.
     */
    private void setDetailData(ActivitionEntity detail){
        // An ended activity ("已结束") always hides the footer, so tag 1 only takes effect for other
        // states.
        if(detail.getStateRemark().equals("已结束")) {
            footerConfirmLayout.setVisibility(View.GONE);
        } else if(tag == 1) {
            footerConfirmLayout.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.GONE);
        }
        tvDetailsTitle.setText(detail.getTheme());
        tvPublishName.setText(detail.getUserName());
        ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, detail.getUserImg(), ivUserIcon);
        // Creation time, two spaces, then read count plus "浏览"; for example, 350 reads ends in
        // "350浏览".
        tvPublishTime.setText(detail.getCreateTime() + "  " + detail.getReadCount() + "浏览");
        tvActivitionTime.setText(detail.getStartTime() + " - " + detail.getEndTime());
        tvActivitionDeadline.setText("报名截至：" + detail.getEnrollEndTime());
        tvActivitionAddress.setText(detail.getPlace());
        tvActivitionLinkman.setText(detail.getContacts());
        setActivitionPhone();
        // For 12 sign-ups and totalNumber 0 this gives "已12人报名(不限制人数)"; with totalNumber 50 it
        // gives "已12人报名(限制人数：50)".
        String count = "已" + detail.getEnrollCount() + "人报名" + (detail.getTotalNumber() == 0 ? "(不限制人数)" : ("(限制人数：" + detail.getTotalNumber() + ")"));
        final ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_font_blue_a10));//需要改变的颜色
        SpannableStringBuilder builder = new SpannableStringBuilder(count);
        // 只给报名人数着色
        builder.setSpan(span, 1, 1 + String.valueOf(detail.getEnrollCount()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvApplyCount.setText(builder);
        // The company block is shown only when the enterprise name is non-empty; otherwise it is
        // hidden.
        if (!StringUtils.isEmpty(detail.getEnterpriseName())) {
            ofCompanyLayout.setVisibility(View.VISIBLE);
            DetailCompanyHelper.of(mActivity, ofCompanyLayout).setCompanyData(detail.getEnterpriseImg(), detail.getEnterpriseName(),
                    detail.getEnterpriseDescription(), detail.getEnterpriseCode(), detail.getEnterpriseState());
        } else {
            ofCompanyLayout.setVisibility(View.GONE);
        }

        if (detail.isCollectionYesOrNo() == true) {
            ivAddCollection.setImageResource(R.drawable.action_add_collection_done);
        } else if (detail.isCollectionYesOrNo() == false) {
            ivAddCollection.setImageResource(R.drawable.action_add_collection);
        }

        // A deleted remark ("已删除") shows the same placeholder as the -1 failure and also hides the
        // bottom button; any other remark becomes the sign-up button text, and the button is blue
        // and clickable only for "报名参加".
        if (!StringUtils.isEmpty(detail.getStateRemark())) {
            if(detail.getStateRemark().equals("已删除")) {
                noDataView.setHintText("此活动已被删除");
                setTitleContent(R.drawable.back, getString(R.string.activition_detail), 0);
                rlContent.addView(noDataView);
                actionLayout.setVisibility(View.GONE);
                llContent.setVisibility(View.GONE);
                mEditTextBody.setVisibility(View.GONE);
                bottomButton.setVisibility(View.GONE);
                rightLayout.setVisibility(View.INVISIBLE);
            } else {
                if (detail.getStateRemark().equals("报名参加")) {
                    signUpButton.setBackgroundColor(getResources().getColor(R.color.color_font_blue_a10));
                    signUpButton.setClickable(true);
                } else {
                    signUpButton.setBackgroundColor(getResources().getColor(R.color.color_font_gray_a8));
                    signUpButton.setClickable(false);
                }
                signUpButton.setText(detail.getStateRemark());
            }
        }
    }

    /**
     * Splits the contact number on "/" and appends one blue, tappable TextView per part to
     * llActivitionPhone; "123/456" gives "123" and " 456", each opening the dialer with its own
     * text.
     */
    private void setActivitionPhone() {
        String phoneStr = detail.getContactNumber();
        if (!StringUtils.isEmpty(phoneStr)) {
            String[] tel = phoneStr.split("/");
            for (int i = 0; i < tel.length; i++) {
                TextView textTel = new TextView(mActivity);
                // Only the first number has no leading space, which keeps the numbers apart when
                // they are shown side by side.
                if (i == 0) {
                    textTel.setText(tel[i]);
                } else {
                    textTel.setText(" " + tel[i]);
                }

                textTel.setTextColor(getResources().getColor(R.color.color_font_blue_a10));
                textTel.setTextSize(16f);

                textTel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + textTel.getText()));
                        startActivity(dialIntent);
                    }
                });
                llActivitionPhone.addView(textTel);
            }

        }
    }

    /**
     * Builds the four tab pages from the loaded detail, wires their count listeners to the tab
     * titles, and binds them to the ViewPager through TabAdapter; it reads detail, so it runs only
     * after a successful load.
     */
    private void initFragments(){
        ActivitionDetailContentFragment activitionDetailContentFragment = ActivitionDetailContentFragment.newInstance(detail.getDetail());
        ActivitionGuestListFragment activitionGuestListFragment = ActivitionGuestListFragment.newInstance(activityDetailCode);
        ActivitionProductListFragment activitionProductListFragment = ActivitionProductListFragment.newInstance(activityDetailCode);
        CommentListFragment commentPage = new CommentListFragment();

        // The comment page drives the activity's own input bar, send and cancel views and red
        // count badge instead of its own.
        commentPage.setTextBox(mEditTextBody, mEditText, sendTv, cancelTv, tvCommentCountRed);
        // Comment type 0 matches the detail_type 0 sent to AllCommentsActivity from setListener.
        commentPage.setCommentListSrc(activityDetailCode, 0, true);
        setOnClickAddCommentListener(commentPage);

        // Each count listener rewrites its tab's title with the total; 5 guests turns tab 1 into
        // the guest title followed by "(5)". The indices 1, 2 and 3 rely on the fragment order
        // below.
        activitionGuestListFragment.setTabCountListener(new TabCountListener() {
            @Override
            public void setTabCount(int totalRecord) {
                tabFragmentActivitionDetail.getTabAt(1).setText(getString(R.string.activition_detail_guest) + "(" + totalRecord + ")");
            }
        });

        activitionProductListFragment.setTabCountListener(new TabCountListener() {
            @Override
            public void setTabCount(int totalRecord) {
                tabFragmentActivitionDetail.getTabAt(2).setText(getString(R.string.activition_detail_product) + "(" + totalRecord + ")");
            }
        });

        commentPage.setTabCountListener(new TabCountListener() {
            @Override
            public void setTabCount(int totalRecord) {
                tabFragmentActivitionDetail.getTabAt(3).setText(getString(R.string.activition_detail_comment) + "(" + totalRecord + ")");
            }
        });

        mFragments.add(activitionDetailContentFragment);
        mFragments.add(activitionGuestListFragment);
        mFragments.add(activitionProductListFragment);
        mFragments.add(commentPage);

        // Fixed mode gives the four tabs equal width instead of scrolling.
        tabFragmentActivitionDetail.setTabMode(TabLayout.MODE_FIXED);
        //设置缓存的界面数目
        vpFragmentActivitionDetail.setOffscreenPageLimit(3);

        // setupWithViewPager below clears these tabs and fills them again from the adapter, so the
        // titles handed to TabAdapter are the ones finally shown.
        tabFragmentActivitionDetail.addTab(tabFragmentActivitionDetail.newTab().setText(mTabTitles.get(0)));
        tabFragmentActivitionDetail.addTab(tabFragmentActivitionDetail.newTab().setText(mTabTitles.get(1)));
        tabFragmentActivitionDetail.addTab(tabFragmentActivitionDetail.newTab().setText(mTabTitles.get(2)));
        tabFragmentActivitionDetail.addTab(tabFragmentActivitionDetail.newTab().setText(mTabTitles.get(3)));

        mTabAdapter = new TabAdapter(getSupportFragmentManager(), mFragments, mTabTitles);
        vpFragmentActivitionDetail.setAdapter(mTabAdapter);
        //绑定
        tabFragmentActivitionDetail.setupWithViewPager(vpFragmentActivitionDetail);
    }

    /**
     * 设置评论点击回调接口
     *
     * @param onClickAddCommentListener
     */
    public void setOnClickAddCommentListener(OnClickAddCommentListener onClickAddCommentListener) {
        this.onClickAddCommentListener = onClickAddCommentListener;
    }

    @Override
    protected void setListener() {
        ivAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, AllCommentsActivity.class);
                intent.putExtra("detail_code", activityDetailCode);
                intent.putExtra("detail_type", 0);
                intent.putExtra("isBJ", true);
                startActivityForResult(intent, CommentActionActivity.REQUEST_CODE_COMMENT_ALL);
            }
        });
    }

    /**
     * 分享
     */
    public void setClickShare() {
        // Nothing happens until the detail has loaded; the link, title, text and picture all come
        // from detail.
        if (detail != null) {
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.url = "http://www.app-backend.example/activity/Share/Index?" + "type=1&code=" + detail.getCode();//是1的时候 将code传过去
            shareEntity.shareId = detail.getCode();
            shareEntity.shareTitle = detail.getTheme();
            // The share text is the detail with HTML removed, with 20 passed as the length limit.
            shareEntity.shareContent = StringUtils.getNoHTMLString(detail.getDetail(), 20);
            if(StringUtils.isEmpty(detail.getImgUrl())) {
                // Activities without an image share the default image of ShareOutActivity.
                shareEntity.sharePic = ShareOutActivity.SHARE_IMGURL;
            } else {
                shareEntity.sharePic = detail.getImgUrl();
            }
            // The share type is carried as the ordinal of the SHARE_ACTIVITION constant.
            shareEntity.type = ShareEntity.TYPE.SHARE_ACTIVITION.ordinal();
            Intent intent = new Intent(mActivity, ShareOutActivity.class);
            intent.putExtra("Share_data", shareEntity);
            startActivity(intent);
        }
    }

    /**
     * 收藏
     */
    public void setClickCollect() {
        // Toggles the favourite from the current flag; only removal sets RESULT_OK, so the calling
        // screen sees a result only when an item was removed.
        if (detail != null) {
            if (detail.isCollectionYesOrNo() == true) {
                delBehva(0);
                setResult(RESULT_OK);
            } else if (detail.isCollectionYesOrNo() == false) {
                addBehva(0);
            }
        }
    }

    /**
     * 添加点赞收藏动作
     *
     * @param optype
     */
    public void addBehva(final int optype) {
        // The collect icon stays unclickable until either callback runs, which blocks a second
        // request while one is pending.
        setCannotClick();
        String url = "http://www.app-backend.example/activity/ActivityInfo/Operation";
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", activityDetailCode);
        // Both add and remove post to the same endpoint with the same fields; only optype 0
        // changes detail's flag and the icon on success, other values just re-enable the icon.
        params.put("columnType", 0);
        params.put("operationType", optype);
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity entity) {
                setCanClick();
                if (optype == 0) {
                    ToastUtils.showToast(mActivity, "收藏成功", Toast.LENGTH_SHORT);
                    detail.setCollectionYesOrNo(true);
                    ivAddCollection.setImageResource(R.drawable.action_add_collection_done);
                }
            }

            @Override
            public void onFailure(Exception exception, String msg, int errorType) {
                setCanClick();
                ToastUtils.showToast(mActivity, "收藏失败", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 删除点赞收藏动作
     *
     * @param optype
     */
    public void delBehva(final int optype) {
        // Mirrors addBehva with the opposite outcome: on success with optype 0 the flag is set
        // false and the empty icon is restored.
        setCannotClick();
        String url = "http://www.app-backend.example/activity/ActivityInfo/Operation";
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", activityDetailCode);
        params.put("columnType", 0);
        params.put("operationType", optype);
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity entity) {
                setCanClick();
                if (optype == 0) {
                    ToastUtils.showToast(mActivity, "取消收藏", Toast.LENGTH_SHORT);
                    detail.setCollectionYesOrNo(false);
                    ivAddCollection.setImageResource(R.drawable.action_add_collection);
                }
            }

            @Override
            public void onFailure(Exception exception, String msg, int errorType) {
                setCanClick();
                ToastUtils.showToast(mActivity, "取消失败", Toast.LENGTH_SHORT);
            }
        });
    }



    /**
     * 设置收藏和点赞不能点击
     */
    public void setCannotClick() {
        ivAddCollection.setClickable(false);
    }

    /**
     * 设置收藏和点赞能点击
     */
    public void setCanClick() {
        ivAddCollection.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs the registerReceiver in initData; both must stay together or the receiver is
        // released without being registered.
        unregisterReceiver(receiver);
    }

    /**
     * Posts the invitation code, the new state, the optional reason and the group code; on success
     * it tells the invited list to refresh, closes this page and removes the related
     * notifications.
     */
    private void isActivityGuest(String code, String state, String reason, String groupCode){
        dialog.show();
        String url = "http://www.app-backend.example/activity/expert/edit";
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("state", state);
        map.put("checkText", reason);
        map.put("groupCode", groupCode);
        postDataForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity entity) {
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_MY_INVITED_LIST"));
                // finish is called before the dialog is dismissed; the dismiss and the
                // notification cleanup still run in the same callback.
                finish();
                dialog.dismiss();
                if (notify != null) {
                    TCChatManager.getInstance().deleteNotify(notify);
                    sendBroadcast(new Intent("com.xizue.thinkchat.intent.action.ACTION_NOTIFY_SYSTEM_MESSAGE"));
                }
                // A second cleanup removes the notification keyed by "26" and the invitation code,
                // but only when signUpCode is non-empty.
                if(!StringUtils.isEmpty(signUpCode)) {
                    ChatManageActivity.deleteNotifyBaseOperation("26", signUpCode);
                }
            }

            @Override
            public void onFailure(Exception exception, String msg, int errorType) {
                // On failure the page stays open and shows the server message so the user can try
                // again.
                showShortToast(msg);
                dialog.dismiss();
            }
        });
    }

    /**
     * Closes this page when another screen sends the FINISH_ACTIVITY action; it is active only
     * between initData and onDestroy.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.dravenex.kejibeidou.action.FINISH_ACTIVITY")) {
                finish();
            }
        }
    };

}
