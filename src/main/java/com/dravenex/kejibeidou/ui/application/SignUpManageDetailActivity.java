/*
 * Shows one sign-up form and, for a pending sign-up, offers pass and refuse buttons. initData
 * reads the sign-up code and decides whether the buttons show. setMoreAction fetches the detail
 * and adds one text row per filled-in field. A button click posts the decision, broadcasts the
 * sign-up list refresh action and closes the screen.
 */
package com.dravenex.kejibeidou.ui.application;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.Extend;
import com.dravenex.kejibeidou.entity.SignUpData;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 报名详情：报名人填写的报名表；待审核的（signUpTag 1）可通过或拒绝
 */
public class SignUpManageDetailActivity extends BaseWithTitleActivity {
    private LinearLayout llDetail;
    private String signUpCode;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_sign_up_manage_detail);
        llDetail = (LinearLayout) findViewById(R.id.ll_sign_up_detail);
        findViewById(R.id.btn_sign_up_pass).setOnClickListener(this);
        findViewById(R.id.btn_sign_up_refuse).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, "报名详情", 0);
        // The extra is read under the key "signUPCode", spelled exactly like this.
        signUpCode = getIntent().getStringExtra("signUPCode");
        // The buttons show only when signUpTag is exactly 1; a missing extra defaults to 2 and
        // hides them.
        findViewById(R.id.ll_sign_up_check).setVisibility(getIntent().getIntExtra("signUpTag", 2) == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setMoreAction() {
        Map<String, Object> map = new HashMap<>();
        map.put("code", signUpCode);
        postDataForEntity("http://www.app-backend.example/activity/signup/detail", map, new CallBack<SignUpData>() {
            @Override
            public void onSuccess(SignUpData data) {
                // Rows follow the order in which the response lists the fields, each showing the
                // field's display name and the value entered for it.
                for (Extend extend : data.getSignupConfig().getExtend()) {
                    TextView row = new TextView(mActivity);
                    row.setPadding(30, 20, 30, 20);
                    row.setText(extend.getFieldShowName() + "：" + extend.getFieldValue());
                    llDetail.addView(row);
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_sign_up_pass || v.getId() == R.id.btn_sign_up_refuse) {
            Map<String, Object> map = new HashMap<>();
            map.put("code", signUpCode);
            // Pass sends state 2 and refuse sends state 3, both for the same sign-up code.
            map.put("state", v.getId() == R.id.btn_sign_up_pass ? 2 : 3);
            postDataForEntity("http://www.app-backend.example/activity/signup/check", map, new CallBack<MessagesEntity>() {
                @Override
                public void onSuccess(MessagesEntity data) {
                    showShortToast(data.getMsg());
                    // Receivers of the refresh action can reload before this screen closes; on
                    // failure the screen stays open and shows the message.
                    sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_SIGN_UP_LIST"));
                    finish();
                }

                @Override
                public void onFailure(Exception e, String message, int errorType) {
                    showShortToast(message);
                }
            });
        }
    }
}
