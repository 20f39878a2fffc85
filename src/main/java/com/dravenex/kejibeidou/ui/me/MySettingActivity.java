package com.dravenex.kejibeidou.ui.me;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.AppManager;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.entity.TCGroupSchema;
import com.dravenex.kejibeidou.entity.TCUserSchema;
import com.dravenex.kejibeidou.ui.common.AppCacheActivity;
import com.dravenex.kejibeidou.utils.DBUtils;
import com.dravenex.kejibeidou.utils.FileUtil;
import com.dravenex.kejibeidou.utils.ToastUtils;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.xizue.thinkchatsdk.TCChatManager;

import java.io.File;

public class MySettingActivity extends BaseWithTitleActivity {

	@BindView(R.id.textView_cache_activity_my_setting)
	TextView cache;

	@BindView(R.id.textView_version_activity_my_setting)
	TextView version;

	@BindView(R.id.btn_click_handle)
	Button btnSave;

	private Dialog progressDialog;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_my_setting);
		ButterKnife.bind(mActivity);
		setRightText(R.drawable.back, "设置", "");
	}

	@Override
	protected void initData() {
		cache.setText(getCacheSize());
		// The label is "V" followed by versionName, so 1.2.0 shows as V1.2.0.
		version.setText("V" + getPackageInfo().versionName);
		btnSave.setText("退出登录");

	}

	@Override
	protected void setMoreAction() {

	}

	@OnClick({R.id.clickCommonItemView_modifyPass_activity_my_setting, R.id.relativeLayout_clearCache_activity_my_setting, R.id.clickCommonItemView_copyright_activity_my_setting, R.id.relativeLayout_version_activity_my_setting, R.id.btn_click_handle})
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			// 退出登录
			case R.id.btn_click_handle:
				// exitApp runs only from the confirm button; the cancel listener adds no action of
				// its own.
				new EmccAlertDialog(mActivity).builder()
        				.setMsg("您确认要退出当前账号吗?")
								.setPositiveButton("确认", new View.OnClickListener() {
        					@Override
        					public void onClick(View v) {
									exitApp();
        					}
        				})
								.setNegativeButton("取消", new View.OnClickListener() {
        					@Override
        					public void onClick(View v) {
        				    }
        				}).show();
				break;
			// 修改密码
			case R.id.clickCommonItemView_modifyPass_activity_my_setting:
				startActivity(ModifyPasswordActivity.class);
				break;
			// 清理缓存
			case R.id.relativeLayout_clearCache_activity_my_setting:
				new EmccAlertDialog(mActivity).builder()
        				.setMsg("您确认要清理缓存吗?")
								.setPositiveButton("确认", new View.OnClickListener() {
        					@Override
        					public void onClick(View v) {
        						clearCache();
        					}
        				})
								.setNegativeButton("取消", new View.OnClickListener() {
        					@Override
        					public void onClick(View v) {

        				    }
        				}).show();
				break;
			// 版权信息
			case R.id.clickCommonItemView_copyright_activity_my_setting:
				// This case has no break and falls through to default, which only breaks, so the
				// result is the same.
				Intent intent=new Intent(mActivity, CopyrightActivity.class);
				startActivity(intent);
			default:
				break;
		}
	}

	/**
	 * 获得缓存
	 *
	 */
	private String getCacheSize() {
		// Only the download root directory is measured. A total of 0 bytes keeps the literal 0KB
		// instead of formatting it with formatFielSize.
		long fileSize = 0;
		String cacheSize = "0KB";
		File filesDir = new File(FileUtil.getDownloadRootDir(mActivity));
		fileSize += FileUtil.getDirSize(filesDir);
		if (fileSize != 0)
			cacheSize = FileUtil.formatFielSize(fileSize);
		return cacheSize;
	}

	/**
	 * 获得版本信息
	 */
	private PackageInfo getPackageInfo() {
		// pi stays null when the package lookup fails, and both return paths hand back the same
		// variable.
		PackageInfo pi = null;
		try {
			PackageManager pm = getPackageManager();
			pi = pm.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return pi;
		}
		return pi;
	}

	private void clearCache() {
		// A new dialog is made for each clearing run and kept in the field so handleMessage can
		// dismiss it.
		progressDialog = getProgressDialog("", "清理中，请稍后...");
		progressDialog.show();
		// The no-argument Handler binds to the Looper of the thread that creates it, the UI thread
		// here, so handleMessage can update the label and show toasts.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					// The isShowing check avoids dismissing a dialog that is already closed.
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					cache.setText("0KB");
					ToastUtils.showToast(mActivity, "清除成功");
				} else {
					ToastUtils.showToast(mActivity, "清除失败");
				}
			}
		};
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message msg = new Message();
				try {
					// The 1200 ms pause comes before the deletion, so the progress dialog stays
					// visible for at least that long.
					Thread.sleep(1200);
					FileUtil.clearDownloadFile();
					msg.what = 1;
				} catch (InterruptedException e) {
					e.printStackTrace();
					msg.what = 1;
				}
				// sendMessage hands the outcome back to the UI thread, where only what == 1 takes
				// the success branch.
				handler.sendMessage(msg);
			}
		}).start();


	}

	/**
	 * 退出应用程序
	 */
	private void exitApp() {

		// 清空即时通讯的本地群组和用户数据
		DBUtils.getInstance().init(mActivity);
		// Both chat tables are emptied through the session that init set up, so the next login
		// starts with no stored groups or users.
		DBUtils.getInstance().getDaoSession().deleteAll(TCGroupSchema.class);
		DBUtils.getInstance().getDaoSession().deleteAll(TCUserSchema.class);
		// 清空登录记录
		SharedPreferences preferences = mActivity.getSharedPreferences("login_shared", mActivity.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Only the login key is removed from login_shared and other keys stay. commit writes
		// synchronously, so the key is gone before the activities close.
		editor.remove("login");
		editor.commit();
		// 清空即时通讯的uid和token
		ChatCommon.setUid("");
		ChatCommon.setToken("");
		// 退出即时通讯
		TCChatManager.getInstance().logoutXmpp();

		// Any registered receiver for this action hears of the logout before the login info is
		// cleared.
		mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.ACTION_LOGIN_OUT"));
		// 清空登录信息
		mApplication.clearLoginInfo(mActivity);
		// 退出所有activity
		AppManager.getAppManager().finishAllActivity();
		// 打开AppCacheActivity
		startActivity(new Intent(mActivity, AppCacheActivity.class));
	}
}
