/*
 * Shows one enterprise product's detail: title, read count, publisher, HTML body and company
 * block. From here the user can open the publisher's page, share the product or toggle it as a
 * favourite. The product code from the intent drives both the superclass comment list and the
 * getDetailData request. A successful load stores detail, which the click, share and collect paths
 * all check first, so they do nothing until data arrives. addBehva and delBehva post behaviour
 * type 2 and disable the favourite icon while the request is pending. Only a successful request
 * updates the local collect state and the icon.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.entity.EnterpriseProductDetailsData;
import com.dravenex.kejibeidou.entity.EnterpriseProductDetailsEntity;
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

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 企业产品详情页
 */
public class EnterpriseProductDetailsActivity extends CommentActionActivity {

    private static final String TAG = EnterpriseProductDetailsActivity.class.getSimpleName();
    /**
     * The list screen passes the code under this same key string.
     */
    public static final String ENTERPRISE_PRODUCT_DETAIL_CODE = "enterprise_product_detail_code";


    /**
     * Replaced by the intent extra and becomes null if that extra is absent.
     */
    private String enterpriseProductDetailCode = "";

    /**
     * Null until getDetailData succeeds with a product, and it can go back to null if a later
     * response has none.
     */
    private EnterpriseProductDetailsEntity detail;

    private Dialog progressDialog;

    @BindView(R.id.tv_details_title)
    TextView tvDetailsTitle;

    @BindView(R.id.tv_detail_other_info)
    TextView tvDetailOtherInfo;

    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;

    @BindView(R.id.tv_publish_name)
    TextView tvPublishName;

    @BindView(R.id.wv_details)
    RichEditor wvDetails;

    @BindView(R.id.of_company_layout)
    LinearLayout ofCompanyLayout;


    @BindView(R.id.iv_add_collection)
    ImageView ivAddCollection;


    @Override
    protected void initPreViewAction() {
        // The same code serves as the related code for both the comments and the favourite
        // requests.
        enterpriseProductDetailCode = getIntent().getStringExtra(ENTERPRISE_PRODUCT_DETAIL_CODE);
        // 71: 企业产品的关联类型
        setCommentListSrc(enterpriseProductDetailCode, 71, false);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_enterprise_product_details);
        ButterKnife.bind(this);
        setRightText(R.drawable.back, getString(R.string.product_introduction), "");
        // super.initViews runs after the layout is set and bound.
        super.initViews();
    }

    @Override
    protected void initData() {
        super.initData();
        progressDialog = getProgressDialog("", "");
        wvDetails.getSettings().setDefaultTextEncodingName("UTF-8");
        wvDetails.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the editor takes no taps, focus or
                // input.
                return true;
            }
        });
    }

    @OnClick({R.id.iv_user_icon, R.id.tv_publish_name, R.id.iv_add_collection, R.id.rl_share})
    @Override
    public void onClick(View v) {
        // Base-class click handling runs first; the switch then acts only on the four views bound
        // here.
        super.onClick(v);
        switch (v.getId()) {
            // Avatar and name fall through to the same handler.
            case R.id.iv_user_icon:
            case R.id.tv_publish_name://点击 用户头像或用户名称，进个人中心
                if (detail != null) {
                    Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                    intent.putExtra("user_code", detail.getUserCode());
                    startActivity(intent);
                }
                break;
            case R.id.iv_add_collection:
                setClickCollect();
                break;
            case R.id.rl_share:
                setClickShare();
                break;

        }
    }

    @Override
    protected void setMoreAction() {
        // The dialog is dismissed in both callbacks of getDetailData.
        progressDialog.show();
        getDetailData();
        super.setMoreAction();
    }


    public void getDetailData() {
        Map<String, String> map = new HashMap<>();
        map.put("code", enterpriseProductDetailCode);
        map.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        getDataForEntity("http://www.app-server.example/changedig/enterprise/product/queryDetailApp", map, new CallBack<EnterpriseProductDetailsData>() {

            @Override
            public void onSuccess(EnterpriseProductDetailsData data) {
                // If the response has no product, the views are left unchanged but the dialog is
                // still dismissed.
                detail = data.getProduct();
                if (detail != null) {
                    tvDetailsTitle.setText(detail.getTitle());
                    // A readCount of 12 shows the formatted time, three spaces, then "12浏览".
                    tvDetailOtherInfo.setText(detail.getTimeFormat() + "   " + detail.getReadCount() + "浏览");
                    tvPublishName.setText(detail.getUserName());
                    ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, detail.getUserHead(), ivUserIcon);
                    wvDetails.setHtml(detail.getContent());
                    // The company block is shown only once a product has loaded.
                    ofCompanyLayout.setVisibility(View.VISIBLE);
                    DetailCompanyHelper.of(mActivity, ofCompanyLayout).setCompanyData(detail.getEnterpriseHead(), detail.getEnterpriseName(), detail.getEnterpriseDescription(), detail.getEnterpriseCode(), detail.getEnterpriseState());
                    if (detail.getCollectState() >= 1) {//已加入
                        ivAddCollection.setImageResource(R.drawable.action_add_collection_done);
                    } else if (detail.getCollectState() == 0) {
                        ivAddCollection.setImageResource(R.drawable.action_add_collection);
                    }


                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                progressDialog.dismiss();
                // Only errorType 4099 shows a toast and logs; other failures only close the
                // dialog.
                if (errorType == 4099) {
                    showShortToast("获取详情失败");
                    LogUtils.e(TAG, message);
                }

            }
        });
    }


    public void setClickShare() {
        if (detail != null) {
            ShareEntity shareEntity = new ShareEntity();
            // The share link carries the product code as its query parameter.
            shareEntity.url = "http://www.app-server.example/mShare/appProductDetails.html?code=" + detail.getCode();
            shareEntity.shareId = detail.getCode();
            shareEntity.shareTitle = detail.getTitle();
            // The HTML body is stripped of tags, with 20 passed as the limit, to make the share
            // text.
            shareEntity.shareContent = StringUtils.getNoHTMLString(detail.getContent(), 20);
            // A product with no image falls back to the share screen's default picture.
            if (StringUtils.isEmpty(detail.getImg()))
                shareEntity.sharePic = ShareOutActivity.SHARE_IMGURL;
            else
                shareEntity.sharePic = detail.getImg();
            // The type is sent as the enum's ordinal, so reordering ShareEntity.TYPE changes the
            // value sent.
            shareEntity.type = ShareEntity.TYPE.SHARE_ENTERPRISE_PRODUCT.ordinal();
            Intent intent = new Intent(mActivity, ShareOutActivity.class);
            intent.putExtra("Share_data", shareEntity);
            startActivity(intent);
        }
    }


    public void setClickCollect() {
        if (detail != null) {
            // 行为类型 2: 收藏
            if (detail.getCollectState() >= 1) {//已加入
                delBehva(2);
                // The result is set at once, before the delete request returns.
                setResult(RESULT_OK);
            } else if (detail.getCollectState() == 0) {
                addBehva(2);
            }
        }
    }


    /**
     * Posts a behaviour for this product. The collect state and icon change only when optype is 2
     * and the request succeeds.
     */
    public void addBehva(final int optype) {
        progressDialog.show();

        // Disabling the icon stops repeat taps from sending a second request while one is pending;
        // both callbacks enable it again.
        setCannotClick();
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", enterpriseProductDetailCode);
        // Same relation type passed to setCommentListSrc.
        params.put("relatedType", 71);
        params.put("optype", optype);
        postDataForEntity("http://www.app-server.example/changedig/behav/addBehva", params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {

                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                setCanClick();
                if (2 == optype) {
                    ToastUtils.showToast(mActivity, "收藏成功", Toast.LENGTH_SHORT);
                    // Updating the local state makes the next tap take the delete path without a
                    // reload.
                    detail.setCollectState(1);
                    ivAddCollection.setImageResource(R.drawable.action_add_collection_done);
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                // On failure the collect state and icon keep their old values.
                setCanClick();
                ToastUtils.showToast(mActivity, "操作失败", Toast.LENGTH_SHORT);
            }
        });
    }


    /**
     * Mirror of addBehva: removes the behaviour, and on success resets the collect state to 0 and
     * restores the empty icon.
     */
    public void delBehva(final int optype) {
        progressDialog.show();
        setCannotClick();
        String url = "http://www.app-server.example/changedig/behav/delBehva";
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", enterpriseProductDetailCode);
        params.put("relatedType", 71);
        params.put("optype", optype);
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {

                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                setCanClick();
                if (2 == optype) {
                    ToastUtils.showToast(mActivity, "取消收藏", Toast.LENGTH_SHORT);
                    detail.setCollectState(0);
                    ivAddCollection.setImageResource(R.drawable.action_add_collection);
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                setCanClick();
                // A failed removal keeps the product marked as collected locally.
                ToastUtils.showToast(mActivity, "取消失败", Toast.LENGTH_SHORT);
            }
        });
    }


    public void setCannotClick() {
        ivAddCollection.setClickable(false);
    }

    public void setCanClick() {
        ivAddCollection.setClickable(true);
    }
}
