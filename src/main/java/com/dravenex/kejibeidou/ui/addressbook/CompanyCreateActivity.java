/*
 * Collects an enterprise's details and two pictures, then posts them as one multipart form. Taps
 * all go through onClick. The address row opens TextEditActivity for a result, which
 * onActivityResult writes back. Each picture view stores in picking which part it fills, then
 * starts the picker. The save button runs save. The picker callback set in setListener stores each
 * bitmap under picking in pictures and shows it, so picking must be set before the picker returns.
 * save checks the name, sends the text fields, the login user's code and the pictures map, and
 * closes the screen on success.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BasePickImgActivity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.inter.ImgSelectedListener;
import com.dravenex.kejibeidou.ui.common.TextEditActivity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.SelectCommonItemView;
import com.dravenex.kejibeidou.view.TextCommonItemView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建企业 in one form: name, short name, registration number, address, logo and business licence pictures.
 */
public class CompanyCreateActivity extends BasePickImgActivity {
    /**
     * Request code that onActivityResult matches to pick out the address editor's reply from other
     * results.
     */
    private static final int REQUEST_ADDRESS = 1;

    @BindView(R.id.btn_click_handle)
    Button btnSave;
    @BindView(R.id.tviv_company_manage_company_name)
    TextCommonItemView tvivCompanyManageCompanyName;
    @BindView(R.id.tviv_company_manage_company_name_short)
    TextCommonItemView tvivCompanyManageCompanyNameShort;
    @BindView(R.id.tviv_company_manage_company_name_register_no)
    TextCommonItemView tvivCompanyManageCompanyNameRegisterNo;
    @BindView(R.id.tviv_company_manage_company_name_address)
    SelectCommonItemView tvivCompanyManageCompanyNameAddress;
    @BindView(R.id.iv_manage_company_up_img)
    ImageView ivManageCompanyUpImg;
    @BindView(R.id.iv_manage_company_license_img)
    ImageView ivManageCompanyLicenseImg;

    private Dialog progressDialog;
    /** The picture being picked: "logoFile" or "licenseFile", its part name in the upload. */
    private String picking;
    /**
     * Bitmaps keyed by part name, at most one per key, so picking the same picture again replaces
     * the earlier one. If nothing was picked, it is sent empty.
     */
    private final Map<String, Bitmap> pictures = new HashMap<>();

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_company_create);
        // Binding after setContentView lets ButterKnife find the row and image views in the layout
        // just inflated.
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, getString(R.string.str_address_book_create_company), "");
        // Made once here and reused by every save: shown before the post and dismissed in both
        // callbacks.
        progressDialog = getProgressDialog("", getString(R.string.str_load));
    }

    @Override
    protected void setListener() {
        imgSelectedListener = new ImgSelectedListener() {
            @Override
            public void onImgSelected(Bitmap bitmap, Uri uri, int picId) {
                // The key is whichever part the last image tap chose. For example, after a tap on
                // the licence view, picking is "licenseFile", so the bitmap is stored under that
                // key and shown in the licence view. Any value other than "logoFile" shows in the
                // licence view.
                pictures.put(picking, bitmap);
                ("logoFile".equals(picking) ? ivManageCompanyUpImg : ivManageCompanyLicenseImg).setImageBitmap(bitmap);
            }

            @Override
            public void onImgNoCutterSelected(File file) {
            }
        };
    }

    @Override
    protected void setMoreAction() {
    }

    @OnClick({R.id.btn_click_handle, R.id.tviv_company_manage_company_name_address, R.id.iv_manage_company_up_img,
            R.id.iv_manage_company_license_img})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tviv_company_manage_company_name_address:
                // Passes the current address so the editor opens with it, plus a title, hint and
                // textNum of 50. The reply comes back as the extra "text".
                Bundle bundle = new Bundle();
                bundle.putString("content", tvivCompanyManageCompanyNameAddress.getText());
                bundle.putString("title", "企业地址");
                bundle.putString("hint", "请输入企业地址");
                bundle.putInt("textNum", 50);
                startActivityForResult(TextEditActivity.class, bundle, REQUEST_ADDRESS);
                break;
            case R.id.iv_manage_company_up_img:
                // Set before the picker starts, so the callback knows which view and part the
                // chosen bitmap belongs to.
                picking = "logoFile";
                startSystemIntent(101);
                break;
            case R.id.iv_manage_company_license_img:
                picking = "licenseFile";
                startSystemIntent(101);
                break;
            case R.id.btn_click_handle:
                save();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit or a null intent leaves the address as it was.
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK && data != null) {
            tvivCompanyManageCompanyNameAddress.setText(data.getStringExtra("text"));
        }
    }

    private void save() {
        String name = tvivCompanyManageCompanyName.getText();
        // Name is the only field checked; the others may be empty and are sent as they are.
        if (StringUtils.isEmpty(name)) {
            showShortToast(getString(R.string.str_input_create_company_name));
            return;
        }
        progressDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("shortName", tvivCompanyManageCompanyNameShort.getText());
        map.put("registerNo", tvivCompanyManageCompanyNameRegisterNo.getText());
        map.put("address", tvivCompanyManageCompanyNameAddress.getText());
        // The operator is the code of the logged-in user held by the application.
        map.put("operator", mApplication.getLoginUser().getCode());
        // The upload takes a list of part maps. Here one map carries both pictures, for example
        // logoFile and licenseFile when both were picked.
        List<Map<String, Bitmap>> files = new ArrayList<>();
        files.add(pictures);
        postFormForImgBitmapEntity("http://www.app-server.example/ucenter/ent/create", map, files,
                new CallBack<MessagesEntity>() {
                    @Override
                    public void onSuccess(MessagesEntity data) {
                        progressDialog.dismiss();
                        // Broadcasts a fixed action so listeners learn an enterprise was created
                        // before this screen closes.
                        sendBroadcast(new Intent("com.xizue.thinkchat.intent.action.ACTION_NOTIFY_CREATE_ENTERPRISE"));
                        showShortToast(data.getMsg());
                        finish();
                    }

                    @Override
                    public void onFailure(Exception e, String message, int errorType) {
                        progressDialog.dismiss();
                        // Only errorType 4099 shows the returned message; any other failure just
                        // hides the dialog and leaves the form as it is.
                        if (errorType == 4099) {
                            showShortToast(message);
                        }
                    }
                });
    }
}
