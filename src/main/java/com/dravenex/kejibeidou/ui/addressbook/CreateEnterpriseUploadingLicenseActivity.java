/*
 * Shows a business-license picture, lets the user replace it, and hands the picture's local path
 * back to the caller. imgPath starts from the UPLOADING_IMG extra and setImgShow displays it.
 * Picking through the action sheet saves the bitmap as a JPEG on a worker thread, then updates
 * imgPath, sets isUpdate and refreshes the view on the UI thread. The right layout returns imgPath
 * with RESULT_OK under the same key. The left layout asks for confirmation only after a new pick.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BasePickImgActivity;
import com.dravenex.kejibeidou.inter.ImgSelectedListener;
import com.dravenex.kejibeidou.utils.FileUtil;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;
import com.dravenex.kejibeidou.view.EmccAlertDialog;

import java.io.File;
import java.util.UUID;

/**
 * @describe 上传营业执照界面
 */
public class CreateEnterpriseUploadingLicenseActivity extends BasePickImgActivity {
    private static String TAG = CreateEnterpriseUploadingLicenseActivity.class.getSimpleName();
    /**
     * The same key reads the incoming path and carries the outgoing result.
     */
    public final static String UPLOADING_IMG = "uploading_license";
    @BindView(R.id.ll_create_enterprise_uploading_license_show) LinearLayout llUploadingLicenseShow;
    @BindView(R.id.iv_create_enterprise_uploading_license) ImageView ivUploadingLicense;
    private EmccActionSheetDialog dialog = null;
    private String imgPath;
    /**
     * Set only after a new picture is saved; it makes the left layout confirm before leaving.
     */
    private boolean isUpdate = false;
    private EmccAlertDialog alert = null;

    @Override protected void initPreViewAction() {
        // setImgShow in initData relies on imgPath being read here first; without the extra it is
        // null and the placeholder stays.
        imgPath = getIntent().getStringExtra(UPLOADING_IMG);
    }

    @Override protected void initViews() {
        setContentView(R.layout.activity_create_enterprise_uploading_license);
        ButterKnife.bind(mActivity);
    }

    @Override protected void initData() {
        setRightText(R.drawable.back, getString(R.string.str_emcc_company_manage_company_name_license), getString(R.string.str_finish));
        setCropConfig(false, 1, 2, 3, false, 7f, 10f, 1400, 2000);
        initDialog();
        setImgShow();
    }

    @Override protected void setMoreAction() {

    }

    @Override protected void setListener() {
        imgSelectedListener = new ImgSelectedListener() {
            @Override public void onImgSelected(final Bitmap bitmap, Uri uri, int picId) {
                // Writing the bitmap to a file runs off the UI thread. The saved path, the view
                // update and the flag are posted back with runOnUiThread. A random UUID name gives
                // every pick its own file.
                new Thread(new Runnable() {
                    @Override public void run() {
                        // A random UUID file name gives every pick its own file in the download
                        // directory.
                        final String path = FileUtil.saveBitmapFromSD(bitmap, FileUtil.getImageDownloadDir(mActivity) + "/" + UUID.randomUUID() + ".jpg");
                        runOnUiThread(new Runnable() {
                            @Override public void run() {
                                // imgPath and the views change only here on the UI thread, not on
                                // the saving thread.
                                imgPath = path;
                                isUpdate = true;
                                setImgShow();
                            }
                        });
                    }
                }).start();
            }

            // Left empty, so a file delivered without cropping is ignored.
            @Override public void onImgNoCutterSelected(File file) {

            }
        };
    }

    //-------------------------------------inner private function start--------------------------------------------------------------
    private void setImgShow() {
        // An empty path leaves the placeholder as it is. Once a path exists, the placeholder is
        // hidden and the image shown, and nothing here switches back.
        if (!StringUtils.isEmpty(imgPath)) {
            llUploadingLicenseShow.setVisibility(View.GONE);
            ivUploadingLicense.setVisibility(View.VISIBLE);
            ImageLoaderUtils.getInstance().display(getApplicationContext(), imgPath, ivUploadingLicense);
        }
    }

    /**
     * Both sheet items call startSystemIntent, with code 100 for the first and 101 for the second;
     * the alert's confirm finishes the screen.
     */
    private void initDialog() {
        dialog = new EmccActionSheetDialog(mActivity).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                .addSheetItem(getString(R.string.str_emcc_company_manage_company_logo_photo), EmccActionSheetDialog.SheetItemColor.Black,
                        new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override public void onClick(int which) {
                                startSystemIntent(100);
                            }
                        }).addSheetItem(getString(R.string.str_emcc_company_manage_company_logo_album), EmccActionSheetDialog.SheetItemColor.Black,
                        new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override public void onClick(int which) {
                                startSystemIntent(101);
                            }
                        });

        alert = new EmccAlertDialog(mActivity).builder();
        alert.setMsg(getString(R.string.str_emcc_company_manage_company_create_title))
                .setPositiveButton(getString(R.string.str_confirm), new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        finish();
                    }
                }).setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
            @Override public void onClick(View v) {

            }
        });
    }
    //-------------------------------------inner private function end--------------------------------------------------------------

    @OnClick(R.id.btn_create_enterprise_uploading_license) @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftlayout:
                // Leaving after a new pick asks for confirmation; otherwise the screen finishes
                // directly.
                if (isUpdate) {
                    alert.show();
                } else
                    finish();
                break;
            case R.id.rightlayout:
                // Returns whatever imgPath holds: the new file, the unchanged incoming path, or
                // null when neither an extra nor a pick supplied one.
                Intent intent = new Intent();
                intent.putExtra(UPLOADING_IMG, imgPath);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_create_enterprise_uploading_license:
                dialog.show();
                break;
        }
    }
}
