/*
 * Lists the companies the logged-in user belongs to and passes the chosen one on, depending on the
 * "action" extra. setMoreAction fetches the groups, and filterCompanies adds them to the list the
 * adapter shows, keeping only admin groups for "add_staff". A tap with "create_chat" opens
 * SelectGroupPictureActivity with the company id, name and group type 1. A tap with "add_staff"
 * opens EmployeeAddActivity for a result and finishes with RESULT_OK when that returns RESULT_OK.
 * Any other action leaves taps without effect.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.AddressBookHomeMyBookData;
import com.dravenex.kejibeidou.entity.AddressBookHomeMyBookEntity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * @desction：企业选择Activit
 *
 */
public class CompanySelectActivit extends BaseWithTitleActivity {

	private static String TAG = CompanySelectActivit.class.getSimpleName();
	@BindView(R.id.lv_activity_company_select_list)
	ListView mLvCompanySelectList;
	private Dialog progressDialog;
	private CommonAdapter<AddressBookHomeMyBookEntity> commonAdapter;
	/**
	 * The adapter holds this same list, so it is filled in place and then followed by
	 * notifyDataSetChanged.
	 */
	List<AddressBookHomeMyBookEntity> companies = new ArrayList<AddressBookHomeMyBookEntity>();
	//此Activit的用来启动页面的Action
	private String actionStr = null;
	private final int REQUEST_ADD_STAFF = 10;

	/**
	 * Bundle keys used for the company id and name passed to the next screen.
	 */
	public static String GROUP_USER_ID = "groupUsersId";
	public static String GROUP_NAME = "groupName";

	@Override
	protected void initPreViewAction() {
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			actionStr = bundle.getString("action");
		}
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_company_select);
		ButterKnife.bind(mActivity);
	}

	@Override
	protected void initData() {
		progressDialog = getProgressDialog(
				getString(R.string.str_emcc_employee_select_title),
				getString(R.string.str_load));
		setRightText(R.drawable.back,
				getString(R.string.str_emcc_employee_select_title), "");
		commonAdapter = new CommonAdapter<AddressBookHomeMyBookEntity>(this.mActivity,
				R.layout.item_activity_company_select_list, companies) {
			@Override
			protected void convert(final ViewHolder viewHolder,
					final AddressBookHomeMyBookEntity item, int position) {
				viewHolder.setText(R.id.tv_company_select_name, item.getName());
				// 已认证企业显示认证标识
				if(1 == item.getState()) {
					viewHolder.setVisible(R.id.iv_head_authentication_icon, true);
				} else {
					viewHolder.setVisible(R.id.iv_head_authentication_icon, false);
				}

				ImageView tvCompanyLogo =viewHolder.getView(R.id.tv_company_select_img);
				ImageLoaderUtils.getInstance().loadHeadEnterpriseImage(mActivity, item.getHead(), tvCompanyLogo);
			}
		};
		mLvCompanySelectList.setAdapter(commonAdapter);

	}

	@Override
	protected void setListener() {
		mLvCompanySelectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putString(GROUP_USER_ID, companies.get(position).getId());
				// Comparing from the literal means a null actionStr simply matches neither branch.
				if("create_chat".equals(actionStr)) {
					bundle.putString(GROUP_NAME, companies.get(position).getName());
					bundle.putInt("group_type", 1);
					startActivity(SelectGroupPictureActivity.class, bundle);
				}else if("add_staff".equals(actionStr)) {
					startActivityForResult(EmployeeAddActivity.class, bundle, REQUEST_ADD_STAFF);
				}
			}
		});
	}

	@Override
	protected void setMoreAction() {
		getGroupsByUser();
	}

	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK from the add-staff screen is passed back to this screen's caller, which
		// closes this screen too.
		if(RESULT_OK == resultCode) {
			switch (requestCode) {
				case REQUEST_ADD_STAFF:
					setResult(RESULT_OK);
					mActivity.finish();
					break;
			}
		}
	}


	/**
	 * Appends to companies without clearing it. For example, with "add_staff" and three groups of
	 * which one has isAdmin true, one row is added; for any other action all three are added.
	 */
	private void filterCompanies(List<AddressBookHomeMyBookEntity> groups) {
		if("add_staff".equals(actionStr)) {
			for (AddressBookHomeMyBookEntity group : groups) {
				if(group.isAdmin()) {
					companies.add(group);
				}
			}
		} else {
			companies.addAll(groups);
		}
	}


	/**
	 *获取用户所在的所有企业
	 */
	private void getGroupsByUser() {
		progressDialog.show();
		Map<String, String> map = new HashMap<String, String>();
		map.put("userCode", mApplication.getLoginUser().getCode());
		String url =  "http://www.app-server.example/ucenter/exgroup/getAllGroupsByUser";
		getDataForEntity(url, map, new CallBack<AddressBookHomeMyBookData>() {
			@Override
			public void onSuccess(AddressBookHomeMyBookData data) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// A null response, an unsuccessful one, or a null group list leaves the list
				// unchanged; the dialog has already been dismissed.
				if (data != null && data.isSuccess()&& data.getGroupBaseList()!=null) {
					filterCompanies(data.getGroupBaseList());
					commonAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(Exception e, String message, int errorType) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// 网络错误
				if(errorType == 4099){
					showShortToast(message);
				}
			}
		});

	}

}
