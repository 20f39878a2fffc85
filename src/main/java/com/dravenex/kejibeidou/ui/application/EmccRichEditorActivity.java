/*
 * Lets the user edit an HTML fragment in a RichEditor and hands the result back to the caller as
 * an intent extra under RICH_EDITOR_HTML. initPreViewAction must run before initData, because
 * initData loads the content it reads. initViews must bind the views before any setup or listener
 * code touches them. Click listeners keep the heading and alignment checkboxes in step with the
 * editor: headings act as an optional single choice, alignments as a required single choice. An
 * image goes from the action sheet through the base class picker, imgSelectedListener and
 * uploadGraphics, which inserts the uploaded URL; leaving without saving asks for confirmation
 * when the HTML has changed.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BasePickImgActivity;
import com.dravenex.kejibeidou.entity.UploadFileResultEntity;
import com.dravenex.kejibeidou.inter.ImgSelectedListener;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;
import com.dravenex.kejibeidou.view.EmccAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 类功能: 富文本编辑
 */

public class EmccRichEditorActivity extends BasePickImgActivity {

    @BindView(R.id.action_align_left)
    CheckBox actionAlignLeft;
    @BindView(R.id.action_align_center)
    CheckBox actionAlignCenter;
    @BindView(R.id.action_align_right)
    CheckBox actionAlignRight;
    @BindView(R.id.editor)
    RichEditor mEditor;
    @BindView(R.id.action_heading1)
    CheckBox actionHeading1;
    @BindView(R.id.action_heading2)
    CheckBox actionHeading2;
    @BindView(R.id.action_heading3)
    CheckBox actionHeading3;
    @BindView(R.id.action_heading4)
    CheckBox actionHeading4;
    /**
     * The same key reads the starting HTML from the launching intent and returns the edited HTML
     * on save.
     */
    public static final String RICH_EDITOR_HTML = "Html";
    /**
     * HTML passed in at launch, or null when the extra is absent; it is never reassigned, so exit
     * can compare against it to tell whether anything was edited.
     */
    private String content;
    /**
     * Bitmaps queued for upload, each under the key "image"; the selection listener clears the
     * list before adding, so it holds at most one entry at a time.
     */
    private List<Map<String, Bitmap>> graphicsList = new ArrayList<>();
    private Dialog progressDialog;
    private EmccActionSheetDialog sheetDialog;
    public static final int RESULT_CODE_EDIT = 257;
    /**
     * Result code set on every save, whether or not any starting content was passed in.
     */
    public static final int RESULT_CODE_NEW = 258;
    private EmccAlertDialog alert = null;

    @Override
    protected void initPreViewAction() {
        // Read here, ahead of initData, because initData decides what to load into the editor from
        // this value.
        content = getIntent().getStringExtra(RICH_EDITOR_HTML);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_emcc_rich_editor2);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "编辑内容", "保存");
        initAlert();
        if (!StringUtils.isEmpty(content)) {
            mEditor.setHtml(content);
        } else {
            // Missing or empty input loads a single space instead of an empty string.
            mEditor.setHtml(" ");
        }
        mEditor.focusEditor();
        mEditor.setEditorHeight(0);
        mEditor.setEditorFontSize(16);
        mEditor.setEditorFontColor(Color.BLACK);
        mEditor.setPadding(10, 10, 10, 10);
        // Starts with left alignment in both the editor and the toolbar; the checked box is made
        // unclickable, so a tap cannot leave no alignment selected.
        mEditor.setAlignLeft();
        actionAlignLeft.setChecked(true);
        actionAlignLeft.setClickable(false);
        actionAlignCenter.setChecked(false);
        actionAlignCenter.setClickable(true);
        actionAlignRight.setChecked(false);
        actionAlignRight.setClickable(true);
        initDialog();
        setCropConfig(false, 1, 2, 3,
                true, 73, 45, 1080, 1920);
        // Created once here and reused by every upload.
        progressDialog = getProgressDialog("", getString(R.string.str_load));
    }

    @Override
    protected void setListener() {
        findViewById(R.id.leftlayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
        findViewById(R.id.action_undo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.undo();
            }
        });
        findViewById(R.id.action_redo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.redo();
            }
        });
        findViewById(R.id.action_bold).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setBold();
            }
        });
        findViewById(R.id.action_italic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setItalic();
            }
        });
        // Headings 1 to 4 form a single choice that may be empty; a CheckBox toggles itself before
        // onClick runs, so isChecked already shows the new state. Checking one applies that level
        // and clears the other three boxes, and unchecking reverts the block to a paragraph. For
        // example, with H2 checked, tapping H1 sets level 1 and unchecks H2.
        actionHeading1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionHeading1.isChecked()) {
                    mEditor.setHeading(1);
                    actionHeading2.setChecked(false);
                    actionHeading3.setChecked(false);
                    actionHeading4.setChecked(false);
                } else {
                    // the editor has no call that takes a heading off: make the block a paragraph again
                    mEditor.evaluateJavascript("document.execCommand('formatBlock', false, '<p>');", null);
                }
            }
        });
        // Same rule as heading 1, applied to level 2.
        actionHeading2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionHeading2.isChecked()) {
                    mEditor.setHeading(2);
                    actionHeading1.setChecked(false);
                    actionHeading3.setChecked(false);
                    actionHeading4.setChecked(false);
                } else {
                    mEditor.evaluateJavascript("document.execCommand('formatBlock', false, '<p>');", null);
                }
            }
        });
        actionHeading3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionHeading3.isChecked()) {
                    mEditor.setHeading(3);
                    actionHeading1.setChecked(false);
                    actionHeading2.setChecked(false);
                    actionHeading4.setChecked(false);
                } else {
                    mEditor.evaluateJavascript("document.execCommand('formatBlock', false, '<p>');", null);
                }
            }
        });
        actionHeading4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionHeading4.isChecked()) {
                    mEditor.setHeading(4);
                    actionHeading1.setChecked(false);
                    actionHeading2.setChecked(false);
                    actionHeading3.setChecked(false);
                } else {
                    mEditor.evaluateJavascript("document.execCommand('formatBlock', false, '<p>');", null);
                }
            }
        });
        // Alignment is a required single choice: the chosen box is checked and made unclickable,
        // the other two are unchecked and made clickable again. This keeps one box checked, and
        // tapping the active one does nothing.
        findViewById(R.id.action_align_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setAlignLeft();
                actionAlignLeft.setChecked(true);
                actionAlignLeft.setClickable(false);
                actionAlignCenter.setChecked(false);
                actionAlignCenter.setClickable(true);
                actionAlignRight.setChecked(false);
                actionAlignRight.setClickable(true);
            }
        });
        // Same pattern, making centre the active alignment.
        findViewById(R.id.action_align_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setAlignCenter();
                actionAlignCenter.setChecked(true);
                actionAlignCenter.setClickable(false);
                actionAlignLeft.setChecked(false);
                actionAlignLeft.setClickable(true);
                actionAlignRight.setChecked(false);
                actionAlignRight.setClickable(true);
            }
        });
        // Same pattern, making right the active alignment.
        findViewById(R.id.action_align_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setAlignRight();
                actionAlignRight.setChecked(true);
                actionAlignRight.setClickable(false);
                actionAlignCenter.setChecked(false);
                actionAlignCenter.setClickable(true);
                actionAlignLeft.setChecked(false);
                actionAlignLeft.setClickable(true);
            }
        });
        // The sheet built in initDialog starts the base class picker, and a picked image comes
        // back through imgSelectedListener.
        findViewById(R.id.action_insert_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetDialog.show();
            }
        });
        findViewById(R.id.action_insert_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.insertLink("https://github.com/wasabeef", "wasabeef");
            }
        });
        // Save returns the current HTML without any confirmation and closes the editor.
        findViewById(R.id.rightlayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra(RICH_EDITOR_HTML, mEditor.getHtml());
                setResult(RESULT_CODE_NEW, intent);
                finish();
            }
        });
        // Assigned to the base class field that receives picked images; only a non-null bitmap
        // starts an upload.
        imgSelectedListener = new ImgSelectedListener() {
            @Override
            public void onImgSelected(Bitmap bitmap, Uri imgUri, int type) {
                if (bitmap != null) {
                    Map<String, Bitmap> map = new HashMap<>();
                    map.put("image", bitmap);
                    // Clearing first makes each upload send only the image just picked, never one
                    // left over from an earlier upload that did not succeed.
                    graphicsList.clear();
                    graphicsList.add(map);
                    uploadGraphics();
                }
            }

            @Override
            public void onImgNoCutterSelected(File file) {

            }
        };
    }

    @Override
    protected void setMoreAction() {
    }

    /**
     * Builds the image source sheet once. The back key cannot dismiss it, but an outside touch
     * closes it, and its two items pass 100 and 101 to startSystemIntent.
     */
    private void initDialog() {
        sheetDialog = new EmccActionSheetDialog(mActivity).builder()
                .setCancelable(false).setCanceledOnTouchOutside(true)
                .addSheetItem(getString(R.string.str_emcc_company_manage_company_logo_photo), EmccActionSheetDialog.SheetItemColor.Black,
                        new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                startSystemIntent(100);
                            }
                        })
                .addSheetItem(getString(R.string.str_emcc_company_manage_company_logo_album),
                        EmccActionSheetDialog.SheetItemColor.Black, new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                startSystemIntent(101);
                            }
                        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mEditor.performClick();
    }

    /**
     * Sends the queued bitmaps as a form upload with an empty parameter map, and shows the
     * progress dialog until one of the callbacks runs.
     */
    private void uploadGraphics() {
        progressDialog.show();
        Map<String, Object> map = new HashMap<>();
        String url = "http://files.example/changedig/file/uploadFile";
        postFormForImgBitmapOnly(url, map, graphicsList, new CallBack<UploadFileResultEntity>() {
            @Override
            public void onSuccess(UploadFileResultEntity data) {
                // Only the state "SUCCESS" inserts the image, with the returned URL as its source
                // and the returned name as its alt text. Any other state just closes the dialog
                // and leaves the bitmap in graphicsList.
                if ("SUCCESS".equals(data.getState())) {
                    String graphics = data.getUrl();
                    LogUtils.e("TAG", "PIC_url:" + data.getUrl());
                    mEditor.insertImage(graphics, data.getName());
                    graphicsList.clear();
                }
                // The guard calls dismiss only when the dialog is still shown.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // The message from the failure callback is shown as a toast, and the editor
                // content is left unchanged.
                showShortToast(message);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Confirm finishes the activity without setting a result, so unsaved edits are dropped; the
     * cancel listener has an empty body.
     */
    private void initAlert() {
        alert = new EmccAlertDialog(mActivity).builder();
        alert.setMsg(getString(R.string.str_emcc_company_manage_company_create_title))
                .setPositiveButton(getString(R.string.str_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.finish();
                    }
                })
                .setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
    }

    /**
     * Any difference from the launch HTML, including a formatting-only change, brings up the
     * prompt. For example, if content is "<p>a</p>" and the user bolds the word, getHtml returns a
     * different string and the alert shows. Only when getHtml returns exactly the launch string
     * does the activity finish at once.
     */
    private void exit() {
        if (!mEditor.getHtml().equals(content)) {
            alert.show();
        } else {
            mActivity.finish();
        }
    }
}
