/*
 * Shows one news item in a rich-text view and lets the user like it, mark interest in it, collect
 * it, share it and download its attachments. The parent activity calls the overridden hooks;
 * `initPreViewAction` reads the item code from the intent, and `getData`, which runs from
 * `setMoreAction`, fetches the detail and fills every section in one success callback. That
 * callback stores the response in `newDetail` and splits its attachments into `images` and
 * `attachs`. It also rewrites `contentHtml` with image tags; all later click handlers read this
 * shared state. Like, interest and collect toggles go through `addBehva` and `delBehva`, which
 * disable those three buttons until the server answers and then update `newDetail` and the icons.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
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
import cn.sharesdk.framework.ShareSDK;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.constant.CommonEnum;
import com.dravenex.kejibeidou.entity.AttachmentEntity;
import com.dravenex.kejibeidou.entity.InformationDetailsData;
import com.dravenex.kejibeidou.entity.LikeRecommandEntity;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.application.comment.CommentActionActivity;
import com.dravenex.kejibeidou.ui.application.helper.DetailCompanyHelper;
import com.dravenex.kejibeidou.ui.application.helper.DetailTagHelper;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.ui.common.ShareOutActivity;
import com.dravenex.kejibeidou.ui.common.WebActivity;
import com.dravenex.kejibeidou.ui.me.download.MyDownloadActivity;
import com.dravenex.kejibeidou.ui.me.download.TasksManagerModel;
import com.dravenex.kejibeidou.utils.FileUtil;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;
import com.dravenex.kejibeidou.view.NoDataView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 描述:资讯详情
 */

public class InformationDetailsActivity extends CommentActionActivity {
    /**
     * Intent extra key holding the code of the item to show; this class also uses it when a
     * recommended item opens another instance of this activity.
     */
    public static final String NEWS_DETAIL_CODE = "news_detail_code";
    private static final String TAG = InformationDetailsActivity.class.getSimpleName();
    @BindView(R.id.tv_details_title)
    TextView tvDetailsTitle;
    @BindView(R.id.tv_detail_other_info)
    TextView tvDetailOtherInfo;
    @BindView(R.id.wv_information_details)
    RichEditor wvContent;
    @BindView(R.id.detail_tabs_layout)
    LinearLayout detailTabsLayout;
    @BindView(R.id.ll_attachments)
    LinearLayout llAttachment;
    @BindView(R.id.of_company_layout)
    LinearLayout ofCompanyLayout;
    @BindView(R.id.ll_recommand)
    LinearLayout llRecommand;
    @BindView(R.id.ll_information_details_like_recommand)
    LinearLayout llLikeRecommand;
    @BindView(R.id.rl_information_data_view)
    RelativeLayout rlInformationDataView;
    @BindView(R.id.ndv_no_data_view)
    NoDataView ndvNoDataView;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_publish_name)
    TextView tvPublisher;
    @BindView(R.id.rl_see_origon)
    RelativeLayout rlSeeOrigon;
    @BindView(R.id.rl_publish_info)
    RelativeLayout rlPublishInfo;
    ImageView ivAddLike;
    ImageView ivAddInterested;
    ImageView ivAddCollection;
    ImageView ivAddShare;
    TextView tvLikeCount;
    /**
     * Replaced in `initPreViewAction` by the intent extra, so it is null if the extra is missing;
     * it is sent as the item code to the detail, addBehva and delBehva requests.
     */
    private String newsDetailCode = "";
    /**
     * Null until the first successful load; `setClickLike`, `setClickInterested`,
     * `setClickCollect` and `showShare` check it, while the publisher and original-link clicks
     * read it directly.
     */
    private InformationDetailsData newDetail;
    private Dialog progressDialog;
    /**
     * Pixel width written into each inline image style; the 320 default applies only until
     * `initPreViewAction` replaces it.
     */
    private int imgShowWidth = 320;
    /**
     * Attachments of type 1, in server order; placeholder number N in the body selects
     * `images.get(N)`, and the first entry is used as the share picture.
     */
    List<AttachmentEntity> images = new ArrayList<>();
    List<AttachmentEntity> attachs = new ArrayList<>();
    /**
     * Body HTML after placeholders are replaced with image tags; it feeds both the rich-text view
     * and the share summary.
     */
    private String contentHtml = "";

    @Override
    protected void initPreViewAction() {
        // Screen width in dp minus 20, e.g. 360 gives 340, leaving a margin around each image.
        imgShowWidth = mApplication.getSrceenWidthDp() - 20;
        newsDetailCode = getIntent().getStringExtra(NEWS_DETAIL_CODE);
        // The same value 4 is sent as `relatedType` by `addBehva` and `delBehva`.
        setCommentListSrc(newsDetailCode, 4, false);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_information_details);
        ButterKnife.bind(this);
        // Initialises the ShareSDK library in this activity before any share is started.
        ShareSDK.initSDK(this);
        ivAddLike = (ImageView) findViewById(R.id.iv_add_like);
        ivAddInterested = (ImageView) findViewById(R.id.iv_add_interested);
        ivAddCollection = (ImageView) findViewById(R.id.iv_add_collection);
        ivAddShare = (ImageView) findViewById(R.id.iv_add_share);
        tvLikeCount = (TextView) findViewById(R.id.tv_add_like_count);
        // The parent's `initViews` runs last, after the layout is inflated and every view field is
        // assigned.
        super.initViews();
    }

    @Override
    protected void initData() {
        super.initData();
        // Created once and reused by every `getData` call, which shows it at the start and
        // dismisses it in both callbacks.
        progressDialog = getProgressDialog("", "");
        setTitleContent(R.drawable.back, getString(R.string.information_details), 0);
        // Shown in place of the content when the item has no content or its check state is -1.
        ndvNoDataView.setHintText("该资讯已被删除...");
        wvContent.getSettings().setDefaultTextEncodingName("UTF-8");

        //设置 不能滚动
        wvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch event stops the rich-text view from scrolling or reacting
                // to touches itself.
                return true;
            }
        });
    }

    @Override
    @OnClick({R.id.rl_publish_info, R.id.rl_see_origon, R.id.iv_add_collection, R.id.iv_add_share, R.id.iv_add_like, R.id.iv_add_interested,})
    public void onClick(View v) {
        // The parent handler runs first for every click, then the ids below get their own actions.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_publish_info:
                // Opening the publisher's home page needs a user code, so a missing user or empty
                // code ignores the tap.
                if (newDetail.getUser() == null || StringUtils.isEmpty(newDetail.getUser().getCode())) {
                    return;
                }
                Intent intent = new Intent(this, MyHomePageActivity.class);
                intent.putExtra("user_code", newDetail.getUser().getCode());
                startActivity(intent);
                break;
            case R.id.rl_see_origon:
                // Opens the item's original address in `WebActivity`; this row is visible only
                // when that address is non-empty.
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("iUrl", newDetail.getContent().getUrl());
                startActivity(intent);
                break;

            case R.id.iv_add_collection://添加收藏
                setClickCollect();
                break;
            case R.id.iv_add_share://添加分享
                setClickShare();
                break;
            case R.id.iv_add_like://添加点赞
                setClickLike();
                break;
            case R.id.iv_add_interested://添加觉得有兴趣
                setClickInterested();
                break;
        }
    }

    @Override
    protected void setMoreAction() {
        //重新加载
        getData();
        // The item is fetched before the parent's own reload work runs.
        super.setMoreAction();
    }

    /**
     * 从网络获取数据
     */
    private void getData() {
        // Shown before the request and dismissed in both callbacks, including when the response
        // reports no success.
        progressDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("code", newsDetailCode);
        // Sends the item code plus the logged-in user's code and enterprise id, so a login user
        // and an enterprise must exist.
        map.put("userCode", mApplication.getLoginUser().getCode());
        map.put("enterpriseCode", mApplication.getEnterprise().getId());
        getDataForEntity("http://www.server.example/changedig/news/queryDetailApp", map, new CallBack<InformationDetailsData>() {
            @Override
            public void onSuccess(InformationDetailsData data) {
                // A response without the success flag changes nothing on screen; only the dialog
                // is dismissed.
                if (data.isSuccess()) {
                    newDetail = data;
                    if (newDetail != null) {
                        // Missing content or a check state of -1 swaps the whole data view for the
                        // no-data view; nothing else is filled.
                        if (newDetail.getContent() == null || -1 == newDetail.getContent().getCheckState()) {
                            rlInformationDataView.setVisibility(View.GONE);
                            ndvNoDataView.setVisibility(View.VISIBLE);
                        } else {
                            rlInformationDataView.setVisibility(View.VISIBLE);
                            ndvNoDataView.setVisibility(View.GONE);
                            // The raw body before placeholder replacement; it stays unchanged if
                            // the attachment list is null.
                            contentHtml = data.getContent().getContent();
                            // Matches a fixed prefix followed by a run of digits; the digits are
                            // the 0-based index into `images`.
                            String regular = "EMCC_CHANGEDIG_CON_IMG#[0-9]*";
                            String replaceStr = "EMCC_CHANGEDIG_CON_IMG#";
                            List<AttachmentEntity> attachmentEntityList = data.getContent().getAttachmentList();
                            if (attachmentEntityList != null) {
                                for (int i = 0; i < attachmentEntityList.size(); i++) {
                                    // Type 1 attachments go to `images`, every other type becomes
                                    // a downloadable file in `attachs`.
                                    if (attachmentEntityList.get(i).getType() == 1) {
                                        images.add(attachmentEntityList.get(i));
                                    } else {
                                        attachs.add(attachmentEntityList.get(i));
                                    }
                                }

                                // 将正文中的图片占位符替换为图片标签
                                Pattern p = Pattern.compile(regular);
                                // The matcher scans the body as it was before the loop, so
                                // rebuilding `contentHtml` inside the loop does not disturb the
                                // search.
                                Matcher m = p.matcher(contentHtml);
                                while (m.find()) {
                                    // Strips the prefix to leave the number, e.g. a match ending
                                    // in "#2" gives index 2.
                                    int index = Integer.valueOf(m.group().replace(replaceStr, ""));
                                    // An index with no matching image leaves that placeholder text
                                    // in the body.
                                    if (index < images.size()) {
                                        // Replaces every copy of this placeholder with a centred
                                        // img tag; the `(?![0-9])` guard stops "#1" matching
                                        // inside "#12", and `quoteReplacement` keeps `$` or `\` in
                                        // the image address literal.
                                        contentHtml = contentHtml.replaceAll(Pattern.quote(m.group()) + "(?![0-9])", Matcher.quoteReplacement("<p style='text-align:center'><img src='" + images.get(index).getNetAddr() + " 'style='width:" + imgShowWidth + ";height: auto'></p>"));
                                    }
                                }
                                LogUtils.i(TAG, contentHtml);
                            }
                            tvDetailsTitle.setText(data.getContent().getHeadline());
                            // Joins source, publish time and read count with three spaces, so the
                            // source always starts the string.
                            final String otherInfo = data.getContent().getSource() + "   " + data.getContent().getPublishTime() + "   " + data.getContent().getReadCount() + "浏览";
                            String source = data.getContent().getSource();
                            if (!StringUtils.isEmpty(source)) {
                                SpannableStringBuilder spannable = new SpannableStringBuilder(otherInfo);
                                // Colours only the source: a 3-character source gets the span from
                                // 0 to 3, which is exactly the leading source text.
                                spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_font_blue_a9)), 0, source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvDetailOtherInfo.setText(spannable);
                            } else {
                                tvDetailOtherInfo.setText(otherInfo);
                            }
                            // The publisher row appears only for the company-manager role with a
                            // non-empty user name; in all other cases it is hidden.
                            if (data.getContent().getPubRole() == CommonEnum.RoleType.COMPANY_MANAGER.getValue() && !StringUtils.isEmpty(data.getContent().getUserName())) {
                                rlPublishInfo.setVisibility(View.VISIBLE);
                                tvPublisher.setText(data.getContent().getUserName());
                                ImageLoaderUtils.getInstance().loadHeadEnterpriseImage(mActivity, data.getContent().getUserHead(), ivUserIcon);
                            } else {
                                rlPublishInfo.setVisibility(View.GONE);
                            }
                            // Loads the rewritten HTML, so replacement must finish before this
                            // call.
                            wvContent.setHtml(contentHtml);
                            // The "see original" row appears only when the content carries a
                            // non-empty address.
                            if (!StringUtils.isEmpty(newDetail.getContent().getUrl())) {
                                rlSeeOrigon.setVisibility(View.VISIBLE);
                            } else {
                                rlSeeOrigon.setVisibility(View.GONE);
                            }
                            if (data.getContent().getTags() != null) {
                                DetailTagHelper.of(mActivity, detailTabsLayout).setTagsData(data.getContent().getTags());
                            }

                            // Adds one inflated row per non-image attachment to `llAttachment`;
                            // rows already in the layout are not removed first.
                            for (int i = 0; i < attachs.size(); i++) {
                                View attachView = LayoutInflater.from(mActivity).inflate(R.layout.item_attachment, null);
                                ImageView imgType = (ImageView) attachView.findViewById(R.id.img_attachment_type);
                                ImageView imgDownload = (ImageView) attachView.findViewById(R.id.img_attachment_download);
                                final AttachmentEntity att = attachs.get(i);
                                // Each listener captures its own `att`, so every row downloads its
                                // own attachment.
                                imgDownload.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startDownTask(att);
                                    }
                                });
                                TextView tvTitle = (TextView) attachView.findViewById(R.id.tv_attachment_name);
                                TextView tvSize = (TextView) attachView.findViewById(R.id.tv_attachment_size);
                                tvTitle.setText(attachs.get(i).getName());
                                tvSize.setText(FileUtil.formatFielSize(attachs.get(i).getAttSize()));
                                // Maps the type code that `FileUtil.getFileType` returns for the
                                // file name to an icon; -1 and any code outside 0 to 8 get the
                                // undefined icon.
                                switch (FileUtil.getFileType(attachs.get(i).getName())) {
                                    case -1:
                                        imgType.setImageResource(R.drawable.file_type_undefined);
                                        break;
                                    case 0:
                                        imgType.setImageResource(R.drawable.file_type_pdf);
                                        break;
                                    case 1:
                                        imgType.setImageResource(R.drawable.file_type_word);
                                        break;
                                    case 2:
                                        imgType.setImageResource(R.drawable.file_type_xlsx);
                                        break;
                                    case 3:
                                        imgType.setImageResource(R.drawable.file_type_txt);
                                        break;
                                    case 4:
                                        imgType.setImageResource(R.drawable.file_type_jpg);
                                        break;
                                    case 5:
                                        imgType.setImageResource(R.drawable.file_type_zip);
                                        break;
                                    case 6:
                                        imgType.setImageResource(R.drawable.file_type_rar);
                                        break;
                                    case 7:
                                        imgType.setImageResource(R.drawable.file_type_png);
                                        break;
                                    case 8:
                                        imgType.setImageResource(R.drawable.file_type_ppt);
                                        break;
                                    default:
                                        imgType.setImageResource(R.drawable.file_type_undefined);
                                        break;
                                }

                                llAttachment.addView(attachView);
                            }

                            // The company block is shown only when the range is the string "1" and
                            // an enterprise name is present; otherwise it is hidden.
                            if (!StringUtils.isEmpty(newDetail.getContent().getPubRange()) && newDetail.getContent().getPubRange().equals("1") && !StringUtils.isEmpty(newDetail.getContent().getEnterpriseName())) {
                                ofCompanyLayout.setVisibility(View.VISIBLE);
                                DetailCompanyHelper.of(mActivity, ofCompanyLayout).setCompanyData(newDetail.getContent().getEnterpriseHead(), newDetail.getContent().getEnterpriseName(), newDetail.getContent().getEnterpriseDescription(), newDetail.getContent().getEnterpriseCode(), newDetail.getEnterpriseState());
                            } else {
                                ofCompanyLayout.setVisibility(View.GONE);
                            }
                            if (data.getLikecontents() != null) {
                                final List<LikeRecommandEntity> recommands = data.getLikecontents();
                                // An empty or null list hides the recommendation section; each
                                // entry becomes a tappable title row.
                                if (recommands.size() > 0) {
                                    llRecommand.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < recommands.size(); i++) {
                                        final LikeRecommandEntity recommand = recommands.get(i);
                                        View recommandView = getLayoutInflater().inflate(R.layout.item_like_recommand, null);
                                        TextView tvTitle = (TextView) recommandView.findViewById(R.id.tv_like_recommand_title);
                                        tvTitle.setText(recommand.getHeadline());
                                        // Tapping a recommendation starts a new instance of this
                                        // activity with that item's code, on top of the current
                                        // one.
                                        recommandView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(mActivity, InformationDetailsActivity.class);
                                                intent.putExtra(NEWS_DETAIL_CODE, recommand.getCode());
                                                startActivity(intent);
                                            }
                                        });
                                        llLikeRecommand.addView(recommandView);
                                    }
                                } else {
                                    llRecommand.setVisibility(View.GONE);
                                }
                            } else {
                                llRecommand.setVisibility(View.GONE);
                            }
                            // A positive count shows a red badge with the number; zero or less
                            // clears both the badge and the text.
                            if (data.getContent().getLikeCount() > 0) {
                                tvLikeCount.setBackgroundResource(R.drawable.detal_count_red);
                                tvLikeCount.setText("" + data.getContent().getLikeCount());
                            } else {
                                tvLikeCount.setBackgroundResource(0);
                                tvLikeCount.setText("");
                            }

                            // State 1 shows the done icon and 0 the plain one; any other value
                            // leaves the icon as laid out. The interest and collect states below
                            // work the same way.
                            if (data.getContent_like_state() == 1) {
                                ivAddLike.setImageResource(R.drawable.action_add_like_done);
                            } else if (data.getContent_like_state() == 0) {
                                ivAddLike.setImageResource(R.drawable.action_add_like);
                            }
                            if (data.getContent_interest_state() == 1) {
                                ivAddInterested.setImageResource(R.drawable.action_add_interested_done);
                            } else if (data.getContent_interest_state() == 0) {
                                ivAddInterested.setImageResource(R.drawable.action_add_interested);
                            }
                            if (data.getContent_collect_state() == 1) {
                                ivAddCollection.setImageResource(R.drawable.action_add_collection_done);
                            } else if (data.getContent_collect_state() == 0) {
                                ivAddCollection.setImageResource(R.drawable.action_add_collection);
                            }
                        }
                    }
                }
                // Runs whether or not the response succeeded, so the dialog never stays up after a
                // reply.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // A failed request only closes the dialog; the screen keeps whatever it showed
                // before.
                progressDialog.dismiss();
            }
        });
    }

    //点击分享
    public void setClickShare() {
        // Sharing needs a loaded item; `showShare` returns without action while `newDetail` is
        // null.
        showShare();
    }

    //点击喜欢
    public void setClickLike() {
        // Toggles with optype 1: state 1 removes the like, state 0 adds it, and any other state
        // does nothing.
        if (newDetail != null) {
            if (1 == newDetail.getContent_like_state()) {
                //取消喜欢
                delBehva(1);
            } else if (newDetail.getContent_like_state() == 0) {
                //喜欢该资讯
                addBehva(1);
            }
        }
    }

    //点击感兴趣
    public void setClickInterested() {
        // Toggles with optype 8 in the same way as likes.
        if (newDetail != null) {
            if (1 == newDetail.getContent_interest_state()) {
                //取消感兴趣
                delBehva(8);
            } else if (newDetail.getContent_interest_state() == 0) {
                //标记感兴趣
                addBehva(8);
            }
        }
    }

    //点击收藏
    public void setClickCollect() {
        if (newDetail != null) {
            // Toggles with optype 2. When removing, `RESULT_OK` is set as the request is sent, not
            // when the server answers.
            if (1 == newDetail.getContent_collect_state()) {
                //取消收藏
                delBehva(2);
                setResult(RESULT_OK);
            } else if (newDetail.getContent_collect_state() == 0) {
                //点击收藏
                addBehva(2);
            }
        }
    }


    /* *
     * 增加行为
     * @param optype
     */
    public void addBehva(final int optype) {
        // Disables like, interest and collect until this request answers, so a second toggle
        // cannot start while one is pending; share stays enabled.
        setCannotClick();
        String url = "http://www.server.example/changedig/behav/addBehva";
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", newsDetailCode);
        // Matches the 4 passed to `setCommentListSrc`; optype selects the action (1 like, 2
        // collect, 8 interest).
        params.put("relatedType", 4);
        params.put("optype", optype);
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {

            @Override
            public void onSuccess(MessagesEntity data) {
                // Buttons are re-enabled in both callbacks. Local state and icons change only on
                // success, so a failure leaves the old state in place.
                setCanClick();
                if (2 == optype) {
                    ToastUtils.showToast(mActivity, "收藏成功", Toast.LENGTH_SHORT);
                    newDetail.setContent_collect_state(1);
                    ivAddCollection.setImageResource(R.drawable.action_add_collection_done);
                } else if (8 == optype) {
                    ToastUtils.showToast(mActivity, "以后会增加推荐相关的资讯", Toast.LENGTH_SHORT);
                    newDetail.setContent_interest_state(1);
                    ivAddInterested.setImageResource(R.drawable.action_add_interested_done);
                } else if (1 == optype) {
                    ToastUtils.showToast(mActivity, "点赞成功", Toast.LENGTH_SHORT);
                    newDetail.setContent_like_state(1);
                    // The count is raised locally instead of being refetched, e.g. 4 becomes 5 and
                    // the badge shows "5".
                    newDetail.getContent().setLikeCount(newDetail.getContent().getLikeCount() + 1);
                    if (newDetail.getContent().getLikeCount() > 0) {
                        tvLikeCount.setBackgroundResource(R.drawable.detal_count_red);
                        tvLikeCount.setText("" + newDetail.getContent().getLikeCount());
                    } else {
                        tvLikeCount.setBackgroundResource(0);
                        tvLikeCount.setText("");
                    }
                    ivAddLike.setImageResource(R.drawable.action_add_like_done);
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // On failure nothing in `newDetail` changes, so the next tap retries the same
                // action.
                setCanClick();
                ToastUtils.showToast(mActivity, "操作失败", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Mirror of `addBehva`: it calls the removal endpoint with the same parameters and on success
     * sets the matching state back to 0.
     */
    public void delBehva(final int optype) {
        setCannotClick();
        String url = "http://www.server.example/changedig/behav/delBehva";
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", newsDetailCode);
        params.put("relatedType", 4);
        params.put("optype", optype);
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {

            @Override
            public void onSuccess(MessagesEntity data) {
                setCanClick();
                if (2 == optype) {
                    ToastUtils.showToast(mActivity, "取消收藏", Toast.LENGTH_SHORT);
                    newDetail.setContent_collect_state(0);
                    ivAddCollection.setImageResource(R.drawable.action_add_collection);
                } else if (8 == optype) {
                    ToastUtils.showToast(mActivity, "以后会减少推荐相关的资讯", Toast.LENGTH_SHORT);
                    newDetail.setContent_interest_state(0);
                    ivAddInterested.setImageResource(R.drawable.action_add_interested);
                } else if (1 == optype) {
                    ToastUtils.showToast(mActivity, "取消点赞", Toast.LENGTH_SHORT);
                    newDetail.setContent_like_state(0);
                    // Lowers the local count, e.g. 1 becomes 0, which clears the badge through the
                    // branch below.
                    newDetail.getContent().setLikeCount(newDetail.getContent().getLikeCount() - 1);
                    if (newDetail.getContent().getLikeCount() > 0) {
                        tvLikeCount.setBackgroundResource(R.drawable.detal_count_red);
                        tvLikeCount.setText("" + newDetail.getContent().getLikeCount());
                    } else {
                        tvLikeCount.setBackgroundResource(0);
                        tvLikeCount.setText("");
                    }
                    ivAddLike.setImageResource(R.drawable.action_add_like);
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // Re-enables the buttons and keeps the current state, so the user can try again.
                setCanClick();
                ToastUtils.showToast(mActivity, "取消失败", Toast.LENGTH_SHORT);
            }
        });
    }

    /* *
     * 设置不可点击
     */
    public void setCannotClick() {
        // Share is not disabled here, so it stays usable during a pending toggle.
        ivAddLike.setClickable(false);
        ivAddInterested.setClickable(false);
        ivAddCollection.setClickable(false);
    }

    /**
     * 设置可点击
     */
    public void setCanClick() {
        // Called from both callbacks of `addBehva` and `delBehva`, so the buttons are re-enabled
        // whether the request succeeds or fails.
        ivAddLike.setClickable(true);
        ivAddInterested.setClickable(true);
        ivAddCollection.setClickable(true);
    }

    // 分享
    private void showShare() {
        // Does nothing before the first successful load.
        if (newDetail != null) {
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.url = "http://www.server.example/mShare/appDetails.html?code=" + newDetail.getContent().getCode();
            shareEntity.shareId = newDetail.getContent().getCode();
            shareEntity.shareTitle = newDetail.getContent().getHeadline();
            // The summary is built from the rewritten body HTML with a limit argument of 20.
            shareEntity.shareContent = StringUtils.getNoHTMLString(contentHtml, 20);
            // Falls back to `ShareOutActivity.SHARE_IMGURL` when there are no images or the first
            // image has an empty address; otherwise the first image is used.
            if (images.size() <= 0) {
                shareEntity.sharePic = ShareOutActivity.SHARE_IMGURL;
            } else if (StringUtils.isEmpty(images.get(0).getNetAddr())) {
                shareEntity.sharePic = ShareOutActivity.SHARE_IMGURL;
            } else {
                shareEntity.sharePic = images.get(0).getNetAddr();
            }

            // The enum ordinal is stored as the type, so reordering `ShareEntity.TYPE` changes the
            // value that `ShareOutActivity` receives.
            shareEntity.type = ShareEntity.TYPE.SHARE_ADVISORY.ordinal();
            Intent intent = new Intent(mActivity, ShareOutActivity.class);
            intent.putExtra("Share_data", shareEntity);
            startActivity(intent);
        }
    }

    /**
     * Copies the attachment's name, size and address into a task model and hands it to
     * `MyDownloadActivity` under the "newTask" extra; a null attachment is ignored.
     */
    private void startDownTask(AttachmentEntity att) {
        if (att != null) {
            TasksManagerModel model = new TasksManagerModel();
            model.setName(att.getName());
            model.setSize(att.getAttSize());
            model.setUrl(att.getNetAddr());
            Intent intent = new Intent(mActivity, MyDownloadActivity.class);
            intent.putExtra("newTask", model);
            startActivity(intent);
        }
    }
}
