/*
 * Lets the user write a scheme (a proposed solution) in answer to a demand and submit it to the
 * server, and can also prefill the form from an existing scheme. The name, the tags and the HTML
 * body are each edited in a separate child activity started with request codes 1, 2 and 3.
 * onActivityResult copies each result back into the form fields, labelList and contentHtml. A
 * submit click runs verify, which asks for confirmation and then calls uploadData. When the intent
 * carries a scheme code, setMoreAction calls getSchemeData, which relies on progressDialog already
 * having been created in initData.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.demand.SchemeEditData;
import com.dravenex.kejibeidou.ui.application.EmccRichEditorActivity;
import com.dravenex.kejibeidou.ui.common.LabelEditActivity;
import com.dravenex.kejibeidou.ui.common.TextEditActivity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.dravenex.kejibeidou.view.SelectCommonItemView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 发布新的方案
 */
public class PushSchemeActivity extends BaseWithTitleActivity {

    @BindView(R.id.selectCommon_schemeName_activity_pushScheme)
    SelectCommonItemView schemeName;
    @BindView(R.id.selectCommon_schemeLabel_activity_pushScheme)
    SelectCommonItemView schemeLabel;
    @BindView(R.id.wv_content)
    RichEditor wvContent;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    //标签list
    private List<String> labelList = new ArrayList<>();
    //发布范围 默认全站
    private String pushRange = "1";
    /**
     * role comes from the "select_role" extra; -1 means none was given, and initData then tries to
     * derive it.
     */
    private int tag = 0, role = -1, selectRole;
    private String demandCode, contentHtml, schemeCode;
    private Dialog progressDialog;
    private EmccActionSheetDialog eDialog;
    public static final String SCHEME_EDIT_CODE = "demand_edit_code";

    @Override
    protected void initPreViewAction() {
        if (getIntent() != null) {
            // demandCode is the demand this scheme answers and is sent with the upload; schemeCode
            // is present only when an existing scheme is being edited.
            demandCode = getIntent().getStringExtra("demandCode");
            role = getIntent().getIntExtra("select_role", -1);
            schemeCode = getIntent().getStringExtra(SCHEME_EDIT_CODE);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_push_scheme);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "提交方案", "提交");
        progressDialog = getProgressDialog("", "");
        eDialog = new EmccActionSheetDialog(mActivity).builder()
                .setCancelable(false).setCanceledOnTouchOutside(true)
                .addSheetItem("本企业", EmccActionSheetDialog.SheetItemColor.Black,
                        new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                pushRange = "0";
                            }
                        }).addSheetItem(getString(R.string.app_name), EmccActionSheetDialog.SheetItemColor.Black,
                        new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                pushRange = "1";
                            }
                        });
        // Without a role in the intent, the enterprise decides it. Id "1" gives 5, and that check
        // runs first, so it wins even if the enterprise is also a member or admin. Otherwise a
        // member gives 3 and an admin gives 2. If none of these match, role stays -1 and is sent
        // that way in the upload query string.
        if (role == -1) {
            if ("1".equals(mApplication.getEnterprise().getId())) {
                role = 5;
            } else if (mApplication.getEnterprise().isMember()) {
                role = 3;
            } else if (mApplication.getEnterprise().isAdmin()) {
                role = 2;
            }
        }

        // Returning true consumes every touch, so the RichEditor works only as a read-only
        // preview. Editing goes through the R.id.tv click, which opens EmccRichEditorActivity
        // instead.
        wvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }

    @Override
    protected void setMoreAction() {
        if (!StringUtils.isEmpty(schemeCode)) {
            getSchemeData();
        }
    }

    @Override
    @OnClick({R.id.leftlayout, R.id.rightlayout, R.id.tv, R.id.selectCommon_schemeName_activity_pushScheme, R.id.selectCommon_schemeLabel_activity_pushScheme})
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.leftlayout:
                finish();
                break;
            case R.id.rightlayout:
                // 提交
                verify();
                break;
            case R.id.selectCommon_schemeName_activity_pushScheme:
                intent = new Intent(mActivity, TextEditActivity.class);
                // The current name is passed along only when it is non-blank, so the editor opens
                // empty on a first entry.
                if (!StringUtils.isEmpty(schemeName.getText().trim())) {
                    intent.putExtra("content", schemeName.getText());
                }
                intent.putExtra("title", "方案名称");
                intent.putExtra("hint", "请输入方案名称...");
                intent.putExtra("textNum", 100);
                startActivityForResult(intent, 1);
                break;
            case R.id.selectCommon_schemeLabel_activity_pushScheme:
                intent = new Intent(mActivity, LabelEditActivity.class);
                // The current tags are handed to the label editor as a Serializable list so it can
                // start from them.
                intent.putExtra("labelList", (Serializable) labelList);
                startActivityForResult(intent, 2);
                break;
            case R.id.tv:
                intent = new Intent(mActivity, EmccRichEditorActivity.class);
                intent.putExtra("Html", contentHtml);
                startActivityForResult(intent, 3);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // The name result checks the standard RESULT_OK, while the tag and HTML results
                // check each child activity's own RESULT_CODE_NEW. Any other result code leaves
                // the form as it was.
                if (resultCode == RESULT_OK) {
                    schemeName.setText(data.getStringExtra("text"));
                }
                break;
            case 2:
                if (resultCode == LabelEditActivity.RESULT_CODE_NEW) {
                    labelList = (ArrayList<String>) data.getSerializableExtra("tags");
                    // The label field text is what verify checks. An empty tag list clears the
                    // text, so submitting with no tags is rejected; three tags show "3个标签".
                    if (labelList.isEmpty()) {
                        schemeLabel.setText("");
                    } else {
                        schemeLabel.setText(labelList.size() + "个标签");
                    }
                }
                break;
            case 3:
                if (resultCode == EmccRichEditorActivity.RESULT_CODE_NEW) {
                    contentHtml = data.getStringExtra("Html");
                    // An empty result shows the placeholder hint again and clears the preview, so
                    // the preview never keeps stale HTML.
                    if (StringUtils.isEmpty(contentHtml)) {
                        tvHint.setVisibility(View.VISIBLE);
                        wvContent.setHtml("");
                    } else {
                        tvHint.setVisibility(View.GONE);
                        wvContent.setHtml(contentHtml);
                    }
                }
                break;
        }
    }

    /**
     * 提交校验
     */
    private void verify() {
        // The checks run in order and stop at the first failure: blank name, blank label text
        // (meaning no tags), then empty HTML body. Only when all three pass does the confirmation
        // dialog appear. Its cancel button does nothing beyond closing the dialog.
        if (StringUtils.isEmpty(schemeName.getText().trim())) {
            showShortToast("方案名称不能为空");
        } else if (StringUtils.isEmpty(schemeLabel.getText().trim())) {
            showShortToast("标签不能为空");
        } else if (StringUtils.isEmpty(contentHtml)) {
            showShortToast("方案内容不能为空");
        } else {
            new EmccAlertDialog(mActivity).builder().setMsg("确定要提交新方案吗").setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uploadData();
                }
            }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();

        }

    }

    /**
     * 上传数据
     */
    private void uploadData() {
        // The enterprise id and the resolved role go in the query string. The map holds the title,
        // the HTML body as description, the tag list and the parent demand code.
        String url = "http://www.demo-platform.example/demand/app/solution/create?enterpriseCode=" + mApplication.getEnterprise().getId()
                + "&roleId=" + role;
        progressDialog.show();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("title", schemeName.getText());
        paramsMap.put("description", contentHtml);
        paramsMap.put("tags", labelList);
        paramsMap.put("demandCode", demandCode);

        postDataForEntity(url, paramsMap, new CallBack<MessagesEntity>() {

            @Override
            public void onSuccess(MessagesEntity data) {
                showShortToast("方案提交成功");
                progressDialog.dismiss();
                // RESULT_OK tells the calling screen that a scheme was submitted before this
                // screen closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // On failure the dialog is dismissed but the activity stays open, so the user
                // keeps their input and can retry.
                showShortToast(message);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Loads an existing scheme by schemeCode for the current enterprise and prefills the name,
     * tags and body. If the response has no solution, the form stays empty and only the dialog is
     * dismissed.
     */
    private void getSchemeData() {
        String url = "http://www.demo-platform.example/demand/app/solution/edit/detail";
        progressDialog.show();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("code", schemeCode);
        paramsMap.put("enterpriseCode", mApplication.getEnterprise().getId());


        getDataForEntity(url, paramsMap, new CallBack<SchemeEditData>() {
            @Override
            public void onSuccess(SchemeEditData data) {
                if (data.getSolution() != null) {
                    schemeName.setText(data.getSolution().getTitle());
                    labelList = data.getSolution().getTags();
                    // An empty tag list sets only the hint, not the text, so verify still blocks
                    // submission until tags are added.
                    if (labelList.isEmpty()) {
                        schemeLabel.setHint(getString(R.string.required));
                    } else {
                        schemeLabel.setText(labelList.size() + "个标签");
                    }
                    contentHtml = data.getSolution().getDescription();
                    if (StringUtils.isEmpty(contentHtml)) {
                        tvHint.setVisibility(View.VISIBLE);
                    } else {
                        tvHint.setVisibility(View.GONE);
                        wvContent.setHtml(contentHtml);
                    }
                }
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                progressDialog.dismiss();
                // Only error types 4099 and 4101 show a toast. Any other failure just closes the
                // dialog.
                if (4099 == errorType) {
                    showShortToast("方案加载失败");
                } else if (4101 == errorType) {
                    showShortToast(R.string.str_data_error);
                }
            }
        });
    }
}
