/*
 * A screen for publishing a new patent listing or editing an existing one. It reads an optional
 * patent, a role and a notify object from the launching intent, fills the form rows from that
 * patent, and collects each field through child screens or wheel pickers whose results arrive in
 * onActivityResult. The title bar's right button runs setDataWithCheck, which checks fields in a
 * fixed order and then posts either an add or an update depending on tag. Leaving through back or
 * the left button goes through negativeVerify, which may ask for confirmation or offer a draft
 * save. State shared across these paths is the patent entity, classifyList, labelList,
 * contentHtml, pubRange and the type and state indexes.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.base.ChatManageActivity;
import com.dravenex.kejibeidou.constant.CommonEnum;
import com.dravenex.kejibeidou.entity.PatentEntity;
import com.dravenex.kejibeidou.entity.ProjectClassify;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.common.LabelEditActivity;
import com.dravenex.kejibeidou.ui.common.TextEditActivity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.dravenex.kejibeidou.view.SelectCommonItemView;
import com.dravenex.kejibeidou.view.SingleWheelView;
import com.xizue.thinkchatsdk.TCChatManager;
import com.xizue.thinkchatsdk.entity.TCNotifyVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

public class PublishPatentActivity extends BaseWithTitleActivity {
    @BindView(R.id.selectCommonItemView_field_activity_publish_patent)
    SelectCommonItemView            selectCommonField;
    @BindView(R.id.selectCommon_patentName_activity_pushPatent)
    SelectCommonItemView            patentName;
    @BindView(R.id.selectCommonItemView_type_activity_publish_patent)
    SelectCommonItemView            selectCommonType;
    @BindView(R.id.selectCommonItemView_state_activity_publish_patent)
    SelectCommonItemView            selectCommonState;
    @BindView(R.id.selectCommonItemView_label_activity_publish_patent)
    SelectCommonItemView            selectCommonLabel;
    @BindView(R.id.sciv_publish_patent_enterprise)
    SelectCommonItemView            scivPublishPatentEnterprise;
    @BindView(R.id.wv_content)
    RichEditor                      wvContent;
    @BindView(R.id.ll_publish_patent_enterprise_show)
    LinearLayout                    llPublishPatentEnterpriseShow;
    @BindView(R.id.tv_hint)
    TextView                      tvHint;
    /**
     * Request codes for the classify, label and rich-text child screens; the patent-name screen
     * uses the literal code 1 instead, handled as case 1 in onActivityResult.
     */
    public static final int REQUEST_CODE_CLASSIFY = 0x1001;
    public static final int REQUEST_CODE_LABEL    = 0x1002;
    public static final int REQUEST_CODE_HTML     = 0x1003;
    /**
     * Sentinel for "type or state not chosen": initData skips filling a row when the loaded index
     * equals it, and publishDraftPatent stores it when the row is empty.
     */
    private final  int                selectIndex = -100;
    private TCNotifyVo         notify;
    /**
     * Holds "1" when the app-wide range is chosen, otherwise the current enterprise id; set by the
     * range sheet, by the personal-role branch of initData, or copied from a loaded patent.
     */
    private String pubRange;
    private Dialog dialog;
    //页面标识,0为发布,1为更新
    private int     tag      = 0;
    /**
     * Starts true in edit mode, so backing out of an edit always prompts, even when nothing was
     * changed.
     */
    private boolean isUpdated = false;
    public static final String  PATENT_EDIT = "patent_deit";
    /**
     * When true, leaving with changes shows the save-draft/discard sheet rather than the plain
     * discard confirm.
     */
    private boolean             patentEdit;
    private EmccActionSheetDialog eDialog = null;
    private EmccActionSheetDialog dialogEdit = null;

    @Override
    protected void initPreViewAction() {
        Intent intent = getIntent();
        if(intent!=null){
            // A null patent means publish mode; a non-null one switches initData into edit mode.
            patent = (PatentEntity) intent.getSerializableExtra("patent");//操作实体
            // Defaults to 2, the personal role per initData; 1 is the enterprise role.
            selectRole = intent.getIntExtra("select_role", 2);//操作身份
            patentEdit = intent.getBooleanExtra(PATENT_EDIT, false);
            notify = (TCNotifyVo) intent.getSerializableExtra("notify");
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_publish_patent);
        ButterKnife.bind(mActivity);
        // Returning true consumes every touch, so the inline editor only displays the HTML; actual
        // editing happens in EmccRichEditorActivity, opened from R.id.tv.
        wvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        // One progress dialog shared by the publish, update and draft requests; each callback
        // dismisses it only if it is still showing.
        dialog = getProgressDialog("", "");
        // Both action sheets are built here, before any click handler or back press can try to
        // show them.
        initDialog();
        if (patent == null) {
            setRightText(R.drawable.back, "发布专利", "发布");
        } else {//编辑专利
            // tag 1 routes the right button to updatePatent and stops the personal-role branch
            // below from overwriting the loaded pubRange.
            tag = 1;
            isUpdated = true;
            pubRange = patent.getPubRange();
            selectRole = patent.getPubRole();
            setRightText(R.drawable.back, "编辑专利", "更新");
            if (patent.getClassifyList() != null && !patent.getClassifyList().isEmpty()) {
                // Added into the existing list rather than replacing it, so the field row count
                // and later submits use the same object.
                classifyList.addAll(patent.getClassifyList());
                selectCommonField.setText(classifyList.size() + "个领域");
            }
            patentName.setText(patent.getName());

            typeIndex = patent.getType();
            // A loaded index equal to the sentinel leaves the row blank, so setDataWithCheck will
            // stop with the empty-type toast until the user picks one.
            if (typeIndex != selectIndex) {
                selectCommonType.setText(type[typeIndex]);
            }
            stateIndex = patent.getPatentState();
            if (stateIndex != selectIndex) {
                selectCommonState.setText(state[stateIndex]);
            }
            if (!StringUtils.isEmpty(patent.getTags())) {
                String[] tags = patent.getTags().split(",");
                // A stored "a,b" gives two labels.
                for (String label : tags) {
                    labelList.add(label);
                }
            }
            if (!labelList.isEmpty()) {
                selectCommonLabel.setText(labelList.size() + "个标签");
            }
            contentHtml = patent.getContent();
            if (StringUtils.isEmpty(contentHtml)) {
                tvHint.setVisibility(View.VISIBLE);
            } else {
                tvHint.setVisibility(View.GONE);
                wvContent.setHtml(contentHtml);
            }
            // Only the exact value "1" shows the app name; any other value, including null, shows
            // the own-enterprise label.
            if ("1".equals(patent.getPubRange())) {
                scivPublishPatentEnterprise.setText(getString(R.string.app_name));
            } else {
                scivPublishPatentEnterprise.setText("本企业");
            }
        }

        // The range row is shown only for the enterprise role; personal publishes never let the
        // user pick a range.
        if (selectRole == 1) {//以企业角色
            llPublishPatentEnterpriseShow.setVisibility(View.VISIBLE);
        } else {//以个人角色
            llPublishPatentEnterpriseShow.setVisibility(View.GONE);
            if (tag == 0) {
                // In publish mode a personal publish is always scoped to the current enterprise
                // id; in edit mode the range read from the patent is kept.
                pubRange = mApplication.getEnterprise().getId();//只有“发布”会走这一步
            }
        }
    }

    @Override
    protected void setMoreAction() {

    }

    private void initDialog() {
        // Range sheet: the first item scopes to the current enterprise id; the second requires
        // enterprise state 1 and otherwise shows an alert and leaves pubRange as it was.
        eDialog = new EmccActionSheetDialog(mActivity).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                .addSheetItem("本企业", EmccActionSheetDialog.SheetItemColor.Black, new EmccActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        scivPublishPatentEnterprise.setText("本企业");
                        pubRange = mApplication.getEnterprise().getId();
                    }
                }).addSheetItem(getString(R.string.app_name), EmccActionSheetDialog.SheetItemColor.Black, new EmccActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (1 != mApplication.getEnterprise().getState()) {
                            new EmccAlertDialog(mActivity).builder().setMsg(getString(R.string.str_emcc_company_manage_no_accomplish_hint)).setPositiveButton(getString(R.string.str_confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                        } else {
                            scivPublishPatentEnterprise.setText(getString(R.string.app_name));
                            pubRange = "1";
                        }
                    }
                });
        // Draft sheet shown by negativeVerify when patentEdit is set; discarding finishes without
        // saving.
        dialogEdit = new EmccActionSheetDialog(mActivity).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                .addSheetItem("保存为草稿", EmccActionSheetDialog.SheetItemColor.Black, new EmccActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The update-draft request is used only when editing an existing patent
                        // whose check state is 9; every other case creates a new draft.
                        if (patent != null && patent.getCheckState() == 9 && tag == 1) {
                            publishDraftPatent(true);
                        } else {
                            publishDraftPatent(false);
                        }

                    }
                }).addSheetItem("放弃编辑", EmccActionSheetDialog.SheetItemColor.Black, new EmccActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        PublishPatentActivity.this.finish();
                    }
                });
    }


    //专利名称 ，专利状态，标签 ，发布范围，内容
    private void setDataWithCheck() {
        // The entity is created before any check and filled field by field, so a failed check
        // leaves it partly updated; a later submit or draft save writes those fields again.
        if (patent == null) {
            patent = new PatentEntity();
        }
        // Fields are checked in screen order; the first empty one shows its toast and stops, so
        // only one problem is reported per tap.
        if (classifyList.isEmpty()) {
            showShortToast("领域不能为空");
        } else {
            patent.setClassifyList(classifyList);
            if (StringUtils.isEmpty(patentName.getText())) {
                showShortToast("专利名称不能为空");
            } else {
                patent.setName(patentName.getText());
                if (StringUtils.isEmpty(selectCommonType.getText())) {
                    showShortToast("专利类型不能为空");
                } else {
                    // Maps the row text back to its index in type; text that matches no entry
                    // leaves the entity's previous type unchanged.
                    for (int i = 0; i < type.length; i++) {
                        if (selectCommonType.getText().equals(type[i])) {
                            patent.setType(i);
                        }
                    }
                    if (StringUtils.isEmpty(selectCommonState.getText())) {
                        showShortToast("专利状态不能为空");
                    } else {
                        for (int i = 0; i < state.length; i++) {
                            if (selectCommonState.getText().equals(state[i])) {
                                patent.setPatentState(i);
                            }
                        }
                        if (labelList.isEmpty()) {
                            showShortToast("标签不能为空");
                        } else {
                            // Joins labels with commas and drops the trailing one, e.g. ["a","b"]
                            // builds "a,b," and becomes "a,b".
                            StringBuffer stringBuffer = new StringBuffer();
                            for (String label : labelList) {
                                stringBuffer.append(label + ",");
                            }
                            String tags = stringBuffer.substring(0, stringBuffer.length() - 1);
                            patent.setTags(tags);
                            if (StringUtils.isEmpty(pubRange)) {
                                showShortToast("发布范围不能为空");
                            } else {
                                patent.setPubRange(pubRange);
                                if (contentHtml == null || StringUtils.isEmpty(contentHtml)) {
                                    showShortToast("内容不能为空");
                                } else {
                                    patent.setContent(contentHtml);
                                    // tag chooses the request: 0 creates a new patent, 1 updates
                                    // the loaded one.
                                    if (tag == 0) {
                                        publishPatent();
                                    } else {
                                        updatePatent();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Any non-empty field sets isUpdated; nothing here resets it to false, so once set it stays
     * set for the life of the screen.
     */
    private void negativeVerify() {
        if (!classifyList.isEmpty()) {
            isUpdated = true;
        }
        if (!StringUtils.isEmpty(patentName.getText())) {
            isUpdated = true;
        }
        if (!StringUtils.isEmpty(selectCommonType.getText())) {
            isUpdated = true;
        }
        if (!StringUtils.isEmpty(selectCommonState.getText())) {
            isUpdated = true;
        }
        if (!labelList.isEmpty()) {
            isUpdated = true;
        }
        if (!StringUtils.isEmpty(contentHtml)) {
            isUpdated = true;
        }
        // With no edits the screen closes at once; otherwise the user must confirm, or pick
        // draft/discard from the sheet.
        if (isUpdated) {
            // When opened with PATENT_EDIT, this offers save-as-draft or discard instead of the
            // plain confirm.
            if (patentEdit) {
                dialogEdit.show();
            } else {
                new EmccAlertDialog(mActivity).builder()
                        .setMsg("放弃编辑后，本次编辑的内容将会丢失，确定放弃编辑？")
                        .setPositiveButton("继续编辑", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).setNegativeButton("放弃", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        PublishPatentActivity.this.finish();
                    }
                }).show();
            }
        } else {
            this.finish();
        }
    }

    /**
     * The hardware back key uses the same exit check as the title bar's left button instead of
     * closing directly.
     */
    @Override
    public void onBackPressed() {
        negativeVerify();
    }

    /**
     * Shared entity: null until initPreViewAction loads one or a submit or draft save creates it.
     */
    private PatentEntity patent;
    private int          selectRole;

    /**
     * Stamps device type, login user code, enterprise code and role onto the entity before
     * posting; on success returns RESULT_OK to the caller and closes.
     */
    private void publishPatent() {
        dialog.show();
        final String url = "http://api.example/changedig/patent/addPatent";
        patent.setAddType(CommonEnum.DeviceType.Android.getValue());
        patent.setUserCode(mApplication.getLoginUser().getCode());
        patent.setEnterpriseCode(mApplication.getEnterprise().getId());
        patent.setPubRole(selectRole);
        postObjectForEntity(url, patent, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                // Picks the plain success message for a non-"1" enterprise publishing either
                // personally or as an enterprise to a non-app-wide range; e.g. role 1 with
                // pubRange "1" gets the message from publish_success_check instead.
                if (!"1".equals(mApplication.getEnterprise().getId()) && (selectRole == 2 || (selectRole == 1 && !"1".equals(pubRange)))) {
                    showShortToast(R.string.publish_success);
                } else {
                    showShortToast(R.string.publish_success_check);
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                PublishPatentActivity.this.setResult(RESULT_OK);
                PublishPatentActivity.this.finish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    //更新专利
    private void updatePatent() {
        // Unlike publishPatent, user and enterprise codes are not set here, so the values already
        // on the loaded entity are posted.
        dialog.show();
        final String url = "http://api.example/changedig/patent/updatePatent";
        patent.setAddType(CommonEnum.DeviceType.Android.getValue());
        patent.setPubRole(selectRole);
        postObjectForEntity(url, patent, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // No result code is set on success; other screens are told to refresh through
                // these broadcasts instead.
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_PATENT_DETAIL"));
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_PUBLISH_LIST"));
                showShortToast(data.getMsg());
                // Only when the screen was opened with a notify object is that notification
                // deleted and the system-message broadcast sent.
                if (notify != null) {
                    TCChatManager.getInstance().deleteNotify(notify);
                    sendBroadcast(new Intent("com.xizue.thinkchat.intent.action.ACTION_NOTIFY_SYSTEM_MESSAGE"));
                }
                if (!StringUtils.isEmpty(patent.getCode())) {
                    ChatManageActivity.deleteNotifyBaseOperation("16", patent.getCode());
                }
                PublishPatentActivity.this.finish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                showShortToast(message);
            }
        });
    }

    /**
     * Saves whatever the form holds without the validation done in setDataWithCheck; isDraft
     * selects the update-draft request instead of add-draft.
     */
    private void publishDraftPatent(boolean isDraft) {
        dialog.show();
        String url = "http://api.example/changedig/patent/addDraftPatent";
        if (isDraft) {
            url = "http://api.example/changedig/patent/updateDraftPatent";
        }
        if (patent == null) {
            patent = new PatentEntity();
        }
        patent.setClassifyList(classifyList);
        patent.setName(patentName.getText());
        if (!StringUtils.isEmpty(selectCommonType.getText())) {
            for (int i = 0; i < type.length; i++) {
                if (selectCommonType.getText().equals(type[i])) {
                    patent.setType(i);
                    break;
                }
            }
        } else {
            // An empty type row is stored as the sentinel so a reloaded draft leaves the row
            // blank.
            patent.setType(selectIndex);
        }
        if (!StringUtils.isEmpty(selectCommonState.getText())) {
            for (int i = 0; i < state.length; i++) {
                if (selectCommonState.getText().equals(state[i])) {
                    patent.setPatentState(i);
                    break;
                }
            }
        } else {
            patent.setPatentState(selectIndex);
        }
        // With no labels the tags already on the entity are left in place rather than cleared.
        if (labelList.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (String label : labelList) {
                stringBuffer.append(label + ",");
            }
            String tags = stringBuffer.substring(0, stringBuffer.length() - 1);
            patent.setTags(tags);
        }
        // Range and content are copied even when null or empty, since drafts may be incomplete.
        patent.setPubRange(pubRange);
        patent.setContent(contentHtml);
        patent.setAddType(CommonEnum.DeviceType.Android.getValue());
        patent.setUserCode(mApplication.getLoginUser().getCode());
        patent.setEnterpriseCode(mApplication.getEnterprise().getId());
        patent.setPubRole(selectRole);
        postObjectForEntity(url, patent, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                showShortToast(data.getMsg());
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                PublishPatentActivity.this.setResult(RESULT_OK);
                PublishPatentActivity.this.finish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * classifyList is replaced by the list returned from ClassifyEditActivity, while labelList is
     * cleared and refilled in place.
     */
    List<ProjectClassify> classifyList = new ArrayList<>();
    List<String>          labelList    = new ArrayList<>();
    String contentHtml;

    @Override
    @OnClick({R.id.leftlayout, R.id.rightlayout, R.id.selectCommonItemView_field_activity_publish_patent,
            R.id.selectCommon_patentName_activity_pushPatent,
            R.id.selectCommonItemView_type_activity_publish_patent, R.id.selectCommonItemView_state_activity_publish_patent,
            R.id.selectCommonItemView_label_activity_publish_patent, R.id.sciv_publish_patent_enterprise, R.id.tv})
    public void onClick(View view) {
        // Left and right title bar buttons are routed here along with the form rows; each row
        // opens its own editor or picker.
        switch (view.getId()) {
            case R.id.leftlayout:
                negativeVerify();
                break;
            case R.id.rightlayout:
                setDataWithCheck();
                break;
            case R.id.tv: {
                Intent intent = new Intent(mActivity, EmccRichEditorActivity.class);
                intent.putExtra("Html", contentHtml);
                startActivityForResult(intent, REQUEST_CODE_HTML);
                break;
            }
            case R.id.selectCommonItemView_field_activity_publish_patent: {
                Intent intent = new Intent(mActivity, ClassifyEditActivity.class);
                // The current list is sent so the classify screen can start from the existing
                // selection.
                intent.putExtra("classifyList", (Serializable) classifyList);
                startActivityForResult(intent, REQUEST_CODE_CLASSIFY);
                break;
            }
            case R.id.selectCommon_patentName_activity_pushPatent: {
                Intent intent = new Intent(mActivity, TextEditActivity.class);
                intent.putExtra("content", patentName.getText());
                intent.putExtra("title", "专利名称");
                intent.putExtra("hint", "请输入专利名称...");
                // Passes 500 as textNum together with the current name, title and hint.
                intent.putExtra("textNum", 500);
                startActivityForResult(intent, 1);
                break;
            }
            case R.id.selectCommonItemView_type_activity_publish_patent: {
                // Opens on the loaded type, or on the first entry when the index is the sentinel;
                // typeIndex is not updated by a pick, so reopening the wheel starts from the
                // loaded value again.
                SingleWheelView singleWheelView = new SingleWheelView(mActivity, type, typeIndex != selectIndex ? type[typeIndex] : type[0]);
                singleWheelView.show();
                singleWheelView.setOnSelectCListener(new SingleWheelView.OnSelectCListener() {
                    @Override
                    public void onClick(String text) {
                        // Only the row text changes here; the index is worked out from this text
                        // at submit or draft time.
                        selectCommonType.setText(text);
                    }
                });
                break;
            }
            case R.id.selectCommonItemView_state_activity_publish_patent: {
                // Same scheme as the type wheel: opens on the loaded state or the first entry, and
                // a pick only updates the row text.
                SingleWheelView singleWheelView = new SingleWheelView(mActivity, state, stateIndex != selectIndex ? state[stateIndex] : state[0]);
                singleWheelView.show();
                singleWheelView.setOnSelectCListener(new SingleWheelView.OnSelectCListener() {
                    @Override
                    public void onClick(String text) {
                        selectCommonState.setText(text);
                    }
                });
                break;
            }
            case R.id.selectCommonItemView_label_activity_publish_patent: {
                Intent intent = new Intent(mActivity, LabelEditActivity.class);
                intent.putExtra("labelList", (Serializable) labelList);
                startActivityForResult(intent, REQUEST_CODE_LABEL);
                break;
            }
            case R.id.sciv_publish_patent_enterprise: {
                eDialog.show();
                break;
            }
        }
    }

    int typeIndex;//专利类型
    /**
     * The position in this array is the value stored as the patent type, so reordering would
     * change what saved types mean, e.g. the second entry is saved as 1.
     */
    String type[]       = new String[]{"发明", "实用新型", "外观设计"};
    int    stateIndex;//专利状态
    String state[] = new String[]{"申请中", "已授权"};

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Result from the patent-name text screen started with code 1; the name is replaced
            // only on RESULT_OK.
            case 1: {
                if (resultCode == RESULT_OK) {
                    patentName.setText(data.getStringExtra("text"));
                }
                break;
            }
            case REQUEST_CODE_CLASSIFY: {
                if (resultCode == ClassifyEditActivity.RESULT_CODE_SELECT) {
                    // The returned list replaces the field, and an empty selection clears the row
                    // so validation reports the missing field.
                    classifyList = (List<ProjectClassify>) data.getSerializableExtra("selectClassifyList");
                    if (classifyList.isEmpty()) {
                        selectCommonField.setText("");
                    } else {
                        selectCommonField.setText(classifyList.size() + "个领域");

                    }
                }
                break;
            }
            case REQUEST_CODE_LABEL: {
                if (resultCode == LabelEditActivity.RESULT_CODE_NEW) {
                    labelList.clear();
                    // Refilled in place so the list object sent to LabelEditActivity next time
                    // stays the same one.
                    labelList.addAll((ArrayList<String>) data.getSerializableExtra("tags"));
                    if (labelList.isEmpty()) {
                        selectCommonLabel.setText("");
                    } else {
                        selectCommonLabel.setText(labelList.size() + "个标签");
                    }
                }
                break;
            }
            case REQUEST_CODE_HTML: {
                // An empty result brings back the hint; otherwise the hint is hidden and the HTML
                // is shown in the read-only editor.
                if (resultCode == EmccRichEditorActivity.RESULT_CODE_NEW) {
                    contentHtml = data.getStringExtra("Html");
                    if (StringUtils.isEmpty(contentHtml)) {
                        tvHint.setVisibility(View.VISIBLE);
                    } else {
                        tvHint.setVisibility(View.GONE);
                        wvContent.setHtml(contentHtml);
                    }
                }
                break;
            }
        }
    }
}
