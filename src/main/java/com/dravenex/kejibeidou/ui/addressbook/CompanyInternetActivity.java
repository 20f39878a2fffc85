/*
 * Lets the user edit the URL value of a group passed in the intent and send it to the server. The
 * group arrives as a Serializable extra under the key groupEntity, and its current url prefills
 * the edit box. A clear icon shows only while the box has text. Tapping the title bar's right item
 * posts the trimmed text with the group id and the logged-in user's code. On success the activity
 * returns RESULT_OK and closes; on failure it stays open with the text intact.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.AddressBookGroupDetailEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 政企公司管理 公司网址
 */
public class CompanyInternetActivity extends BaseWithTitleActivity {

    private static String TAG = CompanyInternetActivity.class.getSimpleName();
    @BindView(R.id.et_layout_text_common_item)
    EditText et_layout_text_common_item;
    @BindView(R.id.imageView_clean_layout_text_common_item)
    ImageView imageView_clean_layout_text_common_item;

    private Dialog progressDialog;
    private AddressBookGroupDetailEntity group;


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_company_internet);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // group stays null when the intent carries no extras, and setMoreAction then leaves
            // the box empty.
            group = (AddressBookGroupDetailEntity) bundle.getSerializable("groupEntity");
        }

        setRightText(R.drawable.back, getString(R.string.str_emcc_company_manage_company_url), getString(R.string.str_finish));
        progressDialog = getProgressDialog(getString(R.string.str_emcc_company_manage_company_url), getString(R.string.str_load));
    }

    @Override
    protected void setMoreAction() {
        if (group != null) {
            et_layout_text_common_item.setText(group.getUrl());
        }

    }

    @Override
    protected void setListener() {
        et_layout_text_common_item.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int
                    after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    // INVISIBLE rather than GONE keeps the icon's space, so the edit box does not
                    // shift when the icon appears or disappears.
                    imageView_clean_layout_text_common_item.setVisibility(View.INVISIBLE);
                } else {
                    imageView_clean_layout_text_common_item.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * 修改政企部门 url
     */
    private void updateGroupUrl() {
        progressDialog.show();

        String url = "http://api.example/ucenter/exgroup/updateGroupUrl";
        Map<String, String> map = new HashMap<>();
        map.put("groupId", group.getId());
        map.put("userCode", mApplication.getLoginUser().getCode());
        // Leading and trailing spaces are dropped before sending: " a.b " is sent as "a.b", and a
        // box holding only spaces sends an empty string.
        map.put("url", et_layout_text_common_item.getText().toString().trim());

        postObjectForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                showShortToast(data.getMsg());

                setResult(RESULT_OK);
                mActivity.finish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                // Only errorType 4099 shows the server message. Other failures just close the
                // dialog and leave the screen open for another try.
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }

    @Override
    @OnClick(R.id.imageView_clean_layout_text_common_item)
    public void onClick(View v) {
        // The base class handles its own views first; the switch then acts on the right title item
        // and the clear icon.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightlayout:
                updateGroupUrl();
                break;
            case R.id.imageView_clean_layout_text_common_item:
                // Clearing the text fires afterTextChanged with length 0, which hides the clear
                // icon.
                et_layout_text_common_item.setText("");
                break;
        }
    }

}
