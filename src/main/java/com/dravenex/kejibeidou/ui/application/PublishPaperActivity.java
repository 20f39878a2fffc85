/*
 * Lets the user compose a new paper or edit one passed in through the Intent, then publish, update
 * or save it as a draft. initPreViewAction reads the extras, initViews binds the views, and
 * initData fills the form from an existing paper and settles pubRange, tag and isUpdated. Title,
 * fields, labels and HTML content are edited in child activities, and onActivityResult writes
 * their results back into paperName, classifyList, labelList and contentHtml. The right title
 * button runs setDataWithCheck, which copies the form into paper and posts an add or an update
 * depending on tag. Back presses go through negativeVerify, which may finish at once, ask to
 * confirm, or offer saving a draft.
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
import com.dravenex.kejibeidou.entity.PaperEntity;
import com.dravenex.kejibeidou.entity.ProjectClassify;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.common.LabelEditActivity;
import com.dravenex.kejibeidou.ui.common.TextEditActivity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.dravenex.kejibeidou.view.SelectCommonItemView;
import com.dravenex.kejibeidou.view.TextCommonItemView;
import com.xizue.thinkchatsdk.TCChatManager;
import com.xizue.thinkchatsdk.entity.TCNotifyVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 发布论文
 * 
 */
public class PublishPaperActivity extends BaseWithTitleActivity {

	/**
	 * <b>发布范围</b>
	 */
	@BindView(R.id.ll_publish_paper_enterprise_show)LinearLayout llPublishPaperEnterpriseShow;
	
	/**
	 * Opens eDialog when tapped; its text shows which publish range pubRange currently holds.
	 */
	@BindView(R.id.sciv_publish_paper_enterprise)SelectCommonItemView scivPublishPaperEnterprise;
	/**
	 * <b>论文题目</b>
	 */
	@BindView(R.id.selectCommon_paperName_activity_pushPaper)SelectCommonItemView paperName;
	/**
	 * <b>作者</b>
	 */
	@BindView(R.id.textCommonItemView_author_activity_publish_paper)TextCommonItemView textCommonAuthor;
	/**
	 * <b>刊名</b>
	 */
	@BindView(R.id.textCommonItemView_name_activity_publish_paper)TextCommonItemView textCommonJournalName;
	/**
	 * <b>领域</b>
	 */
	@BindView(R.id.selectCommonItemView_field_activity_publish_paper)SelectCommonItemView selectCommonClassify;
	/**
	 * <b>标签</b>
	 */
	@BindView(R.id.selectCommonItemView_label_activity_publish_paper)SelectCommonItemView selectCommonLabel;
	
	/**
	 * Visible only while contentHtml is empty; hidden once there is HTML to show in wvContent.
	 */
	@BindView(R.id.tv_hint)TextView tvHint;
	
	/**
	 * <b>展示论文html</b>
	 */
	@BindView(R.id.wv_content)RichEditor wvContent;
	/**
	 * <b>Intent传递过来的论文实体</b>
	 */
	private PaperEntity paper;
	/**
	 * <b>Intent传值：判断从哪里过来的发布</b>
	 */
	private int selectRole;
	/**
	 * <b>进度对话框</b>
	 */
	private Dialog dialog;
	/**
	 * <b>是否编辑论文的Intent键</b>
	 */
	public static final String PAPER_EDIT = "paper_deit";
	/**
	 * <b>是否编辑论文过来的</b>
	 */
	private boolean paperEdit;
	/**
	 * <b>当前编辑是否改变</b>
	 */
	private boolean isUpdated = false;
	/**
	 * <b>Intent传递过来的通知</b>
	 */
	private TCNotifyVo notify;
	/**
	 * Built in initDialog with two items, each of which sets both pubRange and the selector text.
	 */
	private EmccActionSheetDialog eDialog = null;
	
	/**
	 * 0 while composing a new paper, 1 once initData loaded an existing one; it picks publishPaper
	 * or updatePaper, affects the draft endpoint, and stops initData from overwriting pubRange.
	 */
	private int tag = 0;
	
	/**
	 * 发布范围
	 */
	private String pubRange;
	
	/**
	 * Set from the loaded paper or from the rich editor's result; null or empty blocks publishing.
	 */
	private String contentHtml;
	
	@Override
	protected void initPreViewAction() {
		// Without an Intent the defaults stand: selectRole 0, paperEdit false, paper and notify
		// null.
		Intent intent = getIntent();
		if (intent != null) {
			paper = (PaperEntity) intent.getSerializableExtra("paper");
			// Defaults to 2 when absent; initData shows the publish range selector only when this
			// is 1.
			selectRole = intent.getIntExtra("select_role", 2);
			paperEdit = intent.getBooleanExtra(PAPER_EDIT, false);
			notify = (TCNotifyVo) intent.getSerializableExtra("notify");
		}
	}
	
	@Override
	protected void initViews() {
		setContentView(R.layout.activity_publish_paper);
		ButterKnife.bind(mActivity);
		// Returning true consumes every touch, so the RichEditor only displays; editing goes
		// through R.id.tv, which opens EmccRichEditorActivity.
		wvContent.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				//代表展示区域不允许点击，只能点击编辑按钮
				return true;
			}
		});
	}

	@Override
	protected void initData() {
		// One progress dialog shared by all three network calls, dismissed in both success and
		// failure callbacks.
		dialog = getProgressDialog("", "");
		// Must run before any click or back press, since eDialog and dialogEdit are only created
		// here.
		initDialog();
		if (paper == null) {
			setRightText(R.drawable.back, "发布论文", "发布");
		} else {
			tag = 1;
			// Because isUpdated starts true for an existing paper and is never reset, backing out
			// of an edit always prompts, even with no changes.
			isUpdated = true;
			//原来发布范围
			pubRange = paper.getPubRange();
			// For an existing paper the stored role replaces the select_role extra.
			selectRole = paper.getPubRole();
			if (paper.getClassifyList() != null && !paper.getClassifyList().isEmpty()) {
				classifyList.addAll(paper.getClassifyList());
				selectCommonClassify.setText(classifyList.size() + "个领域");
			}
			setRightText(R.drawable.back, "发布论文", "更新");
			paperName.setText(paper.getName());
			textCommonAuthor.setText(paper.getAuthor());
			textCommonJournalName.setText(paper.getJournalName());
			if (!StringUtils.isEmpty(paper.getTags())) {
				// Tags are stored comma-joined, so "a,b" gives two labels and the selector shows
				// "2个标签".
				String[] labels = paper.getTags().split(",");
				for (String label : labels) {
					labelList.add(label);
				}
			}
			if (!labelList.isEmpty()) {
				selectCommonLabel.setText(labelList.size() + "个标签");
			}
			contentHtml = paper.getContent();
			if (StringUtils.isEmpty(contentHtml)) {
				tvHint.setVisibility(View.VISIBLE);
			} else {
				tvHint.setVisibility(View.GONE);
				wvContent.setHtml(contentHtml);
			}
			// A stored range of "1" is shown as the app name; any other value is shown as 本企业.
			if ("1".equals(paper.getPubRange())) {
				scivPublishPaperEnterprise.setText(getString(R.string.app_name));
			} else {
				scivPublishPaperEnterprise.setText("本企业");
			}
		}
		// Role 1 may choose the range. For other roles the selector is hidden, and a new paper
		// defaults pubRange to the current enterprise id while an existing paper keeps its stored
		// range.
		if (selectRole == 1) {
			llPublishPaperEnterpriseShow.setVisibility(View.VISIBLE);
		} else {
			llPublishPaperEnterpriseShow.setVisibility(View.GONE);
			if (tag == 0) {
				pubRange = mApplication.getEnterprise().getId();
			}
		}
	}

	@Override
	protected void setMoreAction() {
		
	}
	
	/**
	 * <b>发布范围</b>
	 */
	private void initDialog() {
		// The sheet ignores back-key cancel but closes when touched outside.
		eDialog = new EmccActionSheetDialog(mActivity).builder().setCancelable(false).setCanceledOnTouchOutside(true)
				.addSheetItem("本企业", EmccActionSheetDialog.SheetItemColor.Black,
						new EmccActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								scivPublishPaperEnterprise.setText("本企业");
								pubRange = mApplication.getEnterprise().getId();
							}
						}).addSheetItem(getString(R.string.app_name), EmccActionSheetDialog.SheetItemColor.Black, new EmccActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								// When the enterprise state is not 1, only an alert is shown and
								// pubRange and the selector text stay unchanged.
								if (1 != mApplication.getEnterprise().getState()) {
									new EmccAlertDialog(mActivity).builder().setMsg(getString(R.string.str_emcc_company_manage_no_accomplish_hint))
											.setPositiveButton(getString(R.string.str_confirm), new View.OnClickListener() {
														@Override
														public void onClick(View v) {
														}
													}).show();
								} else {
									scivPublishPaperEnterprise.setText(getString(R.string.app_name));
									pubRange = "1";
								}
							}
						});
		//返回键退出
		dialogEdit = new EmccActionSheetDialog(mActivity).builder().setCancelable(false).setCanceledOnTouchOutside(true)
				.addSheetItem("保存为草稿", EmccActionSheetDialog.SheetItemColor.Black,
						new EmccActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								
								// The draft-update endpoint is used only for a loaded paper (tag
								// 1) whose check state is 9; every other case adds a new draft.
								if ((paper != null && paper.getCheckState() == 9) && tag == 1) {
									publishDraftPaper(true);
								} else {
									publishDraftPaper(false);
								}
							}
						}).addSheetItem("放弃编辑", EmccActionSheetDialog.SheetItemColor.Black,
								new EmccActionSheetDialog.OnSheetItemClickListener() {
									@Override
									public void onClick(int which) {
										// Discarding finishes without sending anything.
										finish();
									}
								});
	}
	
	/**
	 * <b>数据校验</b>
	 */
	private void setDataWithCheck() {
		// Checks run in a fixed order: fields, title, author, journal, labels, range, content. The
		// first failure shows a toast and returns without a request, and values that already
		// passed have been written into paper.
		if (paper == null) {
			paper = new PaperEntity();
		}
		if (classifyList.isEmpty()) {
			showShortToast("领域不能为空");
			return;
		}
		paper.setClassifyList(classifyList);
		
		if (StringUtils.isEmpty(paperName.getText())) {
			showShortToast("题目不能为空");
			return;
		}
		paper.setName(paperName.getText());
		
		if (StringUtils.isEmpty(textCommonAuthor.getText())) {
			showShortToast("作者不能为空");
			return;
		}
		paper.setAuthor(textCommonAuthor.getText());
		
		if(StringUtils.isEmpty(textCommonJournalName.getText())){
			showShortToast("刊名不能为空");
			return;
		}
		paper.setJournalName(textCommonJournalName.getText());
		
		if (labelList.isEmpty()) {
			showShortToast("标签不能为空");
			return;
		}
		StringBuffer buffer = new StringBuffer();
		for (String label : labelList) {
			buffer.append(label +",");
		}
		// Drops the trailing comma: ["a","b"] builds "a,b," and yields "a,b". The empty check
		// above keeps the substring in range.
		String tagString = buffer.substring(0, buffer.length() - 1);
		paper.setTags(tagString);
		
		if (StringUtils.isEmpty(pubRange)) {
			showShortToast("发布范围不能为空");
			return;
		}
		paper.setPubRange(pubRange);
		
		if (contentHtml == null || StringUtils.isEmpty(contentHtml)) {
			showShortToast("内容不能为空");
			return;
		}
		paper.setContent(contentHtml);
		// Publish only happens after every check has passed.
		if (tag == 0) {
			publishPaper();
		} else {
			updatePaper();
		}
	}
	
	/**
	 * <b>返回验证</b>
	 */
	private void negativeVerify() {
		//是否编辑过
		if (!classifyList.isEmpty()) {
			// Any non-empty field counts as an edit; nothing here sets isUpdated back to false.
			isUpdated = true;
		}
		if (!StringUtils.isEmpty(paperName.getText())) {
			isUpdated = true;
		}
		if (!StringUtils.isEmpty(textCommonAuthor.getText())) {
			isUpdated = true;
		}
		if(!StringUtils.isEmpty(textCommonJournalName.getText())){
			isUpdated = true;
		}
		if (!labelList.isEmpty()) {
			isUpdated = true;
		}
		if (!StringUtils.isEmpty(contentHtml)) {
			isUpdated = true;
		}
		if (isUpdated) {
			// Edits opened with PAPER_EDIT get the draft/discard sheet. Others get a confirm alert
			// whose 放弃 button finishes and whose 继续编辑 button only closes the alert.
			if (paperEdit) {
				dialogEdit.show();
			} else {
				new EmccAlertDialog(mActivity).builder().setMsg("放弃编辑后，本次编辑的内容将会丢失，确定放弃编辑？")
						.setPositiveButton("继续编辑", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						}).setNegativeButton("放弃", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								finish();
							}
						}).show();
			}
		} else {
			// With nothing entered the screen closes without asking.
			finish();
		}
	}
	
	@Override
	public void onBackPressed() {
		// The back key takes the same path as the left title button.
		negativeVerify();
	}
	
	/**
	 * <b>发布论文</b>
	 */
	private void publishPaper() {
		dialog.show();
		String url;
		url = "http://www.server.example/changedig/paper/addPaper";
		// Only add requests and drafts set add type, user, enterprise and role; updatePaper sends
		// the paper with just add type and range refreshed.
		paper.setAddType(CommonEnum.DeviceType.Android.getValue());
		paper.setUserCode(mApplication.getLoginUser().getCode());
		paper.setEnterpriseCode(mApplication.getEnterprise().getId());
		paper.setPubRole(selectRole);
		postObjectForEntity(url, paper, new CallBack<MessagesEntity>() {

			@Override
			public void onSuccess(MessagesEntity t) {
				// The plain success text appears when the enterprise id is not "1" and either the
				// role is 2 or the role is 1 with a range other than "1". For example, enterprise
				// "E5" with role 1 and range "1" gets the check variant.
				if (!"1".equals(mApplication.getEnterprise().getId()) && (selectRole == 2 || (selectRole == 1 && !"1".equals(pubRange)))) {
					showShortToast(R.string.publish_success);
				} else {
					showShortToast(R.string.publish_success_check);
				}
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				// Tells the caller a paper was published before closing.
				setResult(RESULT_OK);
				finish();
			}

			@Override
			public void onFailure(Exception t, String strMsg, int errorNo) {
				// On failure the activity stays open with the form intact, so the user can retry.
				showShortToast(strMsg);
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
	}

	/**
	 * <b>更新论文</b>
	 */
	private void updatePaper() {
		dialog.show();
		String url;
		url = "http://www.server.example/changedig/paper/updatePaper";
		paper.setAddType(CommonEnum.DeviceType.Android.getValue());
		paper.setPubRange(pubRange);
		postObjectForEntity(url, paper, new CallBack<MessagesEntity>() {

			@Override
			public void onSuccess(MessagesEntity data) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				// Asks the paper detail and publish list screens to reload.
				sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_PAPER_DETAIL"));
				sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_PUBLISH_LIST"));
				showShortToast(data.getMsg());
				
				// When opened from a notification, that notification is deleted and a
				// system-message broadcast is sent; notifications tied to the paper's code are
				// then cleared with type "15".
				if (notify != null) {
					TCChatManager.getInstance().deleteNotify(notify);
					sendBroadcast(new Intent("com.xizue.thinkchat.intent.action.ACTION_NOTIFY_SYSTEM_MESSAGE"));
				}
				if (!StringUtils.isEmpty(paper.getCode())) {
					ChatManageActivity.deleteNotifyBaseOperation("15", paper.getCode());
				}
				// No setResult here, so the caller gets the default result after an update.
				finish();
			}

			@Override
			public void onFailure(Exception t, String strMsg, int errorNo) {
				showShortToast(strMsg);
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
	}
	
	/**
	 * <b>保存为草稿</b>
	 */
	private void publishDraftPaper(boolean isDraft) {
		// Drafts skip validation, so empty fields and a null range or content are sent as they
		// are.
		dialog.show();
		String url;
		url = "http://www.server.example/changedig/paper/addDraftPaper";
		if (isDraft) {
			url = "http://www.server.example/changedig/paper/updateDraftPaper";
		}
		if (paper == null) {
			paper = new PaperEntity();
		}
		paper.setClassifyList(classifyList);
		paper.setName(paperName.getText());
		paper.setAuthor(textCommonAuthor.getText());
		paper.setJournalName(textCommonJournalName.getText());
		if (labelList.size() > 0) {
			StringBuffer buffer = new StringBuffer();
			for (String label : labelList) {
				buffer.append(label + ",");
			}
			// Same join as in the publish check; the size guard keeps the substring in range. With
			// no labels the paper's tags are cleared, so removed labels are not sent again.
			String tagString = buffer.substring(0, buffer.length() - 1);
			paper.setTags(tagString);
		} else {
			paper.setTags("");
		}
		paper.setPubRange(pubRange);
		paper.setContent(contentHtml);
		
		paper.setAddType(CommonEnum.DeviceType.Android.getValue());
		paper.setUserCode(mApplication.getLoginUser().getCode());
		paper.setEnterpriseCode(mApplication.getEnterprise().getId());
		paper.setPubRole(selectRole);
		postObjectForEntity(url, paper, new CallBack<MessagesEntity>() {

			@Override
			public void onSuccess(MessagesEntity t) {
				showShortToast(t.getMsg());
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				setResult(RESULT_OK);
				finish();
			}

			@Override
			public void onFailure(Exception t, String strMsg, int errorNo) {
				showShortToast(strMsg);
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
	}
	
	/**
	 * Selected fields. The whole list object is replaced by the ClassifyEditActivity result, not
	 * refilled.
	 */
	private List<ProjectClassify> classifyList = new ArrayList<>();
	/**
	 * <b>请求领域</b>
	 */
	public static final int REQUEST_CODE_CLASSIFY = 4097;
	
	/**
	 * Selected labels. The same instance is cleared and refilled by the LabelEditActivity result.
	 */
	private List<String> labelList = new ArrayList<>();
	/**
	 * <b>标签请求码</b>
	 */
	public static final int REQUEST_CODE_LABEL = 4098;
	/**
	 * Draft/discard sheet that negativeVerify shows for PAPER_EDIT sessions with edits.
	 */
	private EmccActionSheetDialog dialogEdit = null;
	
	/**
	 * Request code for the rich editor; the title editor uses the literal request code 1.
	 */
	public static final int REQUEST_CODE_HTML = 4099;
	
	@Override
	@OnClick({R.id.leftlayout, R.id.rightlayout, R.id.selectCommon_paperName_activity_pushPaper,
		R.id.selectCommonItemView_field_activity_publish_paper, R.id.selectCommonItemView_label_activity_publish_paper,
		R.id.sciv_publish_paper_enterprise, R.id.tv})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftlayout:
			negativeVerify();
			break;
		case R.id.rightlayout:
			setDataWithCheck();
			break;
		// 论文标题
		case R.id.selectCommon_paperName_activity_pushPaper:
			Intent nameIntent = new Intent(mActivity, TextEditActivity.class);
			// Passes the current title so the editor opens on it; the result comes back under
			// request code 1.
			nameIntent.putExtra("content", paperName.getText());
			nameIntent.putExtra("title", "论文题目");
			nameIntent.putExtra("hint", "请输入论文题目...");
			nameIntent.putExtra("textNum", 500);
			startActivityForResult(nameIntent, 1);
			break;
		// 领域
		case R.id.selectCommonItemView_field_activity_publish_paper:
			Intent classifyIntent = new Intent(mActivity, ClassifyEditActivity.class);
			// The current selection is sent so the picker opens with it preselected; ArrayList is
			// Serializable, so the cast holds.
			classifyIntent.putExtra("classifyList", (Serializable)classifyList);
			startActivityForResult(classifyIntent, REQUEST_CODE_CLASSIFY);
			break;
		// 标签
		case R.id.selectCommonItemView_label_activity_publish_paper:
			Intent labelIntent = new Intent(mActivity, LabelEditActivity.class);
			labelIntent.putExtra("labelList", (Serializable) labelList);
			startActivityForResult(labelIntent, REQUEST_CODE_LABEL);
			break;
		case R.id.tv:
			Intent htmlIntent = new Intent(mActivity, EmccRichEditorActivity.class);
			// Passes the current HTML, which is null for a new paper with no content yet.
			htmlIntent.putExtra("Html", contentHtml);
			startActivityForResult(htmlIntent, REQUEST_CODE_HTML);
			break;
		case R.id.sciv_publish_paper_enterprise:
			eDialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each case accepts only its own result code; any other code, such as a cancel, leaves the
		// form unchanged.
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				paperName.setText(data.getStringExtra("text"));
			}
			break;
		case REQUEST_CODE_CLASSIFY:
			if (resultCode == ClassifyEditActivity.RESULT_CODE_SELECT) {
				// Replaces the list, so later checks and drafts see only the returned selection.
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
				labelList.clear();
				// Replacing the contents rather than the instance keeps labelList the same list
				// object that later clicks pass to LabelEditActivity.
				labelList.addAll((ArrayList<String>) data.getSerializableExtra("tags"));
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
				// Empty HTML clears the view and shows the hint again; setDataWithCheck will then
				// refuse to publish.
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
