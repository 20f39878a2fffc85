/*
 * Screen for publishing a new project or editing an existing one. It reads an optional project,
 * role, edit flag and notification from the launching intent, and prefills the form when a project
 * is given. Name, fields, labels and HTML content are collected in child activities started for
 * result and merged back in onActivityResult. The right button validates and posts to the add or
 * update endpoint. The back paths either leave at once or ask first, offering a draft save when
 * the edit flag is set. The state shared between these paths is project, classifyList, labelList,
 * contentHtml, pubRange and tag.
 */
package com.dravenex.kejibeidou.ui.application;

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
import com.dravenex.kejibeidou.base.ChatManageActivity;
import com.dravenex.kejibeidou.constant.CommonEnum;
import com.dravenex.kejibeidou.entity.ProjectClassify;
import com.dravenex.kejibeidou.entity.ProjectEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.common.LabelEditActivity;
import com.dravenex.kejibeidou.ui.common.TextEditActivity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.dravenex.kejibeidou.view.SelectCommonItemView;
import com.xizue.thinkchatsdk.TCChatManager;
import com.xizue.thinkchatsdk.entity.TCNotifyVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

public class PublishProjectActivity extends BaseWithTitleActivity {

  private static String TAG = PublishProjectActivity.class.getSimpleName();

  /**
   * 项目实体
   */
  private ProjectEntity project;

  /**
   * 传过来的选择角色
   */
  private int selectRole;

  /**
   * Set from the PROJECT_EDIT extra; when true, leaving with changes shows the draft/abandon sheet
   * instead of the plain discard confirmation.
   */
  private boolean projectEdit;

  /**
   * 通知
   */
  private TCNotifyVo notify;

  /**
   * 项目名称
   */
  @BindView(R.id.selectCommon_projectName_activity_pushProject)
  SelectCommonItemView projectName;

  /**
   * 项目内容
   */
  @BindView(R.id.wv_content)
  RichEditor wvContent;

  /**
   * 发布范围
   */
  @BindView(R.id.sciv_publish_project_enterprise)
  SelectCommonItemView scivPublishProjectEnterprise;

  /**
   * Sheet shown by negativeVerify when projectEdit is true; built once in initDialog.
   */
  private EmccActionSheetDialog dialogEdit = null;

  /**
   * Progress dialog shown for the whole duration of each network post.
   */
  private Dialog dialog;

  /**
   * Once true it is never reset, so every later exit attempt asks before finishing; editing an
   * existing project sets it immediately.
   */
  private boolean isUpdated = false;

  /**
   * Content HTML held separately from the RichEditor, which only displays it; this value is what
   * gets validated and sent.
   */
  private String contentHtml;

  /**
   * Publish-range sheet; only reachable when the range row is visible (selectRole 1).
   */
  private EmccActionSheetDialog eDialog = null;

  /**
   * Either "1", meaning the app-wide range, or the current enterprise id, meaning the
   * own-enterprise range; an empty value blocks publishing.
   */
  private String pubRange;

  @BindView(R.id.view_linehorizontal_15dp)
  View viewLinehorizontal15dp;

  /**
   * 0 for a new project, 1 when an existing project was passed in; chooses publishProject versus
   * updateProject and gates the draft-update URL.
   */
  private int tag = 0;

  /**
   * Codes for the child editors; the title editor uses the literal 1 instead, matched by case 1 in
   * onActivityResult.
   */
  public static final int REQUEST_CODE_CLASSIFY = 4097;
  public static final int REQUEST_CODE_LABEL = 4098;
  public static final int REQUEST_CODE_HTML = 4099;

  /**
   * 是否创建项目组，“1”创建，“0”不创建
   */
  public static final String CREATE_PROJECT_GROUP = "1";
  /**
   * setDataWithCheck always sends this value, so publishing from here never asks the server to
   * create a project group.
   */
  public static final String NOT_CREATE_PROJECT_GROUP = "0";

  @BindView(R.id.tv_hint)
  TextView tvHint;

  /**
   * Intent extra key for projectEdit; the value string is matched by callers as written.
   */
  public static final String PROJECT_EDIT = "project_deit";

  /**
   * Replaced wholesale by the list returned from ClassifyEditActivity rather than modified in
   * place.
   */
  private List<ProjectClassify> classifyList = new ArrayList<>();
  @BindView(R.id.selectCommon_classify_activity_publish_project)
  SelectCommonItemView selectCommonClassify;

  /**
   * Sent to the server as one comma-joined string and split back on comma when editing.
   */
  private List<String> labelList = new ArrayList<>();
  @BindView(R.id.selectCommon_label)
  SelectCommonItemView selectCommonLabel;

  @Override
  protected void initPreViewAction() {
    // Missing extras fall back to null project, role 2 and no edit flag; a null intent leaves all
    // of them at field defaults.
    Intent intent = getIntent();
    if (intent != null) {
      project = (ProjectEntity) intent.getSerializableExtra("project");
      selectRole = intent.getIntExtra("select_role", 2);
      projectEdit = intent.getBooleanExtra(PROJECT_EDIT, false);
      notify = (TCNotifyVo) intent.getSerializableExtra("notify");
    }
  }

  @Override
  protected void initViews() {
    setContentView(R.layout.activity_publish_project);
    ButterKnife.bind(mActivity);
    // Returning true consumes every touch, so the RichEditor cannot be edited in place; content is
    // changed only through the R.id.tv click and EmccRichEditorActivity.
    wvContent.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return true;
      }
    });
  }

  @Override
  protected void initData() {
    // Both dialogs are created here, before any click handler or negativeVerify can show them.
    dialog = getProgressDialog("", "");
    initDialog();
    if (project == null) {
      setRightText(R.drawable.back, "发布项目", "发布");
    } else { //编辑
      tag = 1;
      isUpdated = true;
      pubRange = project.getPubRange();
      // In edit mode the role stored on the project replaces the role passed in the intent.
      selectRole = project.getPubRole();
      setRightText(R.drawable.back, "编辑项目", "更新");
      if (project.getClassifyList() != null && !project.getClassifyList().isEmpty()) {
        classifyList.addAll(project.getClassifyList());
        selectCommonClassify.setText(classifyList.size() + "个领域");
      }
      projectName.setText(project.getName());
      if (!StringUtils.isEmpty(project.getTags())) {
        // For example "ai,iot" gives two labels and the row shows "2个标签"; trailing empty entries
        // are dropped by split.
        String[] tags = project.getTags().split(",");
        for (String label : tags) {
          labelList.add(label);
        }
      }
      if (!labelList.isEmpty()) {
        selectCommonLabel.setText(labelList.size() + "个标签");
      }
      contentHtml = project.getContent();
      if (StringUtils.isEmpty(contentHtml)) {
        tvHint.setVisibility(View.VISIBLE);
      } else {
        tvHint.setVisibility(View.GONE);
        wvContent.setHtml(contentHtml);
      }
      // A stored range of "1" is shown as the app name; any other value, including an enterprise
      // id, is shown as the own enterprise.
      if ("1".equals(project.getPubRange())) {
        scivPublishProjectEnterprise.setText(getString(R.string.app_name));
      } else {
        scivPublishProjectEnterprise.setText("本企业");
      }
    }
    // Only role 1 may pick a range; for other roles the row is hidden and a new project defaults
    // to the current enterprise id, while an edited project keeps its stored range.
    if (selectRole == 1) {
      scivPublishProjectEnterprise.setVisibility(View.VISIBLE);
    } else {
      scivPublishProjectEnterprise.setVisibility(View.GONE);
      if (tag == 0) {
        pubRange = mApplication.getEnterprise().getId();
      }
    }
    // The divider is hidden for role 2 in every case, and also in edit mode when the current
    // enterprise id is "1".
    if ("1".equals(mApplication.getEnterprise().getId())) {//公共角色
      if (selectRole == 2) {
        viewLinehorizontal15dp.setVisibility(View.GONE);
      }
      if (tag == 1) {
        viewLinehorizontal15dp.setVisibility(View.GONE);
      }
    } else {
      if (selectRole == 2) {
        viewLinehorizontal15dp.setVisibility(View.GONE);
      }
    }
  }

  @OnClick({R.id.leftlayout, R.id.rightlayout, R.id.tv,
      R.id.selectCommon_classify_activity_publish_project, R.id.selectCommon_projectName_activity_pushProject,
      R.id.sciv_publish_project_enterprise, R.id.selectCommon_label})
  @Override
  public void onClick(View v) {
    Intent intent;
    switch (v.getId()) {
      case R.id.leftlayout:
        negativeVerify();
        break;
      case R.id.rightlayout:
        setDataWithCheck();
        break;
      case R.id.tv: //内容
        intent = new Intent(mActivity, EmccRichEditorActivity.class);
        intent.putExtra("Html", contentHtml);
        startActivityForResult(intent, REQUEST_CODE_HTML);
        break;
      case R.id.selectCommon_classify_activity_publish_project:  //领域
        intent = new Intent(mActivity, ClassifyEditActivity.class);
        // The current selection is passed so the editor opens with it preselected; the list is
        // cast because ArrayList is Serializable.
        intent.putExtra("classifyList", (Serializable) classifyList);
        startActivityForResult(intent, REQUEST_CODE_CLASSIFY);
        break;
      case R.id.selectCommon_projectName_activity_pushProject: //名称
        intent = new Intent(mActivity, TextEditActivity.class);
        intent.putExtra("content", projectName.getText());
        intent.putExtra("title", "项目标题");
        intent.putExtra("hint", "请输入项目标题...");
        // Caps the title length at 500 characters in the text editor.
        intent.putExtra("textNum", 500);
        startActivityForResult(intent, 1);
        break;
      case R.id.selectCommon_label: //标签
        intent = new Intent(mActivity, LabelEditActivity.class);
        intent.putExtra("labelList", (Serializable) labelList);
        startActivityForResult(intent, REQUEST_CODE_LABEL);
        break;
      case R.id.sciv_publish_project_enterprise: //发布范围
        eDialog.show();
        break;
      default:
        break;
    }
  }

  @Override
  public void onBackPressed() {
    negativeVerify();
  }

  private void initDialog() {
    eDialog = new EmccActionSheetDialog(mActivity)
        .builder()
        .setCancelable(false)
        .setCanceledOnTouchOutside(true)
        .addSheetItem("本企业", EmccActionSheetDialog.SheetItemColor.Black,
            new EmccActionSheetDialog.OnSheetItemClickListener() {
              @Override
              public void onClick(int which) {
                scivPublishProjectEnterprise.setText("本企业");
                pubRange = mApplication.getEnterprise().getId();
              }
            })
        .addSheetItem(getString(R.string.app_name), EmccActionSheetDialog.SheetItemColor.Black,
            new EmccActionSheetDialog.OnSheetItemClickListener() {
              @Override
              public void onClick(int which) {
                // The app-wide range is allowed only when the enterprise state is 1; otherwise an
                // alert is shown and pubRange stays unchanged.
                if (mApplication.getEnterprise().getState() != 1) { //未认证
                  new EmccAlertDialog(mActivity)
                      .builder()
                      .setMsg(getString(R.string.str_emcc_company_manage_no_accomplish_hint))
                      .setPositiveButton(getString(R.string.str_confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                      })
                      .show();
                } else {
                  scivPublishProjectEnterprise.setText(getString(R.string.app_name));
                  pubRange = "1";
                }
              }
            });

    dialogEdit = new EmccActionSheetDialog(mActivity)
        .builder()
        .setCancelable(false)
        .setCanceledOnTouchOutside(true)
        .addSheetItem("保存为草稿", EmccActionSheetDialog.SheetItemColor.Black,
            new EmccActionSheetDialog.OnSheetItemClickListener() {
              @Override
              public void onClick(int which) {
                // The update-draft URL is used only for an existing project in check state 9
                // opened in edit mode; every other case adds a new draft.
                if (project != null && project.getCheckState() == 9 && tag == 1) {
                  publishDraftProject(true);
                } else {
                  publishDraftProject(false);
                }
              }
            })
        .addSheetItem("放弃编辑", EmccActionSheetDialog.SheetItemColor.Black,
            new EmccActionSheetDialog.OnSheetItemClickListener() {
              @Override
              public void onClick(int which) {
                finish();
              }
            });
  }

  @Override
  protected void setMoreAction() {

  }

  /**
   * Checks run in a fixed order (field, title, labels, range, content), and the first failure
   * toasts and returns; setters before that point have already been applied to project.
   */
  private void setDataWithCheck() {
    if (project == null) {
      project = new ProjectEntity();
    }
    if (classifyList != null && classifyList.size() > 0) {
      project.setClassifyList(classifyList);
    } else {
      showShortToast("领域不能为空");
      return;
    }
    if (StringUtils.isEmpty(projectName.getText())) {
      showShortToast("标题不能为空");
      return;
    }
    project.setName(projectName.getText());
    if (labelList != null && labelList.size() > 0) {
      StringBuffer tags = new StringBuffer();
      for (String label : labelList) {
        tags.append(label + ",");
      }
      // Drops the final comma, for example ["a","b"] builds "a,b," and sends "a,b".
      String tagString = tags.substring(0, tags.length() - 1);
      project.setTags(tagString);
    } else {
      showShortToast("标签不能为空");
      return;
    }
    if (StringUtils.isEmpty(pubRange)) {
      showShortToast("发布范围不能为空");
      return;
    }
    project.setPubRange(pubRange);
    project.setIsCreateGroup(NOT_CREATE_PROJECT_GROUP);
    if (contentHtml == null || StringUtils.isEmpty(contentHtml)) {
      showShortToast("内容不能为空");
      return;
    }
    project.setContent(contentHtml);
    // tag decides the endpoint; the same validated entity goes to either add or update.
    if (tag == 0) {
      publishProject();
    } else {
      updateProject();
    }
  }

  /**
   * Any non-empty field marks the form as changed; with nothing entered and not editing, the
   * screen finishes without asking.
   */
  private void negativeVerify() {
    if (!classifyList.isEmpty()) {
      isUpdated = true;
    }
    if (!StringUtils.isEmpty(projectName.getText())) {
      isUpdated = true;
    }
    if (!labelList.isEmpty()) {
      isUpdated = true;
    }
    if (!StringUtils.isEmpty(contentHtml)) {
      isUpdated = true;
    }
    if (isUpdated) {
      if (projectEdit) {
        dialogEdit.show();
      } else {
        // The "继续编辑" button has no action of its own; only "放弃" finishes the activity.
        new EmccAlertDialog(mActivity)
            .builder()
            .setMsg("放弃编辑后，本次编辑的内容将会丢失，确定放弃编辑？")
            .setPositiveButton("继续编辑", new View.OnClickListener() {
              @Override
              public void onClick(View view) {

              }
            }).setNegativeButton("放弃", new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            finish();
          }
        }).show();
      }
    } else {
      finish();
    }
  }

  /**
   * 直接发布项目
   */
  private void publishProject() {
    dialog.show();
    String url = "https://www.server.example/changedig/project/addProject";
    // The add request stamps the device type, the current user, the current enterprise and the
    // role onto the entity before posting.
    project.setAddType(CommonEnum.DeviceType.Android.getValue());
    project.setUserCode(mApplication.getLoginUser().getCode());
    project.setEnterpriseCode(mApplication.getEnterprise().getId());
    project.setPubRole(selectRole);
    postObjectForEntity(url, project, new CallBack<MessagesEntity>() {
      @Override
      public void onSuccess(MessagesEntity data) {
        // The plain success message appears only outside enterprise "1" and when the project stays
        // within the enterprise, for example role 2, or role 1 with a range other than "1"; every
        // other case gets the message that mentions review.
        if (!"1".equals(mApplication.getEnterprise().getId()) && (selectRole == 2
            || (selectRole == 1 && !"1".equals(pubRange)))) {
          showShortToast(R.string.publish_success);
        } else {
          showShortToast(R.string.publish_success_check);
        }
        if (dialog.isShowing()) dialog.dismiss();
        // RESULT_OK lets the caller refresh after a successful publish.
        setResult(RESULT_OK);
        finish();
      }

      @Override
      public void onFailure(Exception e, String message, int errorType) {
        if (dialog.isShowing()) dialog.dismiss();
        // Code 901 replaces the server message with a duplicate-name toast; 4098 is skipped so no
        // second toast appears.
        if (errorType == 4099) {
          showShortToast(message);
        } else if (errorType == 901) {
          showShortToast("同名项目已经存在！");
        } else if (errorType != 4098) { // a network error has had its toast
          showShortToast(message);
        }
      }
    });
  }

  /**
   * 修改项目
   */
  private void updateProject() {
    dialog.show();
    String url = "https://www.server.example/changedig/project/updateProject";
    // Unlike the add request, no enterprise code is set here, so the entity keeps whatever it
    // carried when it was passed in.
    project.setAddType(CommonEnum.DeviceType.Android.getValue());
    project.setUserCode(mApplication.getLoginUser().getCode());
    project.setPubRole(selectRole);
    postObjectForEntity(url, project, new CallBack<MessagesEntity>() {
      @Override
      public void onSuccess(MessagesEntity data) {
        showShortToast(data.getMsg());
        //修改成功通知详情和列表页面刷新
        sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_PROJECT_DETAIL"));
        sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_PUBLISH_LIST"));
        dialog.dismiss();
        // When the edit was opened from a notification, that notification is deleted and the
        // notification screen is told to refresh its list.
        if (notify != null) { //从通知过来的
          TCChatManager.getInstance().deleteNotify(notify);
          // 发送广播到通知界面更新通知列表
          sendBroadcast(new Intent("com.xizue.thinkchat.intent.action.ACTION_NOTIFY_SYSTEM_MESSAGE"));
        }
        // Clears chat-side notification records tied to this project's code, skipped when the code
        // is empty.
        if (!StringUtils.isEmpty(project.getCode())) {
          ChatManageActivity.deleteNotifyBaseOperation("13", project.getCode());
        }
        // No result code is set here, so the caller relies on the broadcasts above rather than
        // onActivityResult.
        finish();
      }

      @Override
      public void onFailure(Exception e, String message, int errorType) {
        showShortToast(message);
        dialog.dismiss();
      }
    });
  }


  /**
   * 发布草稿项目
   */
  private void publishDraftProject(boolean isDraft) {
    // Drafts skip every validation, so empty or null fields are posted as they stand.
    dialog.show();
    String url = "https://www.server.example/changedig/project/addDraftProject";
    if (isDraft) {
      url = "https://www.server.example/changedig/project/updateDraftProject";
    }
    if (project == null) {
      project = new ProjectEntity();
    }
    project.setClassifyList(classifyList);
    project.setName(projectName.getText());
    if (labelList.size() > 0) {
      StringBuffer tags = new StringBuffer();
      for (String label : labelList) {
        tags.append(label + ",");
      }
      String tagString = tags.substring(0, tags.length() - 1);
      project.setTags(tagString);
    } else {
      // An empty label list is sent as an empty string rather than leaving older tags on the
      // entity.
      project.setTags("");
    }
    project.setPubRange(pubRange);
    project.setContent(contentHtml);
    project.setAddType(CommonEnum.DeviceType.Android.getValue());
    project.setUserCode(mApplication.getLoginUser().getCode());
    project.setEnterpriseCode(mApplication.getEnterprise().getId());
    project.setPubRole(selectRole);
    postObjectForEntity(url, project, new CallBack<MessagesEntity>() {
      @Override
      public void onSuccess(MessagesEntity data) {
        showShortToast(data.getMsg());
        if (dialog.isShowing()) dialog.dismiss();
        setResult(RESULT_OK);
        finish();
      }

      @Override
      public void onFailure(Exception e, String message, int errorType) {
        if (dialog.isShowing()) dialog.dismiss();
        if (errorType == 4099) {
          showShortToast(message);
        } else if (errorType != 4098) { // a network error has had its toast
          showShortToast(message);
        }
      }
    });
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Each branch applies the result only when its own editor's result code matches, so a
    // cancelled editor leaves the form unchanged.
    switch (requestCode) {
      case 1:
        if (resultCode == RESULT_OK) {
          projectName.setText(data.getStringExtra("text"));
        }
        break;
      case REQUEST_CODE_CLASSIFY:
        if (resultCode == ClassifyEditActivity.RESULT_CODE_SELECT) {
          // The returned list replaces the field, and an empty selection clears the row text so
          // that no "0个领域" is shown.
          classifyList = (ArrayList<ProjectClassify>) data.getSerializableExtra("selectClassifyList");
          if (classifyList.isEmpty()) {
            selectCommonClassify.setText("");
          } else {
            selectCommonClassify.setText(classifyList.size() + "个领域");
          }
        }
        break;
      case REQUEST_CODE_LABEL:
        if (resultCode == LabelEditActivity.RESULT_CODE_NEW) {
          labelList = (ArrayList<String>) data.getSerializableExtra("tags");
          if (labelList.isEmpty()) {
            selectCommonLabel.setText("");
          } else {
            selectCommonLabel.setText(labelList.size() + "个标签");
          }
        }
        break;
      case REQUEST_CODE_HTML:
        if (resultCode == EmccRichEditorActivity.RESULT_CODE_NEW) {
          contentHtml = data.getStringExtra("Html");
          // Empty HTML shows the hint again and clears the editor display, keeping the view
          // consistent with contentHtml.
          if (StringUtils.isEmpty(contentHtml)) {
            tvHint.setVisibility(View.VISIBLE);
            wvContent.setHtml("");
          } else {
            tvHint.setVisibility(View.GONE);
            wvContent.setHtml(contentHtml);
          }
        }
        break;
      default:
        break;
    }
  }
}
