/*
 * Collects feedback text and an email address, checks both, and posts them as feedback for the
 * logged-in user. A click on rightlayout runs verify, which stops at the first failed check with a
 * toast. verify calls uploadFeedback only when both fields are non-blank and the email matches the
 * pattern. The progress dialog created in initData is shown for the request, dismissed in both
 * callbacks, and success closes the screen.
 */
package com.dravenex.kejibeidou.ui.me;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyOpinionActivity extends BaseWithTitleActivity {

	/**
	 * 意见反馈内容
	 */
	@BindView(R.id.editText_feedback_activity_my_opinion)
	EditText feedback;
	@BindView(R.id.et_email)
	EditText email;
    private Dialog dialog;


	@Override
	protected void initViews() {
		setContentView(R.layout.activity_my_opinion);
		// The feedback and email fields are null until this bind call fills them.
		ButterKnife.bind(mActivity);
	}

	@Override
	protected void initData() {
		setRightText(R.drawable.back, "意见反馈", "提交");
        // The dialog is created once and reused for every submission.
        dialog=getProgressDialog("","");
	}

	@Override
	protected void setMoreAction() {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			//提交意见
			case R.id.rightlayout:
				verify();
				break;
		}
	}

	private void verify(){
		if(StringUtils.isEmpty(feedback.getText().toString().trim())){
			showShortToast("请输入意见反馈内容");
		}else if(StringUtils.isEmpty(email.getText().toString().trim())){
			showShortToast("邮箱地址不能为空");
		}else{
			String regex = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(email.getText().toString().trim());
			if(m.matches()){
				uploadFeedback();
			}else{
				showShortToast("请输入正确的邮箱地址");
			}
		}
	}


	/**
	 * 上传意见反馈的内容
	 */
	private void uploadFeedback() {
        dialog.show();
		String url = "http://www.app.example/ucenter/sys/feedback";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userCode", mApplication.getLoginUser().getCode());
		// The opinion is sent untrimmed, while the email is trimmed; verify used trimmed copies
		// only for its blank checks.
		map.put("opinion", feedback.getText().toString());
		map.put("clientType", "2");
		map.put("email",email.getText().toString().trim());
		postDataForEntity(url, map, new CallBack<MessagesEntity>() {

			@Override
			public void onSuccess(MessagesEntity data) {
                dialog.dismiss();
				showShortToast("建议反馈成功");
				// The screen closes only on success; on failure it stays open with the typed text
				// so the user can resubmit.
				finish();
			}

			@Override
			public void onFailure(Exception e, String message, int errorType) {
                dialog.dismiss();
				showShortToast(message);
			}
		});
	}

}
