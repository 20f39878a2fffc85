/*
 * Binds a new mobile number to the signed-in user in two steps on one screen. Both buttons go
 * through onClick, which checks the number and builds the shared userCode and mobile map. The code
 * button goes to getValidCode, which first fetches an image code, decrypts its key with AES and
 * adds it as grpValidCode before asking the server to text a code. The bind button adds the typed
 * code as validCode and posts to the bind URL. Only that second request closes the screen.
 */
package com.dravenex.kejibeidou.ui.me;

import android.view.View;
import android.widget.EditText;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.ImageCodeData;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.utils.VerificationUtils;
import com.dravenex.kejibeidou.utils.aes.AES;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机号: a code is sent to the new number by SMS, and the number is bound once the code is typed.
 */
public class BindPhoneActivity extends BaseWithTitleActivity {

    private EditText etPhone;
    private EditText etCode;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_bind_phone);
        etPhone = (EditText) findViewById(R.id.et_bind_phone);
        etCode = (EditText) findViewById(R.id.et_bind_code);
        findViewById(R.id.btn_bind_get_code).setOnClickListener(this);
        findViewById(R.id.btn_bind_phone).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "绑定手机号", "");
    }

    @Override
    protected void setMoreAction() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Other clicks end here once super.onClick has seen them.
        if (v.getId() != R.id.btn_bind_get_code && v.getId() != R.id.btn_bind_phone) {
            return;
        }
        String phone = etPhone.getText().toString().trim();
        // The number is checked for both buttons, so neither request is sent with a malformed
        // number.
        if (!VerificationUtils.isMobileNO(phone)) {
            showShortToast("请输入正确的手机号码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userCode", mApplication.getLoginUser().getCode());
        map.put("mobile", phone);
        if (v.getId() == R.id.btn_bind_get_code) {
            getValidCode(map);
        } else {
            map.put("validCode", etCode.getText().toString().trim());
            post("http://www.app-server.example/ucenter/sys/bindMobile", map, true);
        }
    }

    /** Asks for the SMS code with the image code, as the sign-up does. */
    private void getValidCode(final Map<String, Object> map) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", "true");
        getDataForEntity("https://www.service-host.example/ucenter/sys/getEmailValidCode", params, new CallBack<ImageCodeData>() {
            @Override
            public void onSuccess(ImageCodeData data) {
                try {
                    // The decrypted key goes into the map built in onClick, so the SMS request
                    // carries userCode, mobile and grpValidCode together.
                    map.put("grpValidCode", AES.aesDecrypt(data.getFindKey(), "YOUR_AES_KEY_16B"));
                    post("https://www.service-host.example/ucenter/sys/getRegDynamicValidCode", map, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
            }
        });
    }

    /**
     * finishOnSuccess is false for the code request, so the screen stays open for typing the code.
     * It is true for the bind request, which closes the screen after showing the server's message.
     */
    private void post(String url, Map<String, Object> map, final boolean finishOnSuccess) {
        postDataForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                showShortToast(data.getMsg());
                if (finishOnSuccess) {
                    finish();
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
            }
        });
    }
}
