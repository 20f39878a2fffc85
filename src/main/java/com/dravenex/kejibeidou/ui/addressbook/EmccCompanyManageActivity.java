/*
 * Shows a simpler enterprise management page for the address-book entry passed in as the book
 * extra. getGroupDetail loads details by that entry's id into group, and initGroup then sets only
 * the logo and name. Clicks open the home page, staff, admin, recommendation, website and logo
 * screens. Editors launched with RETURN_REFRESH reload the details on RESULT_OK and switch the
 * result code this page returns from 0 to 304. Both the back arrow and the system back key hand
 * that code to setResult before finishing.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BasePickImgActivity;
import com.dravenex.kejibeidou.entity.AddressBookGroupDetailData;
import com.dravenex.kejibeidou.entity.AddressBookGroupDetailEntity;
import com.dravenex.kejibeidou.entity.AddressBookHomeMyBookEntity;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.view.ClickCommonItemView;
import com.dravenex.kejibeidou.view.TextCommonItemView;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：企业管理<br/>
 */
public class EmccCompanyManageActivity extends BasePickImgActivity {
    private Dialog progressDialog;

    private static String TAG = EmccCompanyManageActivity.class.getSimpleName();

    @BindView(R.id.left_btn)
    ImageView leftBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_activity_company_manage_company_logo)
    ImageView ivManageLogo;
    @BindView(R.id.cciv_activity_company_manage_name)
    TextView ccivCompanyManageName;
    @BindView(R.id.cciv_activity_company_manage_staff)
    ClickCommonItemView ccivManageStaff;
    @BindView(R.id.cciv_activity_company_set_admin)
    ClickCommonItemView ccivSetAdmin;
    @BindView(R.id.cciv_activity_company_manage_company_url)
    ClickCommonItemView ccivManageUrl;
    @BindView(R.id.cciv_activity_company_manage_company_recommend)
    ClickCommonItemView ccivManageRecommend;
    @BindView(R.id.cciv_activity_company_manage_company_video)
    TextCommonItemView ccivManageVideo;

    private AddressBookGroupDetailEntity group;

    /**
     * Address-book entry from the book extra; its id drives the detail request and the admin page,
     * and isCreator decides whether the admin row is shown. It must be present for getGroupDetail
     * and the admin click.
     */
    private AddressBookHomeMyBookEntity bookEntity;

    private final int RETURN_REFRESH=10;
    /**
     * Result code given to the caller on exit: 0 unless an editor returned RESULT_OK for
     * RETURN_REFRESH, after which it is 304.
     */
    private int addressReturn=0;

    @Override
    protected void initPreViewAction() {
        // When the intent carries no extras, getExtras gives null and bookEntity stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bookEntity = (AddressBookHomeMyBookEntity) bundle.getSerializable("book");
        }

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_emcc_company_manage);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setStartBarTint(false);
        setTitleBarTint(android.R.color.transparent);
        progressDialog = getProgressDialog(getString(R.string.str_emcc_company_manage_manage_title), getString(R.string.str_load));


        ccivManageVideo.setText(getString(R.string.str_emcc_company_manage_company_video_hint));
        // The video row only shows its hint text and is disabled; it has no click binding.
        ccivManageVideo.setEnabledNot(false);

        // Without a book extra the admin row keeps its layout visibility.
        if (bookEntity!=null){
            ccivSetAdmin.setVisibility(bookEntity.isCreator()?View.VISIBLE:View.GONE);
        }
    }

    @Override
    protected void setMoreAction() {
        getGroupDetail();
    }

    /**
     * 获取群组信息
     */
    private void getGroupDetail() {
        progressDialog.show();
        String url = "http://www.backend.example/ucenter/exgroup/getEntDetail";
        Map<String, String> map = new HashMap<>();
        // Uses bookEntity rather than group, so this request can run before any details are
        // loaded.
        map.put("orgId", bookEntity.getId());
        getDataForEntity(url, map, new CallBack<AddressBookGroupDetailData>() {
            @Override
            public void onSuccess(AddressBookGroupDetailData object) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                group = object.getEnterprise();
                // Unlike the other manage page, the result goes straight to initGroup without a
                // null check.
                initGroup();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Only errorType 4099 failures show the server message; the rest just dismiss the
                // dialog.
                if (errorType == 4099) {
                    showShortToast(message);
                }

            }
        });
    }

    /**
     * Fills just the logo, with the default company header as placeholder and error image, and the
     * name; the other rows keep their layout text.
     */
    private void initGroup() {

        ImageLoaderUtils.getInstance().display(mActivity, group.getHead(), ivManageLogo,
                R.drawable.img_default_company_header, R.drawable.img_default_company_header);
        ccivCompanyManageName.setText(group.getName());


    }

    @OnClick({R.id.left_btn, R.id.iv_activity_company_manage_company_logo
            , R.id.cciv_activity_company_manage_name
            , R.id.cciv_activity_company_manage_staff
            , R.id.cciv_activity_company_set_admin
            , R.id.cciv_activity_company_manage_company_url
            , R.id.cciv_activity_company_manage_company_recommend

    })
    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.left_btn:
                // Example: after a logo edit returned RESULT_OK this passes 304; with no
                // successful edit it passes 0.
                setResult(addressReturn);
                mActivity.finish();
                break;
            case R.id.iv_activity_company_manage_company_logo:
                if (group!=null){
                    bundle = new Bundle();
                    bundle.putSerializable("groupEntity",group);
                    startActivityForResult(CompanyLogoUpdateActivity.class, bundle,RETURN_REFRESH);
                }else {
                    showShortToast(getString(R.string.str_error));
                }
                break;
            case R.id.cciv_activity_company_manage_name:
                if (group!=null){
                    bundle = new Bundle();
                    bundle.putString("enterprise_code", group.getId());
                    startActivity(EnterpriseHomePageActivity.class, bundle);
                }else {
                    showShortToast(getString(R.string.str_error));
                }

                break;
            case R.id.cciv_activity_company_manage_staff:
                // Every branch that passes group on checks it first: it is null until the details load.
                if (group!=null){
                    bundle = new Bundle();
                    bundle.putSerializable("bookEntity",group);
                    startActivity(EmployeeManageActivity.class, bundle);
                }else {
                    showShortToast(getString(R.string.str_error));
                }

                break;
            case R.id.cciv_activity_company_set_admin:
                // The admin page needs only the id, taken from bookEntity, so this branch does not
                // wait for group.
                bundle = new Bundle();
                bundle.putString("orgid", bookEntity.getId());
                startActivity(SetGroupAdminActivity.class, bundle);
                break;
            case R.id.cciv_activity_company_manage_company_recommend:
                if (group!=null){
                    bundle = new Bundle();
                    bundle.putSerializable("groupEntity",group);
                    // Recommendation, website and logo editors all use RETURN_REFRESH, so any of
                    // them returning RESULT_OK reloads the details and sets 304.
                    startActivityForResult(CompanyRecommendActivity.class, bundle,RETURN_REFRESH);
                }else {
                    showShortToast(getString(R.string.str_error));
                }
                break;
            case R.id.cciv_activity_company_manage_company_url:
                if (group!=null){
                    bundle = new Bundle();
                    bundle.putSerializable("groupEntity",group);
                    startActivityForResult(CompanyInternetActivity.class, bundle,RETURN_REFRESH);
                }else {
                    showShortToast(getString(R.string.str_error));
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RETURN_REFRESH:
                    getGroupDetail();
                    // Marks that the enterprise changed, so the caller receives 304 instead of 0
                    // when this page closes.
                    addressReturn=304;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same exit as the back arrow, so the system back key also reports addressReturn.
        setResult(addressReturn);
        mActivity.finish();
    }
}
