/*
 * Edits a chat group's logo, name and description, then saves them through the chat SDK's
 * editGroup. initData reads the TCGroup passed as the "group" extra, fills the form, and shows or
 * hides the name input and logo views according to the group's extType. A new logo arrives either
 * from the base class's crop picker through imgSelectedListener or from the preview screen through
 * onActivityResult. A new description comes back from TextEditActivity. Each of these paths
 * updates the shared name, intro, logoPath and isChanged fields, and the save button calls
 * editGroup only when isChanged ends up true; mListener then reports the outcome.
 */
package com.dravenex.kejibeidou.ui.im;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BasePickImgActivity;
import com.dravenex.kejibeidou.inter.ImgSelectedListener;
import com.dravenex.kejibeidou.ui.common.TextEditActivity;
import com.dravenex.kejibeidou.ui.common.imageoperate.GroupHeadPreviewAndChangeActivity;
import com.dravenex.kejibeidou.utils.FileUtil;
import com.dravenex.kejibeidou.utils.ImageUtil;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;
import com.dravenex.kejibeidou.view.InputItemTextView;
import com.dravenex.kejibeidou.view.SelectItemTextView;
import com.xizue.thinkchatsdk.Interface.TCBaseListener;
import com.xizue.thinkchatsdk.TCChatManager;
import com.xizue.thinkchatsdk.entity.TCError;
import com.xizue.thinkchatsdk.entity.TCGroup;

import java.io.File;
import java.util.Date;

public class GroupManageActivity extends BasePickImgActivity {
    private static final String TAG = GroupManageActivity.class.getSimpleName();

    /**
     * Request code for the logo preview screen; onActivityResult matches it to read back the new
     * logo's file path.
     */
    public static int REQUEST_CODE_CHANGE_GROUP_HEAD = 17;

    @BindView(R.id.img_group_manage_logo)
    ImageView imgLogo;
    @BindView(R.id.rl_group_manage_logo)
    RelativeLayout rlManageLogo;
    @BindView(R.id.tv_group_logo_enterprise)
    TextView tvEnterpriseLogo;
    @BindView(R.id.rl_group_logo_not_enterprise)
    RelativeLayout rlNotEnterpriseLogo;
    @BindView(R.id.iitv_group_manage_name)
    InputItemTextView iitvName;
    @BindView(R.id.sitv_group_manage_introduce)
    SelectItemTextView sitvIntroduce;

    private EmccActionSheetDialog sheetDialog;
    private TCGroup mGroup;
    /**
     * Working copies of the group's values. name and intro are compared with mGroup on save, and
     * logoPath stays empty until a new image is chosen; it is passed to editGroup as it stands.
     */
    private String name = "";
    private String intro = "";
    private String logoPath = "";
    private String logoUrl = "";
    /**
     * Set by any logo change, and on save by a name or description difference. It is never reset
     * to false, so once set, every later save calls editGroup.
     */
    private boolean isChanged = false;
    /**
     * The extType value from the group's extend map, or empty when there is none; onClick reads it
     * to block the logo preview for type "1".
     */
    private String groupType = "";
    private Dialog progressDialog;
    /**
     * Holds the launch intent after initData and is then reused to launch the description editor.
     */
    private Intent intent;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_group_manage);
        ButterKnife.bind(this);
    }

    /**
     * Without a group extra, the fields keep their empty defaults and checkGroupType is skipped;
     * the dialog, crop settings and progress dialog are set up in either case.
     */
    @Override
    protected void initData() {
        setText(getString(R.string.str_cancel), getString(R.string.edit_group_info), getString(R.string.str_save));
        intent = getIntent();
        mGroup = (TCGroup) intent.getSerializableExtra("group");
        if (mGroup != null) {
            logoUrl = mGroup.getGroupLogoLarge();
            // Falls back to the default header drawable when the group has no large logo. logoUrl
            // keeps the raw value, so the preview screen can receive an empty or null URL.
            ImageLoader.getInstance().display(this, TextUtils.isEmpty(mGroup.getGroupLogoLarge()) ? R.drawable.img_group_default_header : logoUrl, imgLogo);
            name = mGroup.getGroupName();
            intro = mGroup.getGroupDescription();
            iitvName.setText(name);
            checkGroupType();
        }
        initDialog();
        setCropConfig(true, 1, 0, 3, false, 1, 1, 1080, 1080);

        // Created once here and shown only while editGroup is pending; mListener dismisses it on
        // both success and error.
        progressDialog = getProgressDialog("", "加载中...");
    }

    /**
     * Chooses which of the name input, the enterprise logo label and the non-enterprise logo row
     * are visible, based on extType. With no extend map, the name stays editable. A map without
     * extType hides the name. Type "1" hides the name and swaps in the enterprise label. Types
     * "2", "99" and any unknown value show the name, while "3", "4" and "5" hide it. In the first
     * two cases the logo views keep their layout visibility.
     */
    private void checkGroupType() {
        if (mGroup.getExtendMap() != null) {
            if (TextUtils.isEmpty((CharSequence) mGroup.getExtendMap().get("extType"))) {
                // Hiding iitvName doesn't stop save from reading it. It still holds the name set
                // in initData, so that name goes through the empty check and comparison unchanged.
                iitvName.setVisibility(View.GONE);
            } else {
                groupType = (String) mGroup.getExtendMap().get("extType");
                if (groupType.equals("1")) {
                    iitvName.setVisibility(View.GONE);
                    tvEnterpriseLogo.setVisibility(View.VISIBLE);
                    rlNotEnterpriseLogo.setVisibility(View.GONE);
                } else if (groupType.equals("2")) {
                    iitvName.setVisibility(View.VISIBLE);
                    tvEnterpriseLogo.setVisibility(View.GONE);
                    rlNotEnterpriseLogo.setVisibility(View.VISIBLE);
                } else if (groupType.equals("3")) {
                    iitvName.setVisibility(View.GONE);
                    tvEnterpriseLogo.setVisibility(View.GONE);
                    rlNotEnterpriseLogo.setVisibility(View.VISIBLE);
                } else if (groupType.equals("4")) {
                    iitvName.setVisibility(View.GONE);
                    tvEnterpriseLogo.setVisibility(View.GONE);
                    rlNotEnterpriseLogo.setVisibility(View.VISIBLE);
                } else if (groupType.equals("5")) {
                    iitvName.setVisibility(View.GONE);
                    tvEnterpriseLogo.setVisibility(View.GONE);
                    rlNotEnterpriseLogo.setVisibility(View.VISIBLE);
                } else if (groupType.equals("99")) {
                    iitvName.setVisibility(View.VISIBLE);
                    tvEnterpriseLogo.setVisibility(View.GONE);
                    rlNotEnterpriseLogo.setVisibility(View.VISIBLE);
                } else {
                    iitvName.setVisibility(View.VISIBLE);
                    tvEnterpriseLogo.setVisibility(View.GONE);
                    rlNotEnterpriseLogo.setVisibility(View.VISIBLE);
                }
            }
        } else {
            iitvName.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Called by the base picker with the cropped bitmap. The bitmap is written to a jpg in the
        // cache download directory so that editGroup gets a file path, shown at once, and marked
        // as a change.
        imgSelectedListener = new ImgSelectedListener() {
            @Override
            public void onImgSelected(Bitmap bitmap, Uri uri, int picId) {
                // The file name is the current time in milliseconds, so each pick writes a new
                // file rather than overwriting the previous one.
                logoPath = FileUtil.getCacheDownloadDir(mActivity) + (new Date()).getTime() + ".jpg";
                ImageUtil.saveBitmapToFile(bitmap, logoPath);
                imgLogo.setImageBitmap(bitmap);
                isChanged = true;
            }

            // Picks that skip cropping leave logoPath, the image and isChanged untouched.
            @Override
            public void onImgNoCutterSelected(File file) {

            }
        };
    }

    @Override
    protected void setMoreAction() {

    }

    @Override
    @OnClick({R.id.right_text_btn, R.id.leftlayout, R.id.rl_group_manage_logo, R.id.sitv_group_manage_introduce})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_group_manage_logo:
                // Type "1" groups show the enterprise label instead, so tapping does not open the
                // preview and the logo cannot be replaced from this screen.
                if (!groupType.equals("1")) {
                    showImagePreview(mActivity, logoUrl, "群头像");
                }

                break;
            case R.id.sitv_group_manage_introduce:
                // Request code 296 pairs with the check in onActivityResult that reads the edited
                // description back from the "text" extra; the current intro is sent only when it
                // is non-empty.
                intent = new Intent(mActivity, TextEditActivity.class);
                if (!StringUtils.isEmpty(intro)) {
                    intent.putExtra("content", intro);
                }
                intent.putExtra("title", "群介绍");
                intent.putExtra("hint", "请输入群介绍...");
                intent.putExtra("allow_null", false);
                intent.putExtra("textNum", 200);
                startActivityForResult(intent, 296);
                break;
            case R.id.right_text_btn:
                // The name is trimmed before both the empty check and the comparison, so "  Team
                // " is saved as "Team" and a name made only of spaces is rejected.
                name = iitvName.getText().trim();
                if (TextUtils.isEmpty(name)) {
                    showShortToast("群名称不能为空！");
                    return;
                }

                // The comparison is against the values carried in mGroup. Typing the original name
                // back therefore counts as no change, unless the logo or description changed as
                // well.
                if (!name.equals(mGroup.getGroupName()) || !intro.equals(mGroup.getGroupDescription())) {
                    isChanged = true;
                }

                if (isChanged) {
                    progressDialog.show();
                    // All fields are sent together, with logoPath still empty when no new image
                    // was chosen; the outcome arrives in mListener.
                    TCChatManager.getInstance().editGroup(mGroup.getGroupID(), name, logoPath, intro, null, mListener);
                } else {
                    // Nothing changed, so the screen closes without a server call.
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, which keeps the previous description or logo.
        if (requestCode == 296 && resultCode == RESULT_OK) {
            // Only the field is updated. The new description takes effect on the next save.
            intro = data.getStringExtra("text");
        } else if (requestCode == REQUEST_CODE_CHANGE_GROUP_HEAD && resultCode == RESULT_OK) {
            // The preview screen returns a file path. It is decoded for immediate display and kept
            // in logoPath for editGroup.
            logoPath = data.getStringExtra("logoPath");
            Bitmap bitmap = BitmapFactory.decodeFile(logoPath);
            imgLogo.setImageBitmap(bitmap);
            isChanged = true;
        }
    }

    /**
     * Callbacks for editGroup. On success, it dismisses the progress dialog, shows a toast, and
     * broadcasts a group-detail refresh carrying the group id plus a contact-group refresh before
     * finishing. On error, it logs the message, dismisses the dialog and shows the message.
     */
    private TCBaseListener mListener = new TCBaseListener() {
        @Override
        public void doComplete() {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            showShortToast(R.string.edit_group_success);

            //通知群详情刷新
            Intent intent = new Intent("com.xizue.thinkchat.intent.action.ACTION_REFRESH_GROUP_DETAIL");
            intent.putExtra("groupid", mGroup.getGroupID());
            mActivity.sendBroadcast(intent);

            //通知我的群聊刷新
            mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_CONTACT_GROUP_ACTION"));
            finish();
        }

        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onError(final TCError error) {
            LogUtils.i(TAG, error.errorMessage);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The toast is posted through runOnUiThread, so it appears on the main thread
            // whichever thread delivers the error.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShortToast(error.errorMessage);
                }
            });
        }
    };

    /**
     * Builds an action sheet of two items for choosing the logo source. The first item calls
     * startSystemIntent(100) and the second startSystemIntent(101), and a touch outside the sheet
     * closes it.
     */
    private void initDialog() {
        sheetDialog = new EmccActionSheetDialog(mActivity).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getString(R.string.str_emcc_company_manage_company_logo_photo), EmccActionSheetDialog.SheetItemColor.Black
                        , new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                startSystemIntent(100);
                            }
                        })
                .addSheetItem(getString(R.string.str_emcc_company_manage_company_logo_album), EmccActionSheetDialog.SheetItemColor.Black
                        , new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                startSystemIntent(101);
                            }
                        });
    }

    /**
     * Started for a result under REQUEST_CODE_CHANGE_GROUP_HEAD, so a logo replaced on the preview
     * screen comes back through onActivityResult as a "logoPath" extra.
     */
    public void showImagePreview(Context context, String imageUrl, String title) {
        Intent intent = new Intent(context, GroupHeadPreviewAndChangeActivity.class);
        intent.putExtra("bundle_key_image", imageUrl);
        intent.putExtra("bundle_key_title", title);
        startActivityForResult(intent, REQUEST_CODE_CHANGE_GROUP_HEAD);
    }
}
