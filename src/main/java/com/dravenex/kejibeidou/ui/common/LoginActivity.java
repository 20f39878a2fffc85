/*
 * Signs a user in with a login name and password, then moves on to the home screen. Saved values
 * prefill both fields, and text watchers show each clear icon only while its field has text. The
 * login button validates both fields before login posts them. On success, login stores the user,
 * picks the current enterprise, copies user details into the chat layer through loginXmpp, and
 * opens HomeActivity only if ChatCommon then reports a login. progressDialog is created in
 * initData and is shown and dismissed around each request, so initData must run before any login
 * call.
 */
package com.dravenex.kejibeidou.ui.common;

import android.app.Dialog;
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

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.entity.LoginUserData;
import com.dravenex.kejibeidou.entity.LoginUserEntity;
import com.dravenex.kejibeidou.entity.MeOfEnterpriseEntity;
import com.dravenex.kejibeidou.ui.home.HomeActivity;
import com.dravenex.kejibeidou.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseWithTitleActivity {
    private static final String TAG = LoginActivity.class.getSimpleName();
    @BindView(R.id.et_login_login_name)
    EditText etUserName;
    @BindView(R.id.et_login_password)
    EditText etPassWord;
    @BindView(R.id.tv_login_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_login_regist)
    TextView tvRegist;
    @BindView(R.id.btn_login_login)
    Button btnLogin;
    @BindView(R.id.img_login_login_name_clear)
    ImageView imgUserNameClear;
    @BindView(R.id.img_login_password_claer)
    ImageView imgPasswordClear;

    /**
     * Latest trimmed values, read from the fields when the login button is pressed.
     */
    private String loginName;
    private String password;

    private Dialog progressDialog = null;

    @Override
    protected void initViews() {
        // Binds the views, then fills both fields from the "loginName" and "password" preferences,
        // passing "" as the default for each.
        setContentView(R.layout.activity_login);
        ButterKnife .bind(this) ;
        //回显用户名和密码
        etUserName .setText((String)SharedPreferencesUtils.initSharedPreferences(mActivity).get("loginName", ""));
        etPassWord .setText((String)SharedPreferencesUtils.initSharedPreferences(mActivity).get("password", ""));
    }


    @Override protected void initData() {
        setText("", getString(R.string.login), "");
        // The dialog is built once here and reused for every login attempt.
        progressDialog = getProgressDialog(getString(R.string.login),getString(R.string.str_load));
    }


    @Override protected void setListener() {
        // Keeps the base class listeners before adding the two watchers.
        super.setListener();
        /**
         * 添加TextWatcher事件，监听文本的变化，做出相应的操作
         */
        etUserName .addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void afterTextChanged(Editable editable) {

                // Only the final text length matters, so typing, pasting and clearing all end up
                // here.
                if (editable.length() == 0) {
                    //没有字  隐藏删除图标
                    imgUserNameClear.setVisibility(View.GONE);
                } else {
                    //有字 显示的删除图标
                    imgUserNameClear.setVisibility(View.VISIBLE);
                }
            }
        });
        etPassWord .addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void afterTextChanged(Editable editable) {

                if (editable.length() == 0) {
                    //没有字  隐藏删除图标
                    imgPasswordClear.setVisibility(View.GONE);
                } else {
                    //有字 显示的删除图标
                    imgPasswordClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    protected void setMoreAction() {

    }

    /**
     * desc 登录
     *
     * @param loginName 登录名
     * @param password  密码
     */
    public void login(final String loginName, final String password) {

        // The dialog is shown before the request and dismissed in both callbacks, each of which
        // checks isShowing first.
        progressDialog.show();
        // The request body holds exactly two keys, loginName and password.
        Map<String, Object> map = new HashMap<>();
        map.put("loginName", loginName);
        map.put("password", password);
        postDataForEntity("https://www.service-host.example/ucenter/sys/login", map,
                          new CallBack<LoginUserData>() {
                              @Override public void onSuccess(LoginUserData data) {

                                  if(progressDialog.isShowing()){
                                      progressDialog.dismiss();
                                  }
                                  LoginUserEntity loginUser = data.getLoginUser();
                                  ArrayList<MeOfEnterpriseEntity> meOfEnterprises = data.getEnterpriseList();
                                  // A success without a login user only dismisses the dialog and
                                  // leaves the screen as it is.
                                  if(loginUser!=null){
                                      mApplication.setLoginUserInfo(loginUser, meOfEnterprises);
                                      mApplication.saveLoginInfo(mActivity,loginName,password);
                                      // The current enterprise is the first one in the returned
                                      // list; when the list is null or empty, a placeholder with
                                      // id "1" and the app name is used, so this branch always
                                      // sets an enterprise.
                                      if(meOfEnterprises != null){
                                          if(meOfEnterprises.size() == 0){
                                              MeOfEnterpriseEntity meOfEnterprise = new MeOfEnterpriseEntity();
                                              meOfEnterprise.setId("1");
                                              meOfEnterprise.setName(getString(R.string.app_name));
                                              mApplication.setEnterprise(meOfEnterprise);
                                          }else{
                                              mApplication.setEnterprise(meOfEnterprises.get(0));
                                          }
                                      }else{
                                          MeOfEnterpriseEntity meOfEnterprise = new MeOfEnterpriseEntity();
                                          meOfEnterprise.setId("1");
                                          meOfEnterprise.setName(getString(R.string.app_name));
                                          mApplication.setEnterprise(meOfEnterprise);
                                      }
                                      // Chat details are stored before the check; HomeActivity
                                      // opens and this screen closes only if ChatCommon.isLogin
                                      // then returns true, and otherwise the user stays here with
                                      // no message.
                                      loginXmpp(loginUser);
                                      if(ChatCommon.isLogin(mActivity)){
                                          startActivity(HomeActivity.class);
                                          finish();
                                      }
                                  }
                              }

                              @Override public void onFailure(Exception e, String message, int
                                      errorType) {

                                  if(progressDialog.isShowing()){
                                      progressDialog.dismiss();
                                  }
                                  // Each failure message is shown as a toast, except for error
                                  // type 4101, which stays silent.
                                  if(errorType !=4101){
                                      showShortToast(message);
                                  }
                              }
                          });
    }

    @Override
    @OnClick({R.id.img_login_login_name_clear,R.id.img_login_password_claer,R.id.tv_login_forget_password,R.id.tv_login_regist,R.id.btn_login_login})
    public void onClick(View view) {
        // Dispatches the two clear icons, the forgotten-password and register links, and the login
        // button.
        switch (view.getId()){
            case R.id.img_login_login_name_clear:   //清除userName
                // Clearing also focuses the field so the user can retype at once; the watcher then
                // hides the icon.
                etUserName .setText("");
                etUserName .requestFocus();
                break;
            case R.id.img_login_password_claer: //清除密码
                etPassWord .setText("");
                etPassWord .requestFocus() ;
                break;
            case R.id.tv_login_forget_password: //忘记密码
                startActivity(ForgetPasswordActivity.class);
                break;
            case R.id.tv_login_regist:  //注册
                startActivity(RegistActivity.class);
                break;
            case R.id.btn_login_login:  //登录
                // Both values are trimmed, so leading and trailing spaces in the password are not
                // sent; if either value is empty after trimming, a long toast appears instead of a
                // call to login.
                loginName = etUserName .getText() .toString().trim();
                password = etPassWord.getText().toString().trim();
                if (TextUtils.isEmpty(loginName)
                        || TextUtils.isEmpty(password)) {
                    Toast.makeText(this,
                                   "用户名或密码不能为空！",
                                   Toast.LENGTH_LONG).show();
                } else {
                    login(loginName,password) ;
                }
                break;
            }
    }

    /**
     * Copies the user's code into uid, its graphic URL into both head sizes and its name into
     * nickname before saving, so the stored chat result carries these fields; ChatCommon then gets
     * the same code as uid and the token.
     */
    private void loginXmpp(LoginUserEntity loginUser) {

        loginUser .setUid(loginUser .getCode());
        loginUser.setHeadlarge(loginUser.getGraphicUrl());
        loginUser.setHeadsmall(loginUser.getGraphicUrl());
        loginUser.setNickname(loginUser.getName());
        ChatCommon.saveLoginResult(mActivity,loginUser);
        ChatCommon.setUid(loginUser.getCode());
        ChatCommon.setToken(loginUser.getmToken());
    }
}
