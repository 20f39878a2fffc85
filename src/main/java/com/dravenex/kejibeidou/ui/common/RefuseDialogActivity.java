/*
 * Shows a dialog-styled screen where the user types a reason for refusing, then posts that refusal
 * to the server. The "code" and "state" intent extras are read in initData. Confirm trims the
 * text, rejects an empty reason with a toast, and otherwise posts code, state, reason and the
 * logged-in user's code. On a successful reply it sends two refresh broadcasts, sets result code
 * 289 and closes; cancel just closes.
 */
package com.dravenex.kejibeidou.ui.common;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseActivity;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 拒绝理由对话框
 */
public class RefuseDialogActivity extends BaseActivity {

    private static final String TAG = RefuseDialogActivity.class.getSimpleName();
    @BindView(R.id.et_refuse_reason)
    EditText etRefuseReason;
    /**
     * Starts empty and is overwritten with the trimmed text each time confirm is pressed.
     */
    private String reason = "";
    private Intent intent;
    /**
     * getStringExtra gives null when the extra is missing, so this default is replaced even in
     * that case.
     */
    private String code = "";
    /**
     * Falls back to 0 when the launching intent has no "state" extra.
     */
    private int state = 0;

    @Override
    protected void initPreViewAction() {
        super.initPreViewAction();
        this.getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    protected void initViews() {
        this.setContentView(R.layout.activity_refuse_dialog);
        ButterKnife.bind(this);
        // Stretches the window to full width while keeping its height to the content, so the
        // centered dialog spans the screen width.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void setMoreAction() {

    }

    @Override
    protected void initData() {
        intent = this.getIntent();
        code = intent.getStringExtra("code");
        state = intent.getIntExtra("state", 0);
    }

    @OnClick({R.id.btn_refuse_confirm, R.id.btn_refuse_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refuse_confirm:
                // Trimming makes whitespace-only input count as empty. For example "   " becomes
                // "", checkData then returns false, and nothing is posted.
                reason = etRefuseReason.getText().toString().trim();
                if (checkData(reason)) {
                    disAgree();
                }
                break;
            case R.id.btn_refuse_cancel:
                this.finish();
                break;
        }
    }

    /**
     * 提交拒绝结果
     */
    private void disAgree() {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        // The state from the intent is sent unchanged, and it is 0 if the launcher supplied none.
        map.put("Checkstate", state);
        map.put("checkText", reason);
        map.put("checkUserCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        postDataForEntity("http://api.example/activity/expertattach/edit", map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity result) {
                // Nothing happens when isSuccess() is false. The dialog stays open and shows no
                // message.
                if (result.isSuccess()) {
                    sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_ATTACH_LIST"));
                    sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_ACTIVITY_MANAGE_LIST"));
                    // The caller can check for 289 in its activity result to know the refusal went
                    // through.
                    RefuseDialogActivity.this.setResult(289);
                    RefuseDialogActivity.this.finish();
                }
            }

            @Override
            public void onFailure(Exception e, String eMsg, int errorType) {
                // Only error type 4099 shows a toast, and every other failure passes without
                // feedback.
                if (errorType == 4099)
                    showShortToast("数据错误！");
            }
        });
    }

    /**
     * 验证数据
     */
    private boolean checkData(String reason) {
        // isEmpty is true for both null and "", so either one stops the submit.
        if (TextUtils.isEmpty(reason)) {
            showShortToast("请输入拒绝原因！");
            return false;
        }
        return true;
    }
}
