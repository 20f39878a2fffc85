/*
 * Collects a sign-up for an activity: name, mobile number and any extra fields the activity
 * defines. These are posted either as a new sign-up (signUpState 1) or as an edit of an existing
 * one (signUpState 2). initPreViewAction reads the intent extras that drive everything else.
 * initViews builds one SignUpView per extra field into signUpViewArrayList, and verify reads those
 * views back in the same order to fill uploadExtendArrayList. A successful create returns
 * RESULT_OK to the caller; a successful edit broadcasts refresh and finish intents and clears the
 * related chat notification.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.base.ChatManageActivity;
import com.dravenex.kejibeidou.entity.Extend;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.utils.VerificationUtils;
import com.dravenex.kejibeidou.view.SignUpView;
import com.xizue.thinkchatsdk.TCChatManager;
import com.xizue.thinkchatsdk.entity.TCNotifyVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我要报名
 */
public class JoiningActivity extends BaseWithTitleActivity{
    @BindView(R.id.linearLayout_activity_joining)
    LinearLayout linearLayout;
    @BindView(R.id.editText_participant_activity_joining)
    EditText participant;
    @BindView(R.id.editText_mobile_activity_joining)
    EditText mobile;
    @BindView(R.id.btn_click_handle)
    Button button;

    private String activityCode;
    private Dialog progressDialog;
    /**
     * 1 means a first sign-up and 2 means editing one. The intent default of 0 builds no fields,
     * leaves the button text as laid out, and makes verify send nothing.
     */
    private int signUpState;

    /**
     * Field definitions from the intent. The views built from them and the values collected at
     * submit share this index order.
     */
    private ArrayList<Extend> extendArrayList = new ArrayList<>();
    private ArrayList<SignUpView> signUpViewArrayList = new ArrayList<>();
    private ArrayList<Extend> uploadExtendArrayList = new ArrayList<>();

    private String participantName;
    private String mobileNum;
    private String signupCode;
    /**
     * The chat notification that led to this screen, if any; it is removed after a successful
     * edit.
     */
    private TCNotifyVo notify;

    @Override
    protected void initPreViewAction() {
        super.initPreViewAction();
        Intent intent = getIntent();
        activityCode = intent.getStringExtra("activityCode");
        signUpState = intent.getIntExtra("signUpState", 0);
        extendArrayList = (ArrayList<Extend>) intent.getSerializableExtra("extendList");
        signupCode = intent.getStringExtra("signUpCode");
        notify = (TCNotifyVo) intent.getSerializableExtra("notify");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_joining);
        ButterKnife.bind(mActivity);

        progressDialog = getProgressDialog("","");
        // Prefills from the logged-in user, taking the login name as the mobile number.
        participant.setText(mApplication.getLoginUser().getName());
        mobile.setText(mApplication.getLoginUser().getLoginName());
        // For a new sign-up, each field shows only its name and starts empty.
        if(!extendArrayList.isEmpty() && signUpState == 1){
            for(int i = 0; i < extendArrayList.size();i++) {
                SignUpView signUpView = new SignUpView(mActivity, extendArrayList.get(i).getName());
                linearLayout.addView(signUpView);
                signUpViewArrayList.add(signUpView);
            }
        }

        // For an edit, each field shows its display name and the value submitted before.
        if(!extendArrayList.isEmpty() && signUpState == 2){
            for(int i = 0; i < extendArrayList.size();i++) {
                SignUpView signUpView = new SignUpView(mActivity, extendArrayList.get(i).getFieldShowName(),
                        extendArrayList.get(i).getFieldValue());
                linearLayout.addView(signUpView);
                signUpViewArrayList.add(signUpView);
            }
        }
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "我要报名","");
        // The button label follows the mode; any other state keeps the layout's text.
        if(signUpState == 1){
            button.setText("报名");
        }else
            if(signUpState == 2){
            button.setText("重新报名");
        }
    }

    @Override
    protected void setMoreAction() {

    }

    @Override
    @OnClick({R.id.leftlayout, R.id.btn_click_handle})
    public void onClick(View v){
        super.onClick(v);
        switch (v.getId()){
            case R.id.leftlayout:
                finish();
                break;

            case R.id.btn_click_handle:
                verify();
                break;
        }
    }

    private void verify(){
        // The name is checked after trimming but stored untrimmed, so surrounding spaces are sent
        // as typed.
        if(StringUtils.isEmpty(participant.getText().toString().trim())){
            showShortToast("用户名不能为空");
            return;
        }
        participantName = participant.getText().toString();

        String tel = mobile.getText().toString().trim();

        // Unlike the name, the mobile number is both validated and stored trimmed.
        if(!VerificationUtils.isMobileNO(tel)){
            showShortToast("请输入正确的手机号码");
            return;
        }
        mobileNum = mobile.getText().toString().trim();

        // rebuild the extra fields on every attempt so retries don't send duplicates
        uploadExtendArrayList.clear();
        // Field names are numbered from 1 by position, so the third view is sent as Extend3
        // whatever its title. An empty field stops the whole submit with a toast naming its title,
        // leaving the list partly filled until the next attempt clears it.
        int extendNum = 0;
        for(SignUpView signUpView : signUpViewArrayList){
            extendNum++;
            if(StringUtils.isEmpty(signUpView.getText())){
                showShortToast(signUpView.getTitle()+"不能为空");
                return;
            }
            Extend extend = new Extend();
            extend.setFieldName("Extend"+extendNum);
            extend.setFieldValue(signUpView.getText());
            uploadExtendArrayList.add(extend);
        }

        switch (signUpState){
            case 1:
                uploadData();
                break;

            case 2:
                edit();
                break;

        }

    }

    private void uploadData(){
        // The dialog is shown here and dismissed in both the success and the failure callback.
        progressDialog.show();
        String url = "http://www.app-host.example/activity/Signup/Create";
        Map<String,Object> map = new HashMap<>();
        // The payload is the activity code, name, mobile and the numbered extra fields as a list
        // of Extend objects.
        map.put("activityCode",activityCode);
        map.put("name",participantName);
        map.put("mobile",mobileNum);
        map.put("extends",uploadExtendArrayList);
        postDataForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                showShortToast(data.getMsg());
                // RESULT_OK tells the calling screen that a sign-up was created, before this
                // screen closes.
                setResult(RESULT_OK);
                finish();
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
                progressDialog.dismiss();
            }
        });
    }

    private void edit(){
        String url = "http://www.app-host.example/activity/signup/edit";
        Map<String,Object> map = new HashMap<>();
        // An edit addresses the existing sign-up by its own code instead of the activity code.
        map.put("code",signupCode);
        map.put("name",participantName);
        map.put("mobile",mobileNum);
        map.put("extends",uploadExtendArrayList);
        postDataForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                showShortToast(data.getMsg());
                // Other screens are told to refresh their sign-up list and to close, and then this
                // one finishes.
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_SIGN_UP_LIST"));
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.FINISH_ACTIVITY"));
                finish();
                // Only when the screen was opened from a notification: delete it from the chat
                // manager and broadcast, so that system-message views update.
                if(null != notify){
                    TCChatManager.getInstance().deleteNotify(notify);
                    sendBroadcast(new Intent("com.xizue.thinkchat.intent.action.ACTION_NOTIFY_SYSTEM_MESSAGE"));
                }
                // Skipped when the sign-up code is empty, since this deletion is keyed by that
                // code.
                if(!StringUtils.isEmpty(signupCode)) {
                    ChatManageActivity.deleteNotifyBaseOperation("22", signupCode);
                }

            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
            }
        });
    }
}
