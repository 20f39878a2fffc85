/*
 * Resets a forgotten password in two steps, both driven by onClick: the get-code button asks for
 * an SMS code for a valid mobile, and the submit button checks the form and posts the new
 * password. Getting the code chains two requests: the image-code reply's find key is AES-decrypted
 * and sent with the mobile as grpValidCode, so the SMS request goes out only after the first
 * request succeeds. Every server failure is shown as a toast, and a successful reset closes the
 * screen.
 */
package com.dravenex.kejibeidou.ui.common;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.constant.ServerUrl;
import com.dravenex.kejibeidou.entity.ImageCodeData;
import com.dravenex.kejibeidou.entity.ValidCodeEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.VerificationUtils;
import com.dravenex.kejibeidou.utils.aes.AES;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码: an SMS code to the user's mobile (asked for with the image code, as at sign-up), then a new password.
 */
public class ForgetPasswordActivity extends BaseWithTitleActivity {
    private static final String TAG = ForgetPasswordActivity.class.getSimpleName();
    private EditText etTelephone;
    private EditText etValidCode;
    private EditText etPassword;
    private EditText etPasswordConfirm;
    private Button btnGetCode;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_forget_password);
        etTelephone = (EditText) findViewById(R.id.et_forget_tel);
        etValidCode = (EditText) findViewById(R.id.et_forget_code);
        etPassword = (EditText) findViewById(R.id.et_forget_password);
        etPasswordConfirm = (EditText) findViewById(R.id.et_forget_password_confirm);
        btnGetCode = (Button) findViewById(R.id.btn_forget_get_code);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, getString(R.string.forget_password), 0);
    }

    @Override
    protected void setListener() {
        btnGetCode.setOnClickListener(this);
        findViewById(R.id.btn_forget_submit).setOnClickListener(this);
    }

    @Override
    protected void setMoreAction() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The telephone is read and trimmed once for both buttons; clicks on any other view reach
        // only super.onClick.
        String telephone = etTelephone.getText().toString().trim();
        if (v.getId() == R.id.btn_forget_get_code) {
            if (VerificationUtils.isMobileNO(telephone)) {
                getValidCode(telephone);
            } else {
                showShortToast("请输入正确的手机号码！");
            }
        } else if (v.getId() == R.id.btn_forget_submit) {
            String validCode = etValidCode.getText().toString().trim();
            String password = etPassword.getText().toString().trim();
            String password2 = etPasswordConfirm.getText().toString().trim();
            // Checks run in order and stop at the first failure, so only one toast shows; e.g. a
            // valid mobile and code with password "abc12" (5 characters after trimming) gets the
            // length message even if the confirmation differs.
            if (!VerificationUtils.isMobileNO(telephone)) {
                showShortToast("请输入正确的手机号码！");
            } else if (TextUtils.isEmpty(validCode)) {
                showShortToast("请输入验证码!");
            } else if (password.length() < 6 || password.length() > 16) {
                showShortToast("密码长度为6到16位!");
            } else if (!password.equals(password2)) {
                showShortToast("两次密码不一致!");
            } else {
                resetPassword(telephone, validCode, password, password2);
            }
        }
    }

    /**
     * The telephone is final so the nested callbacks can still read it after the image-code
     * request returns.
     */
    private void getValidCode(final String telephone) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", "true");
        getDataForEntity(ServerUrl.GET_IMG_CODE, map, new CallBack<ImageCodeData>() {
            @Override
            public void onSuccess(ImageCodeData data) {
                Map<String, Object> params = new HashMap<>();
                params.put("mobile", telephone);
                try {
                    // If decryption throws, the raw find key is logged and the method returns, so
                    // no SMS request is made and no toast is shown.
                    params.put("grpValidCode", AES.aesDecrypt(data.getFindKey(), "YOUR_AES_KEY_16B"));
                } catch (Exception e) {
                    LogUtils.e(TAG, "AES解密失败---" + data.getFindKey());
                    return;
                }
                // Runs only after the image code was fetched and decrypted; its reply is used just
                // to confirm with a toast.
                postDataForEntity(ServerUrl.GET_FORGET_PASSWORD_VALIDCODE, params, new CallBack<ValidCodeEntity>() {
                    @Override
                    public void onSuccess(ValidCodeEntity data) {
                        showShortToast("验证码已发送!");
                    }

                    @Override
                    public void onFailure(Exception e, String message, int errorType) {
                        showShortToast(message);
                    }
                });
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
            }
        });
    }

    private void resetPassword(String telephone, String validCode, String password, String password2) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", telephone);
        map.put("validCode", validCode);
        map.put("pass", password);
        map.put("confirm_pass", password2);
        postDataForEntity(ServerUrl.RESET_PASSWORD, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                showShortToast(data.getMsg());
                // Closes the screen only on success; on failure the form stays filled so the user
                // can submit again.
                finish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
            }
        });
    }
}
