/*
 * Takes the enterprise record from the intent and shows its name, a refusal notice when applyState
 * is 3, and either a certified view or editable rows with a submit button. Address and
 * registration number are edited in a shared text screen and come back through onActivityResult
 * under their request codes; the licence path comes back from the upload screen. Submit checks
 * that the address, the registration number and a decodable licence picture are present, then
 * posts the fields and the bitmap as one multipart form. On success it broadcasts the
 * certification action and closes. While the enterprise is certified, every click returns early,
 * so nothing can be edited or sent.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BasePickImgActivity;
import com.dravenex.kejibeidou.entity.AddressBookGroupDetailEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.common.TextEditActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.SelectCommonItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业认证: the enterprise (extra "group") applies for certification with its address, registration number and
 * the picture of its business licence. A certified enterprise is only shown.
 */
public class CompanyCreate1Activity extends BasePickImgActivity {
    /**
     * Request codes tell onActivityResult which screen answered, so the three values must stay
     * distinct.
     */
    private static final int REQUEST_ADDRESS = 1;
    private static final int REQUEST_REGISTER_NO = 2;
    private static final int REQUEST_LICENSE = 3;

    /**
     * The bound views are filled by ButterKnife in initViews, right after setContentView; they are
     * null before that.
     */
    @BindView(R.id.tv_company_manage_company_name)
    TextView tvCompanyManageCompanyName;
    @BindView(R.id.tv_company_manage_company_applystate)
    TextView tvCompanyManageCompanyApplyState;
    @BindView(R.id.ll_company_manage_company_applystate)
    LinearLayout llCompanyManageCompanyApplyState;
    @BindView(R.id.ll_company_manage_company_name)
    LinearLayout llCompanyName;
    @BindView(R.id.tviv_company_manage_company_name_address)
    SelectCommonItemView tvivCompanyManageCompanyNameAddress;
    @BindView(R.id.tviv_company_manage_company_name_register_no)
    SelectCommonItemView tvivCompanyManageCompanyNameRegisterNo;
    @BindView(R.id.rl_emcc_company_manage_company_license)
    RelativeLayout rlEmccCompanyManageCompanyLicense;
    @BindView(R.id.tv_company_license)
    TextView tvCompanyLicense;
    @BindView(R.id.iv_company_license)
    ImageView ivCompanyLicense;
    @BindView(R.id.arrow_image)
    ImageView arrowImage;
    @BindView(R.id.iv_company_attestation)
    TextView ivCompanyAttestation;
    @BindView(R.id.btn_company_attestation_submit)
    Button btnCompanyAttestationSubmit;

    /**
     * Read before the views are built and used by every later step, so the intent must carry a
     * "group" extra.
     */
    private AddressBookGroupDetailEntity group;
    /**
     * Null until the upload screen returns a path; it is handed back to that screen on each later
     * visit.
     */
    private String licensePath;
    /**
     * Shown only once every check in submit passes, and dismissed on both success and failure.
     */
    private Dialog progressDialog;

    @Override
    protected void initPreViewAction() {
        group = (AddressBookGroupDetailEntity) getIntent().getSerializableExtra("group");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_company_create_1);
        // Binding must follow setContentView so the ids resolve to views of this layout.
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, getString(R.string.str_company_attestation), "");
        progressDialog = getProgressDialog(getString(R.string.str_company_attestation), getString(R.string.str_load));
        tvCompanyManageCompanyName.setText(group.getName());
        // certified drives three views below: it picks the label text and hides both the arrow and
        // the submit button.
        boolean certified = 1 == group.getState();
        // applyState 3: the last application was refused
        llCompanyManageCompanyApplyState.setVisibility(3 == group.getApplyState() ? View.VISIBLE : View.GONE);
        // The refusal text is always set; only the row's visibility depends on applyState.
        tvCompanyManageCompanyApplyState.setText(getString(R.string.str_company_attestation_refused));
        ivCompanyAttestation.setText(getString(certified ? R.string.str_create_company_yes_attestation
                : R.string.str_create_company_no1_attestation));
        arrowImage.setVisibility(certified ? View.GONE : View.VISIBLE);
        btnCompanyAttestationSubmit.setVisibility(certified ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void setMoreAction() {
    }

    /**
     * The name row is bound here too but has no case in the switch, so a tap on it runs only the
     * base handler.
     */
    @OnClick({R.id.ll_company_manage_company_name, R.id.tviv_company_manage_company_name_address,
            R.id.tviv_company_manage_company_name_register_no, R.id.rl_emcc_company_manage_company_license,
            R.id.btn_company_attestation_submit})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A certified enterprise is read-only: every click stops here, after the base handler.
        if (1 == group.getState()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tviv_company_manage_company_name_address:
                editText(tvivCompanyManageCompanyNameAddress, "企业地址", REQUEST_ADDRESS);
                break;
            case R.id.tviv_company_manage_company_name_register_no:
                editText(tvivCompanyManageCompanyNameRegisterNo, "注册号", REQUEST_REGISTER_NO);
                break;
            case R.id.rl_emcc_company_manage_company_license:
                Intent intent = new Intent(mActivity, CreateEnterpriseUploadingLicenseActivity.class);
                // The current path, null before the first pick, goes along with the request.
                intent.putExtra(CreateEnterpriseUploadingLicenseActivity.UPLOADING_IMG, licensePath);
                startActivityForResult(intent, REQUEST_LICENSE);
                break;
            case R.id.btn_company_attestation_submit:
                submit();
                break;
        }
    }

    private void editText(SelectCommonItemView item, String title, int requestCode) {
        Bundle bundle = new Bundle();
        // The row's current text is passed as content, so editing starts from what is shown, with
        // 50 passed as textNum.
        bundle.putString("content", item.getText());
        bundle.putString("title", title);
        // The hint is built from the title; for example, 注册号 gives 请输入注册号.
        bundle.putString("hint", "请输入" + title);
        bundle.putInt("textNum", 50);
        startActivityForResult(TextEditActivity.class, bundle, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, or one that sends no data, leaves every field as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ADDRESS:
                tvivCompanyManageCompanyNameAddress.setText(data.getStringExtra("text"));
                break;
            case REQUEST_REGISTER_NO:
                tvivCompanyManageCompanyNameRegisterNo.setText(data.getStringExtra("text"));
                break;
            case REQUEST_LICENSE:
                // The path is stored even when empty, which drops the earlier pick for submit, but
                // the label and picture change only for a non-empty path.
                licensePath = data.getStringExtra(CreateEnterpriseUploadingLicenseActivity.UPLOADING_IMG);
                if (!StringUtils.isEmpty(licensePath)) {
                    tvCompanyLicense.setText(getString(R.string.str_company_license_chosen));
                    ImageLoaderUtils.getInstance().display(mActivity, licensePath, ivCompanyLicense);
                }
                break;
        }
    }

    /**
     * 提交企业认证: the fields and the licence picture in one upload.
     */
    private void submit() {
        // Checks run in screen order (address, number, licence) and stop at the first gap with its
        // own toast.
        String address = tvivCompanyManageCompanyNameAddress.getText();
        String registerNo = tvivCompanyManageCompanyNameRegisterNo.getText();
        if (StringUtils.isEmpty(address)) {
            showShortToast("请填写企业地址");
            return;
        }
        if (StringUtils.isEmpty(registerNo)) {
            showShortToast("请填写注册号");
            return;
        }
        // The licence file is decoded here, so a path that does not decode counts as missing; a
        // deleted file, for example, gives null and the upload toast.
        Bitmap license = StringUtils.isEmpty(licensePath) ? null : BitmapFactory.decodeFile(licensePath);
        if (license == null) {
            showShortToast("请上传营业执照");
            return;
        }
        // The dialog is shown only after every check passes, so an early return never leaves it
        // open.
        progressDialog.show();
        Map<String, Object> map = new HashMap<>();
        // The enterprise is identified by the group's id, sent as enterpriseCode.
        map.put("enterpriseCode", group.getId());
        map.put("userCode", mApplication.getLoginUser().getCode());
        map.put("address", address);
        map.put("registerNo", registerNo);
        // The form takes a list of name-to-bitmap maps; here it holds one map with the single part
        // licenseFile.
        List<Map<String, Bitmap>> files = new ArrayList<>();
        Map<String, Bitmap> file = new HashMap<>();
        file.put("licenseFile", license);
        files.add(file);
        postFormForImgBitmapEntity("http://www.app-server.example/ucenter/ent/authentication/create", map, files,
                new CallBack<MessagesEntity>() {
                    @Override
                    public void onSuccess(MessagesEntity data) {
                        progressDialog.dismiss();
                        // The broadcast goes out before finish, so receivers of this action learn
                        // of the new application as this screen closes.
                        sendBroadcast(new Intent("com.xizue.thinkchat.intent.action.ACTION_NOTIFY_ENTERPRISE_AUTHENTICACTION"));
                        showShortToast(data.getMsg());
                        finish();
                    }

                    @Override
                    public void onFailure(Exception e, String message, int errorType) {
                        // The dialog is dismissed on every failure; a message is shown only when
                        // errorType is 4099.
                        progressDialog.dismiss();
                        if (errorType == 4099) {
                            showShortToast(message);
                        }
                    }
                });
    }
}
