/*
 * Shows one product's details inside the comment screen it extends. The product code arrives as an
 * Intent extra, and getDetailData posts it to the detail endpoint and fills the title, publisher,
 * HTML body, company block and collection icon from the returned ProductEntity. The loaded entity
 * is kept in detail, which the share, publisher and collect clicks all read, so each of those does
 * nothing until a load has succeeded. Collect toggling goes through addBehva or delBehva, which
 * post to the operation endpoint and, on success, flip both detail's flag and the icon. The
 * progress dialog is created in initData, so getDetailData must not run before it.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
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
import com.dravenex.kejibeidou.entity.ProductDetailData;
import com.dravenex.kejibeidou.entity.ProductEntity;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.application.comment.CommentActionActivity;
import com.dravenex.kejibeidou.ui.application.helper.DetailCompanyHelper;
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

public class ProductDetailsActivity extends CommentActionActivity {
    private final static String TAG = ProductDetailsActivity.class.getSimpleName();
    /**
     * Intent extra key under which callers pass the product code; read once in initPreViewAction.
     */
    public static final String PRODUCT_DETAIL_CODE = "product_detail_code";
    /**
     * Sent as the code for the detail request and as relatedCode for collect operations; becomes
     * null if the Intent lacks the extra, since getStringExtra returns null then.
     */
    private String productDetailCode = "";
    @BindView(R.id.tv_details_title)
    TextView tvDetailsTitle;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_publish_name)
    TextView tvPublishName;
    @BindView(R.id.tv_detail_other_info)
    TextView tvPublishTime;
    @BindView(R.id.wv_details)
    RichEditor wvDetails;
    @BindView(R.id.tv_company_name)
    TextView enterpriseName;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.ndv_no_data_view)
    NoDataView ndvNoDataView;
    @BindView(R.id.of_company_layout)
    LinearLayout ofCompanyLayout;
    /**
     * Not annotated for field binding: the binder only attaches a click listener to this view, so
     * initViews looks it up by id itself.
     */
    ImageView ivAddCollection;//底部nav
    private Dialog progressDialog;

    /**
     * Null until a detail request succeeds with a product; the click handlers check it before use.
     */
    private ProductEntity detail;

    @Override
    protected void initPreViewAction() {
        productDetailCode = getIntent().getStringExtra(PRODUCT_DETAIL_CODE);
        // Passes the code to the inherited comment list setup; the meaning of 1 and true is
        // defined by setCommentListSrc.
        setCommentListSrc(productDetailCode, 1, true);
    }

    @Override
    protected void initViews() {
        // The layout must be inflated before ButterKnife.bind, which looks up every bound id in it
        // and fails if a required one is absent.
        setContentView(R.layout.activity_product_details);
        ButterKnife.bind(this);
        setTitleContent(R.drawable.back, getString(R.string.product_introduction), R.drawable.share_blue_60);
        //设置空显示的文字
        ndvNoDataView.setHintText("该产品已被删除...");
        ivAddCollection = (ImageView) findViewById(R.id.iv_add_collection);
        // The superclass setup runs only after this screen's views exist.
        super.initViews();
    }

    @Override
    protected void initData() {
        super.initData();
        // Created here and used by getDetailData's show and dismiss calls.
        progressDialog = getProgressDialog("", "");
        wvDetails.getSettings().setDefaultTextEncodingName("UTF-8");
        // Returning true consumes every touch, so the rich editor displays the HTML but cannot be
        // tapped, edited or scrolled by touch.
        wvDetails.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }

    @OnClick({R.id.rightlayout, R.id.iv_user_icon, R.id.tv_publish_name, R.id.iv_add_collection})
    @Override
    public void onClick(View v) {
        // The superclass handles the click first; ids not listed below fall through the switch
        // untouched.
        super.onClick(v);
        switch (v.getId()) {
            // 分享
            case R.id.rightlayout:
                setClickShare();
                break;
            case R.id.iv_user_icon:
            case R.id.tv_publish_name:
                // Before the detail loads there is no user code to open a home page with.
                if (detail == null) {
                    break;
                }
                Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                intent.putExtra("user_code", detail.getUserCode());
                startActivity(intent);
                break;
            case R.id.iv_add_collection:
                setClickCollect();
                break;
        }
    }


    /**
     * 获取详情数据并填充
     */
    @Override
    protected void setMoreAction() {
        //设置点击更新时的动作
        getDetailData();
        super.setMoreAction();
    }

    /**
     * 获取详情数据并填充
     */
    public void getDetailData() {
        // Dismissed in both the success and the failure callback.
        progressDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("code", productDetailCode);
        postDataForEntity("http://www.app-host.example/activity/product/detail", map, new CallBack<ProductDetailData>() {
            @Override
            public void onSuccess(ProductDetailData result) {
                // A null product leaves the screen as it was and only dismisses the dialog.
                detail = result.getProduct();
                if (detail != null) {
                    // A checkState of -1 swaps the content for the no-data view, with the deleted
                    // hint set in initViews.
                    if (-1 == detail.getCheckState()) {
                        rlContent.setVisibility(View.GONE);
                        ndvNoDataView.setVisibility(View.VISIBLE);
                    } else {
                        rlContent.setVisibility(View.VISIBLE);
                        ndvNoDataView.setVisibility(View.GONE);
                        //填入数据
                        tvDetailsTitle.setText(detail.getTitle());
                        tvPublishName.setText(detail.getUserName());
                        ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, detail.getUserImg(), ivUserIcon);
                        tvPublishTime.setText(detail.getEditTime());
                        wvDetails.setHtml(detail.getContent());
                        //设置所属企业
                        if (!StringUtils.isEmpty(detail.getEnterpriseName())) {
                            ofCompanyLayout.setVisibility(View.VISIBLE);
                            DetailCompanyHelper.of(mActivity, ofCompanyLayout)
                                    .setCompanyData(detail.getEnterpriseHead(), detail.getEnterpriseName(), detail.getEnterpriseDescription(), detail.getEnterpriseCode(), detail.getEnterpriseState());
                        } else {
                            ofCompanyLayout.setVisibility(View.GONE);
                        }
                        //收藏
                        if (detail.isCollectionYesOrNo()) {
                            ivAddCollection.setImageResource(R.drawable.action_add_collection_done);
                        } else if (!detail.isCollectionYesOrNo()) {
                            ivAddCollection.setImageResource(R.drawable.action_add_collection);
                        }
                    }
                }
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Exception exception, String msg, int type) {
                progressDialog.dismiss();
                // Type 4099 only shows a toast and logs; type -1 replaces every child of rlContent
                // with a new centered NoDataView; any other type only dismisses the dialog.
                if (type == 4099) {
                    showShortToast("获取详情失败");
                    LogUtils.e(TAG, msg);
                } else if (type == -1) {
                    //说明已被删除
                    NoDataView noDataView = new NoDataView(mActivity);
                    noDataView.setHintText("此产品已删除");
                    rlContent.removeAllViews();
                    rlContent.setGravity(Gravity.CENTER);
                    rlContent.addView(noDataView);
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 点击分享
     */
    public void setClickShare() {
        if (detail != null) {
            ShareEntity shareEntity = new ShareEntity();
            // The share link carries the product code as the code query parameter with type 3;
            // shareId uses the same code.
            shareEntity.url = "http://www.app-host.example/activity/Share/Index?type=3&code=" + detail.getCode();
            shareEntity.shareId = detail.getCode();
            shareEntity.shareTitle = detail.getTitle();
            // The summary is taken from the HTML content through getNoHTMLString, with 20 as its
            // second argument.
            shareEntity.shareContent = StringUtils.getNoHTMLString(detail.getContent(), 20);
            // Falls back to ShareOutActivity's default image when the product has no image URL.
            if (StringUtils.isEmpty(detail.getImgUrl())) {
                shareEntity.sharePic = ShareOutActivity.SHARE_IMGURL;
            } else {
                shareEntity.sharePic = detail.getImgUrl();
            }
            // The type is sent as the enum ordinal, so reordering ShareEntity.TYPE changes the
            // number passed on.
            shareEntity.type = ShareEntity.TYPE.SHARE_PRODUCT.ordinal();

            Intent intent = new Intent(mActivity, ShareOutActivity.class);
            intent.putExtra("Share_data", shareEntity);
            startActivity(intent);
        }
    }

    /**
     * 点击底部收藏
     */
    public void setClickCollect() {
        if (detail != null) {
            // Collected items are removed and others are added, both with operation type 0. The OK
            // result is set when removal is requested, before the server replies.
            if (true == detail.isCollectionYesOrNo()) {
                delBehva(0);
                setResult(RESULT_OK);
            } else if (!detail.isCollectionYesOrNo()) {
                addBehva(0);
            }
        }
    }


    public void addBehva(int optype) {
        // Blocks repeat taps on the icon until a callback re-enables it.
        setCannotClick();
        String url = "http://www.app-host.example/activity/ActivityInfo/Operation";
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Sends the logged-in user's code, the product code, columnType 1 and the given operation
        // type to the operation endpoint.
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", productDetailCode);
        params.put("columnType", 1);
        params.put("operationType", optype);

        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity result) {
                setCanClick();
                // Only type 0 updates the flag and icon; other types just re-enable clicks.
                if (optype == 0) {
                    //收藏成功
                    ToastUtils.showToast(mActivity, "收藏成功", Toast.LENGTH_SHORT);
                    detail.setCollectionYesOrNo(true);
                    ivAddCollection.setImageResource(R.drawable.action_add_collection_done);
                }
            }

            @Override
            public void onFailure(Exception exception, String msg, int type) {
                setCanClick();
                ToastUtils.showToast(mActivity, "操作失败", Toast.LENGTH_SHORT);
            }
        });


    }

    //取消行为
    public void delBehva(int optype) {
        // Same request shape as addBehva; success with type 0 clears the flag and restores the
        // unfilled icon.
        setCannotClick();
        String url = "http://www.app-host.example/activity/ActivityInfo/Operation";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", productDetailCode);
        params.put("columnType", 1);
        params.put("operationType", optype);

        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity result) {
                setCanClick();
                if (optype == 0) {
                    //取消收藏成功
                    ToastUtils.showToast(mActivity, "取消收藏", Toast.LENGTH_SHORT);
                    detail.setCollectionYesOrNo(false);
                    ivAddCollection.setImageResource(R.drawable.action_add_collection);
                }
            }

            @Override
            public void onFailure(Exception exception, String msg, int type) {
                setCanClick();
                ToastUtils.showToast(mActivity, "取消失败", Toast.LENGTH_SHORT);
            }
        });


    }

    /**
     * This pair brackets each collect request: clicks go off before posting and come back on in
     * success and failure alike.
     */
    public void setCannotClick() {
        ivAddCollection.setClickable(false);
    }

    public void setCanClick() {
        ivAddCollection.setClickable(true);
    }


}
