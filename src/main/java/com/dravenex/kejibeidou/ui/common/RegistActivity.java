/*
 * Runs the registration screen. Five text fields each show a clear icon only while they hold text.
 * The code button checks the phone number, fetches a key from the server, decrypts it and sends it
 * with the number to request a verification code. The register button copies the trimmed field
 * values into the String fields, validates them in checkData and posts them in register. A
 * 90-second TimeCount disables the code button once a code has been sent. Both requests report
 * back through CallBack instances, and the user is told the result by toast.
 */
package com.dravenex.kejibeidou.ui.common;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.http.callback.CallBack;
import cn.net.emcc.frame.http.okhttp.OkHttpUtils;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.ImageCodeData;
import com.dravenex.kejibeidou.entity.ValidCodeEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.utils.VerificationUtils;
import com.dravenex.kejibeidou.utils.aes.AES;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 注册界面
 */
public class RegistActivity extends BaseWithTitleActivity {
    private static final String TAG = RegistActivity.class.getSimpleName();
    @BindView(R.id.et_regist_tel)
    EditText etTelephone;
    @BindView(R.id.img_regist_login_name_clear)
    ImageView imgLoginNameClear;
    @BindView(R.id.et_regist_code)
    EditText etValidCode;
    @BindView(R.id.img_regist_code_clear)
    ImageView imgValidCodeClear;
    @BindView(R.id.btn_get_regist_code)
    Button btnGetRegistCode;
    @BindView(R.id.et_regist_password)
    EditText etPassword;
    @BindView(R.id.img_regist_password_clear)
    ImageView imgPasswordClear;
    @BindView(R.id.et_regist_password_confirm)
    EditText etPasswordConfirm;
    @BindView(R.id.img_regist_password_confirm_clear)
    ImageView imgPasswordConfirmClear;
    @BindView(R.id.et_regist_truename)
    EditText etTruename;
    @BindView(R.id.img_regist_truename_clear)
    ImageView imgTruenameClear;
    @BindView(R.id.btn_regist_regist)
    Button btnRegist;
    @BindView(R.id.tv_regist_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_regist_login)
    TextView tvLogin;
    /**
     * Snapshots of the trimmed inputs, refreshed only when a button is clicked, so they can lag
     * behind what is typed; all start empty rather than null, so checkData never sees null.
     */
    private String telephone = "";
    private String validCode = "";
    private String password = "";
    private String password2 = "";
    private String truename = "";
    /**
     * Built once in initData and reused, so each successful code request restarts the same
     * countdown.
     */
    private TimeCount timeCount;
    /**
     * Shown while the register request is in flight and dismissed by both of its callbacks.
     */
    private Dialog loadingDialog;
    /**
     * One shared watcher serves all five text fields; afterTextChanged tells them apart by
     * comparing the Editable it receives with each field's own text buffer by identity.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Length zero hides the matching clear icon and any other length shows it, so clearing
            // a field by code also hides its icon.
            if (s == etTelephone.getText()) {
                if (s.length() == 0) {
                    imgLoginNameClear.setVisibility(View.GONE);
                } else {
                    imgLoginNameClear.setVisibility(View.VISIBLE);
                }
            } else if (s == etValidCode.getText()) {
                if (s.length() == 0) {
                    imgValidCodeClear.setVisibility(View.GONE);
                } else {
                    imgValidCodeClear.setVisibility(View.VISIBLE);
                }
            } else if (s == etPassword.getText()) {
                if (s.length() == 0) {
                    imgPasswordClear.setVisibility(View.GONE);
                } else {
                    imgPasswordClear.setVisibility(View.VISIBLE);
                }
            } else if (s == etPasswordConfirm.getText()) {
                if (s.length() == 0) {
                    imgPasswordConfirmClear.setVisibility(View.GONE);
                } else {
                    imgPasswordConfirmClear.setVisibility(View.VISIBLE);
                }
            } else if (s == etTruename.getText()) {
                if (s.length() == 0) {
                    imgTruenameClear.setVisibility(View.GONE);
                } else {
                    imgTruenameClear.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    protected void initViews() {
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it.
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, getString(R.string.regist), 0);
        // The dialog is created once here; register shows it and its callbacks dismiss it only if
        // it is still showing.
        loadingDialog = getProgressDialog("", getString(R.string.str_load));
        // 90,000 ms in total with a tick every 1,000 ms, so the button counts down about 90
        // seconds.
        timeCount = new TimeCount(90000, 1000);
    }

    @Override
    protected void setListener() {
        // Relies on initViews having bound the fields; a null field here would throw.
        etTelephone.addTextChangedListener(watcher);
        etValidCode.addTextChangedListener(watcher);
        etPassword.addTextChangedListener(watcher);
        etPasswordConfirm.addTextChangedListener(watcher);
        etTruename.addTextChangedListener(watcher);
    }

    @Override
    protected void setMoreAction() {

    }

    @Override
    @OnClick({R.id.img_regist_login_name_clear, R.id.img_regist_code_clear, R.id.btn_get_regist_code,
            R.id.img_regist_password_clear, R.id.img_regist_password_confirm_clear,
            R.id.img_regist_truename_clear, R.id.btn_regist_regist, R.id.tv_regist_agreement,
            R.id.tv_regist_login})
    public void onClick(View view) {
        // The base class handles the click first, then the switch acts on this screen's own view
        // ids.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_regist_login_name_clear:
                etTelephone.setText("");
                etTelephone.requestFocus();
                break;
            case R.id.img_regist_code_clear:
                etValidCode.setText("");
                etValidCode.requestFocus();
                break;
            case R.id.btn_get_regist_code:
                // The number is checked before any request is made, so an invalid number produces
                // a toast and no network call.
                telephone = etTelephone.getText().toString().trim();
                if (VerificationUtils.isMobileNO(telephone)) {
                    getImageCode(telephone);

                } else {
                    showShortToast("请输入正确的手机号码！");
                }
                break;
            case R.id.img_regist_password_clear:
                etPassword.setText("");
                etPassword.requestFocus();
                break;
            case R.id.img_regist_password_confirm_clear:
                etPasswordConfirm.setText("");
                etPasswordConfirm.requestFocus();
                break;
            case R.id.img_regist_truename_clear:
                etTruename.setText("");
                etTruename.requestFocus();
                break;
            case R.id.btn_regist_regist:
                // All five values are read and trimmed before validation, so leading or trailing
                // spaces never reach checkData or the server.
                telephone = etTelephone.getText().toString().trim();
                validCode = etValidCode.getText().toString().trim();
                password = etPassword.getText().toString().trim();
                password2 = etPasswordConfirm.getText().toString().trim();
                truename = etTruename.getText().toString().trim();
                if (checkData()) {
                    register();
                }
                break;
            case R.id.tv_regist_agreement:
                startActivity(UseAgreementActivity.class);
                break;
            case R.id.tv_regist_login:
                // Closing this screen returns to whatever screen opened it.
                finish();
                break;
        }
    }

    /**
     * Posts the five form values and, on a successful reply, shows the server's message and closes
     * the screen; a rejection or a transport failure leaves the form filled in so the user can
     * retry.
     */
    public void register() {
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", telephone);
        map.put("validCode", validCode);
        map.put("pass", password);
        map.put("confirm_pass", password2);
        map.put("realName", truename);
        postDataForEntity("https://www.service-host.example/ucenter/sys/register", map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                LogUtils.i(TAG, data.getMsg());
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Both branches show the server's message; only success also finishes the
                // activity.
                if (data.isSuccess()) {
                    showShortToast(data.getMsg());
                    finish();
                } else {
                    showShortToast(data.getMsg());
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                LogUtils.e(TAG, message);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                LogUtils.i(TAG, "erroytype=" + errorType);
                showShortToast(message);
            }
        });
    }

    /**
     * 验证检查
     * 检查手机号码、验证码、两次密码是否一致以及真实姓名格式
     */
    private boolean checkData() {
        // Checks stop at the first failure, show one toast and return false; the order is phone,
        // code, password, confirmation, then name.
        if (TextUtils.isEmpty(telephone)) {
            showShortToast("请输入手机号码！");
            return false;
        } else if (!VerificationUtils.isMobileNO(telephone)) {
            showShortToast("请输入正确的手机号码!");
            return false;
        } else if (TextUtils.isEmpty(validCode)) {
            showShortToast("请输入验证码!");
            return false;
        } else if (TextUtils.isEmpty(password)) {
            showShortToast("请输入密码!");
            return false;
        } else if (password.length() < 6) {
            showShortToast("密码长度不能小于6位!");
            return false;
        } else if (password.length() > 16) {
            showShortToast("密码长度不能大于16位!");
            return false;
        } else if (password.contains(" ")) {
            showShortToast("密码不能包含空格！");
            return false;
        } else if (TextUtils.isEmpty(password2)) {
            showShortToast("请输入确认密码!");
            return false;
        } else if (!password.equals(password2)) {
            showShortToast("两次密码不一致!");
            return false;

        } else {
            // Any char above 255 counts as 2 and any other as 1, so "张三ab" counts 2+2+1+1 = 6
            // against the limit of 20.
            int count = 0;
            char[] chars = truename.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                count += chars[i] > 255 ? 2 : 1;
            }
            // A name of 21 Latin letters counts 21 and fails here, while 11 Chinese characters
            // count 22 and also fail.
            if (count > 20) {
                showShortToast("真实姓名长度不能超过10个中文字符或者20个英文字符,数字");
                return false;
            } else {
                String regex = "^[0-9a-zA-Z\u4e00-\u9fa5]{1,20}$";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(truename);
                if (!matcher.find()) {
                    showShortToast("真实姓名不能含有特殊字符,只允许中文,英文和数字");
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair with non-null data counts as a sent code and
        // starts the countdown.
        if (requestCode == 277 && resultCode == 278) {
            if (data != null) {
                timeCount.start();
                showShortToast("验证码已发送!");
            }
        }
    }

    /**
     * 定义一个倒计时的内部类
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick greys the button and disables it; integer division turns 89,500 ms
            // remaining into "89".
            btnGetRegistCode.setBackgroundColor(Color.parseColor("#666666"));
            btnGetRegistCode.setClickable(false);//设置不能点击
            btnGetRegistCode.setText(millisUntilFinished / 1000 + "秒后可重新发送");//设置倒计时时间
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the label, clickability and drawable background are all
            // restored.
            btnGetRegistCode.setText("重获验证码");
            btnGetRegistCode.setClickable(true);//重新获得点击
            btnGetRegistCode.setBackgroundResource(R.drawable.btn_regist_code);
        }
    }

    //获取手机号验证码
    private void getImageCode(final String telephone) {
        // The query sends the single flag mobile=true; the phone number itself is passed on to
        // getRegValidCode only after decryption.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", "true");
        getDataForEntity("https://www.service-host.example/ucenter/sys/getEmailValidCode", map, new CallBack<ImageCodeData>() {
            @Override
            public void onSuccess(ImageCodeData data) {
                if (data != null) {

                    OkHttpUtils.getInstance().getOkHttpClient().cookieJar();

                    // An empty key shows a network-error toast and sends no second request.
                    String findkey = data.getFindKey();
                    if (!StringUtils.isEmpty(findkey)) {
                        String validCode = null;
                        try {
                            // Decryption or the follow-up request failing to start both land in
                            // the catch, which only logs, so the user sees no message.
                            validCode = AES.aesDecrypt(findkey, "YOUR_AES_KEY_16B");
                            getRegValidCode(telephone, validCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.e(TAG, "AES解密失败---" + findkey);
                        }
                    } else {
                        Toast.makeText(mActivity, "网络连接异常！", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {

            }
        });
    }

    /**
     * Sends the number with the decrypted value; any successful reply starts the countdown without
     * inspecting the returned entity.
     */
    public void getRegValidCode(String mobile, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("grpValidCode", code);
        postDataForEntity("https://www.service-host.example/ucenter/sys/getRegDynamicValidCode", map, new CallBack<ValidCodeEntity>() {
            @Override
            public void onSuccess(ValidCodeEntity data) {
                timeCount.start();
                showShortToast("验证码已发送!");
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                LogUtils.e(TAG, "获取验证码失败：" + message);
                // Error type 4098 shows a generic network message, types 2 and 5 show the server's
                // message, and any other type is only logged.
                if (errorType == 4098) {
                    showShortToast("网络异常！");
                } else if (errorType == 2 || errorType == 5) {
                    showShortToast(message);
                }
            }
        });

    }
}
