/*
 * Loads and shows one demand, looked up by the code the opener passes. The code is read in
 * initPreViewAction and the layout is bound in initViews. initData creates the progress dialog and
 * makes the rich text view read-only. setMoreAction then calls getData, which shows that dialog,
 * so initData has to run before it. getData fetches the detail, stores it in detail and calls
 * showDetail to fill every section. Clicks are ignored until the first load succeeds. Submitting
 * or editing a scheme returns with request code 1, which reloads the page. Collecting toggles
 * between two endpoints chosen by the current state.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.demand.DemandDetailData;
import com.dravenex.kejibeidou.entity.demand.DemandHomeEntity;
import com.dravenex.kejibeidou.entity.demand.SchemeListData;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.ui.common.ShareOutActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.BGAFlowLayout;
import com.dravenex.kejibeidou.view.NoDataView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 需求详情: the demand, its publisher and organisation, the schemes pushed for it that the user may see
 * (his own open again for editing) and demands with like tags. A demand still in the check shows only
 * its state. A change of the collection sets RESULT_OK, so a list of collected demands reloads.
 */
public class DemandDetailActivity extends BaseWithTitleActivity {
    @BindView(R.id.tv_demand_details_title)
    TextView tvTitle;
    @BindView(R.id.iv_demand_user_img)
    ImageView ivUserImg;
    @BindView(R.id.tv_demand_publisher)
    TextView tvPublisher;
    @BindView(R.id.tv_demand_publish_time)
    TextView tvPublishTime;
    @BindView(R.id.of_company_layout)
    LinearLayout ofCompanyLayout;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_demand_read_count)
    TextView tvReadCount;
    @BindView(R.id.wv_demand_details)
    RichEditor wvContent;
    @BindView(R.id.fl_demand_details_label)
    BGAFlowLayout flLabel;
    @BindView(R.id.ll_demand_reference_scheme)
    LinearLayout llDemandReferenceScheme;
    @BindView(R.id.ll_demand_resemblance)
    LinearLayout llDemandResemblance;
    @BindView(R.id.iv_add_collection)
    ImageView ivAddCollection;
    @BindView(R.id.rl_collection)
    RelativeLayout rlCollection;
    @BindView(R.id.tv_demand_receive_scheme)
    TextView tvDemandReceiveScheme;
    @BindView(R.id.ll_demand_action_view)
    LinearLayout llDemandActionView;
    @BindView(R.id.btn_demand_check_state)
    Button btnDemandCheckState;
    @BindView(R.id.rl_demand_data_view)
    RelativeLayout rlDemandDataView;
    @BindView(R.id.ndv_no_data_view)
    NoDataView ndvNoDataView;

    /**
     * Extra key for the demand code, read on start and also used when opening a similar demand.
     */
    public static final String DEMAND_DETAIL_CODE = "demand_detail_code";
    private String demandCode;
    /**
     * Null until a load returns a demand; onClick and collect rely on it being set.
     */
    private DemandDetailData.Demand detail;
    /**
     * Created in initData and shown for each getData call, including reloads.
     */
    private Dialog progressDialog;

    @Override
    protected void initPreViewAction() {
        demandCode = getIntent().getStringExtra(DEMAND_DETAIL_CODE);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_demand_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "需求详情", "");
        progressDialog = getProgressDialog("", getString(R.string.str_load));
        // 只显示内容，不可编辑
        wvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch keeps the editor from taking focus or opening the
                // keyboard, so the description can only be read.
                return true;
            }
        });
        // The organisation row is not listed in @OnClick, so without this line the
        // of_company_layout case below would never run.
        ofCompanyLayout.setOnClickListener(this);
    }

    @Override
    protected void setMoreAction() {
        getData();
    }

    @Override
    @OnClick({R.id.iv_demand_user_img, R.id.tv_demand_publisher, R.id.rl_collection, R.id.tv_demand_receive_scheme, R.id.rl_share})
    public void onClick(View v) {
        super.onClick(v);
        // Before the first successful load nothing can be opened, collected or shared; for
        // example, an early tap on collect does nothing.
        if (detail == null) {
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_demand_user_img:
            case R.id.tv_demand_publisher:
                intent = new Intent(mActivity, MyHomePageActivity.class);
                intent.putExtra("user_code", detail.getUserCode());
                startActivity(intent);
                break;
            // Opens the organisation by its org id; the row is only visible for publishers with
            // role 2.
            case R.id.of_company_layout:
                intent = new Intent(mActivity, EnterpriseHomePageActivity.class);
                intent.putExtra("enterprise_code", detail.getOrgId());
                startActivity(intent);
                break;
            case R.id.rl_collection:
                collect();
                break;
            case R.id.tv_demand_receive_scheme:
                // 提交方案
                intent = new Intent(mActivity, PushSchemeActivity.class);
                intent.putExtra("demandCode", demandCode);
                // Request code 1 is the same one used to edit an own scheme, and onActivityResult
                // reloads on it.
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_share:
                ShareEntity shareEntity = new ShareEntity();
                shareEntity.url = "http://www.demo-platform.example/mShare/appDemandDetails.html?code=" + demandCode;
                shareEntity.shareId = demandCode;
                shareEntity.shareTitle = detail.getTitle();
                // The share text is the description with its HTML stripped.
                shareEntity.shareContent = StringUtils.getNoHTMLString(detail.getDescription(), 20);
                // Without an image of its own, the demand is shared with ShareOutActivity's
                // default picture.
                shareEntity.sharePic = StringUtils.isEmpty(detail.getImageUrl()) ? ShareOutActivity.SHARE_IMGURL : detail.getImageUrl();
                shareEntity.type = ShareEntity.TYPE.SHARE_DEMAND.ordinal();
                intent = new Intent(mActivity, ShareOutActivity.class);
                intent.putExtra("Share_data", shareEntity);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scheme was submitted or edited, so the detail is fetched again to show it.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            getData();
        }
    }

    private void getData() {
        progressDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("code", demandCode);
        // The current enterprise's id is sent with the demand code.
        map.put("enterpriseCode", mApplication.getEnterprise().getId());
        getDataForEntity("http://www.demo-platform.example/demand/app/detail", map, new CallBack<DemandDetailData>() {
            @Override
            public void onSuccess(DemandDetailData data) {
                progressDialog.dismiss();
                // detail is replaced even by null; the screen then keeps what it showed before,
                // and clicks stop working.
                detail = data.getDemand();
                if (detail != null) {
                    showDetail(data);
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                progressDialog.dismiss();
                // Only this error type swaps the page for the no-data view with the server's
                // message; other failures leave the page as it was and only toast.
                if (4099 == errorType) {
                    // 需求已删除等
                    rlDemandDataView.setVisibility(View.GONE);
                    ndvNoDataView.setVisibility(View.VISIBLE);
                    ndvNoDataView.setHintText(message);
                } else {
                    showShortToast(message);
                }
            }
        });
    }

    private void showDetail(DemandDetailData data) {
        rlDemandDataView.setVisibility(View.VISIBLE);
        ndvNoDataView.setVisibility(View.GONE);
        tvTitle.setText(detail.getTitle());
        ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, detail.getUserImg(), ivUserImg);
        tvPublisher.setText(detail.getUserName());
        tvPublishTime.setText(detail.getLastUpdateTime());
        // The organisation row is shown only when the role is 2.
        ofCompanyLayout.setVisibility(2 == detail.getRole() ? View.VISIBLE : View.GONE);
        tvCompanyName.setText(detail.getOrgName());
        tvReadCount.setText(detail.getPageViews() + "浏览");
        wvContent.setHtml(detail.getDescription());
        // showDetail runs again on every reload, so old tag views are cleared first; without this
        // the tags would repeat.
        flLabel.removeAllViews();
        if (detail.getTags() != null) {
            for (String tag : detail.getTags()) {
                TextView label = new TextView(mActivity);
                label.setText(tag);
                label.setBackgroundResource(R.drawable.view_label_bg);
                // The padding values are in pixels, not dp.
                label.setPadding(20, 6, 20, 6);
                flLabel.addView(label);
            }
        }
        setCollectState();
        // 审核通过的需求才能收藏、分享、提交方案
        boolean passed = 1 == detail.getCheckState();
        // A demand that has not passed the check shows only its check-state button instead of the
        // action bar.
        llDemandActionView.setVisibility(passed ? View.VISIBLE : View.GONE);
        btnDemandCheckState.setVisibility(passed ? View.GONE : View.VISIBLE);

        // 参考方案，自己的方案可再次编辑
        llDemandReferenceScheme.removeAllViews();
        List<SchemeListData.Scheme> solutions = data.getSolutions();
        // The header row is added only when there is at least one scheme.
        if (solutions != null && !solutions.isEmpty()) {
            addRow(llDemandReferenceScheme, "参考方案").setTextColor(getResources().getColor(R.color.view_text_gray));
            for (final SchemeListData.Scheme scheme : solutions) {
                TextView row = addRow(llDemandReferenceScheme, scheme.getTitle() + "  " + scheme.getUserName());
                // Only schemes by the logged-in user get a listener. It reopens the scheme editor
                // with the scheme's code under request code 1, so saving reloads this page.
                if (scheme.getUserCode().equals(mApplication.getLoginUser().getCode())) {
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mActivity, PushSchemeActivity.class);
                            intent.putExtra("demandCode", demandCode);
                            intent.putExtra(PushSchemeActivity.SCHEME_EDIT_CODE, scheme.getCode());
                            startActivityForResult(intent, 1);
                        }
                    });
                }
            }
        }
        // 相似需求
        llDemandResemblance.removeAllViews();
        List<DemandHomeEntity> resemblance = data.getResemblance();
        // The header row is added only when at least one similar demand is returned.
        if (resemblance != null && !resemblance.isEmpty()) {
            addRow(llDemandResemblance, "相似需求").setTextColor(getResources().getColor(R.color.view_text_gray));
            for (final DemandHomeEntity item : resemblance) {
                addRow(llDemandResemblance, item.getTitle()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString(DEMAND_DETAIL_CODE, item.getCode());
                        // Opens another instance of this activity, passing the similar demand's
                        // code under the key this activity reads on start.
                        startActivity(DemandDetailActivity.class, bundle);
                    }
                });
            }
        }
    }

    /**
     * Inflates with the parent for layout params but without attaching, then adds the row itself.
     * The row is returned so callers can recolour it or give it a listener.
     */
    private TextView addRow(LinearLayout parent, String text) {
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_demand_detail_row, parent, false);
        row.setText(text);
        parent.addView(row);
        return row;
    }

    private void setCollectState() {
        ivAddCollection.setImageResource(detail.isCollected() ? R.drawable.demand_collected : R.drawable.demand_collect);
    }

    /**
     * 收藏 / 取消收藏
     */
    private void collect() {
        // The state is captured before the request. It picks the endpoint and tells the callback
        // which way to flip: a collected demand calls cancelCollect, becomes uncollected on
        // success and toasts "取消收藏".
        final boolean collected = detail.isCollected();
        Map<String, String> map = new HashMap<>();
        map.put("demandCode", demandCode);
        String url = "http://www.demo-platform.example/demand/app/" + (collected ? "cancelCollect" : "addCollect");
        getDataForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                detail.setCollected(!collected);
                setCollectState();
                showShortToast(collected ? "取消收藏" : "收藏成功");
                // Set on every successful toggle, even when a second toggle restores the first
                // state, so the caller reloads either way.
                setResult(RESULT_OK);
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
            }
        });
    }
}
