/*
 * Shows one enterprise's management page and opens editors for its logo, website, introduction,
 * products, staff, admins and certification, or dissolves it. getGroupDetail fetches details for
 * the id from the launching intent, stores them in group and calls initGroup to fill the rows. It
 * runs from setMoreAction, on editor results for RETURN_REFRESH, after a description save, and on
 * each enterprise-authentication broadcast. The click handlers share the group field and wait for
 * it to be loaded. Dissolving posts to the server, broadcasts the dissolved id and closes the
 * page.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.AddressBookGroupDetailData;
import com.dravenex.kejibeidou.entity.AddressBookGroupDetailEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.application.EmccRichEditorActivity;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.dravenex.kejibeidou.view.SelectCommonItemView;
import com.dravenex.kejibeidou.view.TextCommonItemView;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：企业、机构管理<br/>
 */
public class EmccCompanyManage1Activity extends BaseWithTitleActivity {
    /**
     * Created in initData with the page title and loading text; each network call shows it and
     * both callbacks dismiss it, so initData must run before any request.
     */
    private Dialog progressDialog;

    private static String TAG = EmccCompanyManage1Activity.class.getSimpleName();

    @BindView(R.id.iv_head_authentication_icon)
    ImageView ivAuthenticationIcon;
    @BindView(R.id.iv_activity_company_manage_company_logo)
    ImageView ivManageLogo;
    @BindView(R.id.cciv_activity_company_manage_name)
    TextView ccivCompanyManageName;
    @BindView(R.id.cciv_activity_company_manage_staff)
    SelectCommonItemView ccivManageStaff;
    @BindView(R.id.cciv_activity_company_set_admin)
    SelectCommonItemView ccivSetAdmin;
    @BindView(R.id.cciv_activity_company_manage_company_url)
    SelectCommonItemView ccivManageUrl;
    @BindView(R.id.cciv_activity_company_manage_company_introduce)
    SelectCommonItemView ccivManageIntroduce;
    @BindView(R.id.cciv_activity_company_manage_company_accomplish)
    SelectCommonItemView ccivManageAccomplish;
    @BindView(R.id.btn_dissolve_enterprise)
    Button btnDissolveEnterprise;

    @BindView(R.id.cciv_activity_company_manage_company_video)
    TextCommonItemView ccivManageVideo;

    /**
     * Null until the first detail request returns an enterprise; click handlers reach it only
     * through groupIsLoaded.
     */
    private AddressBookGroupDetailEntity group;

    /**
     * Extra keys: GROUP_ID is read from the launching intent here, and both keys are passed on to
     * the product page.
     */
    public static final String GROUP_CREATOR = "group_creator";
    public static final String GROUP_ID = "group_id";

    /**
     * Confirmation dialog built once in initData; its positive button is the only caller of
     * dissolveGroup.
     */
    private EmccAlertDialog alert = null;

    /**
     * Request code for editors whose successful return triggers a fresh getGroupDetail.
     */
    private final int RETURN_REFRESH = 10;

    /**
     * Enterprise id sent as orgId by getGroupDetail; it is null if the intent lacks the GROUP_ID
     * extra.
     */
    private String groupId;

    @Override
    protected void initPreViewAction() {
        if (getIntent() != null) {
            groupId = getIntent().getStringExtra(GROUP_ID);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_emcc_company_manage_1);
        // Binding must follow setContentView so the annotated fields find their views.
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setStartBarTint(false);
        setTitleBarTint(android.R.color.transparent);
        progressDialog = getProgressDialog(getString(R.string.str_emcc_company_manage_manage_title), getString(R.string.str_load));

        // The video row is disabled, and this page binds no click for it.
        ccivManageVideo.setEnabledNot(false);

        // Builds the dissolve confirmation; the cancel listener does nothing further.
        alert = new EmccAlertDialog(mActivity).builder();
        alert.setMsg(getString(R.string.str_emcc_dissolve_enterprise_info))
                .setPositiveButton(getString(R.string.str_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //连接网络
                        dissolveGroup();
                    }
                }).setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Registered here and unregistered in onDestroy, so the receiver lives only as long as
        // this activity, and each matching broadcast reloads the details.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.xizue.thinkchat.intent.action.ACTION_NOTIFY_ENTERPRISE_AUTHENTICACTION");
        registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Reloads the enterprise details when the authentication-notice action arrives, so the
     * certification rows follow the latest server state.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.xizue.thinkchat.intent.action.ACTION_NOTIFY_ENTERPRISE_AUTHENTICACTION".equals(action)) {
                getGroupDetail();
            }
        }
    };

    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    protected void setMoreAction() {
        getGroupDetail();
    }

    /**
     * Fills the rows from group; callers invoke it only after a non-null group arrives. State 1 is
     * the certified branch: it shows the badge and, for the creator, the admin row, while
     * otherwise applyState picks the pending or not-applied hint.
     */
    private void initGroup() {

        //企业认证view
        if (1 == group.getState()) {
            //公司已认证
            ivAuthenticationIcon.setVisibility(View.VISIBLE);
            ccivManageAccomplish.setHint(getString(R.string.str_create_company_yes_attestation));

            //是否为创建者
            if (this.mApplication.getLoginUser().getCode().equals(this.group.getCreator())) {
                ccivSetAdmin.setVisibility(View.VISIBLE);
                ccivSetAdmin.setArrowVisibility(true);
                ccivSetAdmin.setHint("");
            } else {
                ccivSetAdmin.setVisibility(View.GONE);
            }
        } else {
            //公司未认证
            ivAuthenticationIcon.setVisibility(View.GONE);
            // An applyState of 1 shows the awaiting-review hint; every other value falls to the
            // not-applied text.
            if (1 == this.group.getApplyState()) {
                //申请中
                ccivManageAccomplish.setHint(getString(R.string.str_create_company_await_attestation));
            } else {
                //未申请
                ccivManageAccomplish.setHint(getString(R.string.str_create_company_no1_attestation));
            }

            // While uncertified, the admin row loses its arrow and shows the go-certify text as
            // its hint.
            ccivSetAdmin.setArrowVisibility(false);
            ccivSetAdmin.setHint(getString(R.string.str_create_company_go_attestation_statr));
        }


        // Example: a getMemberCount() of 12 gives the hint "12人"; 0 or less falls to the no-staff
        // text.
        if (this.group.getMemberCount() > 0) {
            ccivManageStaff.setHint(this.group.getMemberCount() + "人");
        } else {
            ccivManageStaff.setHint(getString(R.string.str_create_company_no_staff));
        }

        // The introduction and website rows show a no-data hint only when their field is empty,
        // and an empty hint otherwise.
        if (StringUtils.isEmpty(group.getDescription())) {
            ccivManageIntroduce.setHint(getString(R.string.str_create_company_no_date));
        } else {
            ccivManageIntroduce.setHint("");
        }

        if (StringUtils.isEmpty(group.getUrl())) {
            ccivManageUrl.setHint(getString(R.string.str_create_company_no_date));
        } else {
            ccivManageUrl.setHint("");
        }


        ImageLoaderUtils.getInstance().display(mActivity, group.getHead(), ivManageLogo,
                R.drawable.img_default_company_header, R.drawable.img_default_company_header);
        ccivCompanyManageName.setText(group.getName());

        // Only uncertified enterprises get the dissolve button made visible here; the click
        // handler checks the state again before showing the confirmation.
        if (1 != group.getState()) {
            btnDissolveEnterprise.setVisibility(View.VISIBLE);
        }

        ccivSetAdmin.setVisibility(View.GONE);

    }

    /**
     * One handler for all bound views. Every branch except left_btn goes through groupIsLoaded,
     * which shows an error toast while the details are still unloaded.
     */
    @OnClick({R.id.left_btn, R.id.iv_activity_company_manage_company_logo
            , R.id.cciv_activity_company_manage_name
            , R.id.cciv_activity_company_manage_staff
            , R.id.cciv_activity_company_set_admin
            , R.id.cciv_activity_company_manage_company_url
            , R.id.cciv_activity_company_manage_company_introduce
            , R.id.cciv_activity_company_manage_company_product
            , R.id.cciv_activity_company_manage_company_accomplish
            , R.id.btn_dissolve_enterprise
    })
    @Override
    public void onClick(View v) {
        Bundle bundle;

        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.iv_activity_company_manage_company_logo:

                if (groupIsLoaded()) {
                    bundle = new Bundle();
                    bundle.putSerializable("groupEntity", group);
                    // Logo and website editors are launched for a result, so a RESULT_OK return
                    // reloads the details.
                    startActivityForResult(CompanyLogoUpdateActivity2.class, bundle, RETURN_REFRESH);
                }

                break;
            case R.id.cciv_activity_company_manage_name:

                if (groupIsLoaded()) {
                    bundle = new Bundle();
                    bundle.putString("enterprise_code", group.getId());
                    startActivity(EnterpriseHomePageActivity.class, bundle);
                }

                break;
            case R.id.cciv_activity_company_manage_staff:

                if (groupIsLoaded()) {
                    bundle = new Bundle();
                    bundle.putSerializable("bookEntity", group);
                    startActivity(EmployeeManageActivity.class, bundle);
                }
                break;
            case R.id.cciv_activity_company_set_admin:
                if (groupIsLoaded()) {
                    // Admins can be set only for a certified enterprise (state 1); otherwise the
                    // row just repeats the go-certify hint as a toast.
                    if (1 == group.getState()) {
                        bundle = new Bundle();
                        bundle.putString("orgid", group.getId());
                        startActivity(SetGroupAdminActivity.class, bundle);
                    } else {
                        showShortToast(getString(R.string.str_create_company_go_attestation_statr));
                    }
                }
                break;
            case R.id.cciv_activity_company_manage_company_url:
                if (groupIsLoaded()) {
                    bundle = new Bundle();
                    bundle.putSerializable("groupEntity", group);
                    startActivityForResult(CompanyInternetActivity.class, bundle, RETURN_REFRESH);
                }
                break;
            case R.id.cciv_activity_company_manage_company_introduce:
                if (groupIsLoaded()) {
                    bundle = new Bundle();
                    bundle.putSerializable("Html", group.getDescription());
                    // Request code 258 pairs this launch with the branch in onActivityResult that
                    // saves the returned Html through updateDescription.
                    startActivityForResult(EmccRichEditorActivity.class, bundle, 258);
                }
                break;
            case R.id.cciv_activity_company_manage_company_product:
                if (groupIsLoaded()) {
                    bundle = new Bundle();
                    bundle.putString(GROUP_ID, group.getId());
                    bundle.putString(GROUP_CREATOR, group.getCreator());
                    startActivity(EnterpriseProductActivity.class, bundle);
                }

                break;
            case R.id.cciv_activity_company_manage_company_accomplish:
                if (groupIsLoaded()) {
                    // Routing by state and applyState: state 0 with applyState 1 opens the
                    // pending-review page; state 0 with applyState 0 or 3 reopens the creation
                    // form with the loaded group; state 0 with any other applyState does nothing;
                    // any state other than 0 opens the form.
                    if (group.getState() == 0) {
                        //申请中
                        if (1 == group.getApplyState()) {
                            startActivity(CreateEnterpriseAuthenticactionShowActivity.class);
                        } else if (group.getApplyState() == 0 || 3 == group.getApplyState()) {
                            bundle = new Bundle();
                            bundle.putSerializable("group", group);
                            startActivity(CompanyCreate1Activity.class, bundle);
                        }
                    } else {
                        bundle = new Bundle();
                        bundle.putSerializable("group", group);
                        startActivity(CompanyCreate1Activity.class, bundle);
                    }
                }

                break;
            case R.id.btn_dissolve_enterprise:
                if (groupIsLoaded()) {
                    // Certified enterprises (state 1) never reach the dissolve confirmation, even
                    // if the button is visible.
                    if (1 != group.getState()) {
                        alert.show();
                    }
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The rich editor's result code is accepted here alongside RESULT_OK.
        if (resultCode == RESULT_OK || resultCode == EmccRichEditorActivity.RESULT_CODE_NEW) {
            // RETURN_REFRESH reloads from the server, while 258 first posts the edited description
            // and reloads only after that succeeds.
            switch (requestCode) {
                case RETURN_REFRESH:
                    getGroupDetail();
                    break;
                case 258:
                    updateDescription(data.getStringExtra("Html"));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Guard for the click handlers: returns true when the details are loaded, otherwise shows the
     * generic error toast and returns false.
     */
    private boolean groupIsLoaded() {
        if (group != null) {
            return true;
        } else {
            showShortToast(getString(R.string.str_error));
        }
        return false;
    }

    /**
     * 获取群组信息
     */
    private void getGroupDetail() {
        progressDialog.show();
        String url = "http://www.backend.example/ucenter/exgroup/getEntDetail";
        Map<String, String> map = new HashMap<>();
        map.put("orgId", groupId);
        // GET with orgId only. On success the enterprise replaces group even when it is null, so a
        // response without an enterprise puts the click handlers back behind groupIsLoaded and
        // leaves the rows as they were.
        getDataForEntity(url, map, new CallBack<AddressBookGroupDetailData>() {
            @Override
            public void onSuccess(AddressBookGroupDetailData object) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                group = object.getEnterprise();
                if (group != null) {
                    initGroup();
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Only failures with errorType 4099 show the server message; others just close the
                // dialog.
                if (errorType == 4099) {
                    showShortToast(message);
                }

            }
        });
    }

    /**
     * 更新群描述
     */
    private void updateDescription(String description) {
        // Sends orgId, the user's code and the new description as a form post; on failure nothing
        // reloads, so the rows keep the previous state.
        progressDialog.show();
        String url = "http://www.backend.example/ucenter/exgroup/updateGroupDesc";
        Map<String, Object> map = new HashMap<>();
        // Needs group to be loaded; this is reached only from the 258 result, whose launching
        // click already passed groupIsLoaded.
        map.put("orgId", group.getId());
        map.put("userCode", mApplication.getLoginUser().getCode());
        map.put("description", description);
        postFormForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity object) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Reloads after a successful save so the introduction hint reflects the new
                // description.
                getGroupDetail();


            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (errorType == 4099) {
                    showShortToast(message);
                }


            }
        });
    }


    /**
     * 解散群
     */
    private void dissolveGroup() {
        progressDialog.show();
        Map<String, Object> map = new HashMap<>();
        // Reads group without a check: the confirmation that calls this is shown only from a click
        // that passed groupIsLoaded.
        map.put("id", group.getId());// 企业机构id
        String url = "http://www.backend.example/ucenter/ent/dissolve";
        postDataForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity object) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                //发送广播，通知企业已解散
                Intent intent = new Intent("com.xizue.thinkchat.intent.action.ACTION_NOTIFY_DISSOLVE_ENTERPRISE");
                // The broadcast carries the dissolved id under group_id and is sent before
                // finish().
                intent.putExtra("group_id", group.getId());
                sendBroadcast(intent);

                showShortToast("企业解散成功");
                // Closes the page after success, since there is no enterprise left to manage.
                finish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }

}
