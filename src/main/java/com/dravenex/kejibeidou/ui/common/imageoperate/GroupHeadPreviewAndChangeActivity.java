/*
 * Shows a group header image full screen and lets the user pick a replacement without uploading
 * it. The image URL and the title arrive as intent extras, and an empty or missing URL shows the
 * default group header drawable. Picking through the action sheet uses the inherited image-picking
 * flow, whose listener shows the cropped bitmap and keeps its file path. Leaving by the left
 * button or the back key returns that path to the caller under "logoPath".
 */
package com.dravenex.kejibeidou.ui.common.imageoperate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BasePickImgActivity;
import com.dravenex.kejibeidou.inter.ImgSelectedListener;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

/**
 * 头像查看和修改页面
 */
public class GroupHeadPreviewAndChangeActivity extends BasePickImgActivity {
    public static final String TAG = GroupHeadPreviewAndChangeActivity.class.getSimpleName();
    /**
     * Callers must put the URL under this key; if the extra is absent, imageUrl is null and the
     * default drawable is shown.
     */
    public static final String BUNDLE_KEY_IMAGES = "bundle_key_image";//对应的图片URL
    public static final String BUNDLE_KEY_TITLE = "bundle_key_title";///显示的标题

    @BindView(R.id.leftlayout)
    RelativeLayout leftlayout;
    @BindView(R.id.rightlayout)
    RelativeLayout rightlayout;
    @BindView(R.id.ll_load_again)
    LinearLayout llLoadAgain;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.photoView_head)
    PhotoView photoViewHead;

    private EmccActionSheetDialog sheetDialog;
    private List<Map<String, Bitmap>> graphicsList = new ArrayList<>();
    private String imageUrl;
    private String titleStr;
    /**
     * Path of the latest cropped image. It stays null until a selection arrives, and a null or
     * empty value means no result is returned on exit.
     */
    private String imagePath;
    /**
     * Reads both extras. getStringExtra gives null for an absent key, and initData handles that
     * for the URL through TextUtils.isEmpty.
     */
    @Override
    protected void initPreViewAction() {
        //获取当前图片
        imageUrl = getIntent().getStringExtra(BUNDLE_KEY_IMAGES);
        titleStr =getIntent().getStringExtra(BUNDLE_KEY_TITLE);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_head_change_preview);
        ButterKnife.bind(this);
    }

    /**
     * Relies on initViews having bound title and on initPreViewAction having read titleStr before
     * it runs.
     */
    @Override
    protected void initData() {
        title.setText(titleStr);
        ImageLoader.getInstance().display(BaseApplication.getBaseApplication(),
                TextUtils.isEmpty(imageUrl)?R.drawable.img_group_default_header:imageUrl, photoViewHead);
        // Assigns the inherited listener. Each new selection replaces the shown bitmap and
        // overwrites imagePath, so only the latest pick is returned.
        imgSelectedListener =new ImgSelectedListener(){
            @Override
            public void onImgSelected(Bitmap bitmap, Uri uri, int picId) {
                photoViewHead.setImageBitmap(bitmap);
                // If the Uri has no path, getPath gives null, and the exit handlers then return no
                // result.
                imagePath=uri.getPath();
            }
            // Selections delivered without cropping are ignored, so imagePath does not change.
            @Override
            public void onImgNoCutterSelected(File file) {
            }
        } ;
        //截取头像大小为1080
        setCropConfig(true, 1, 0, 3, false, 1f, 1f, 1080, 1080);
    }

    @Override
    @OnClick({R.id.leftlayout, R.id.rightlayout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftlayout:
                // Without a chosen path no result is set, so the caller gets the default
                // RESULT_CANCELED. This check repeats the one in onBackPressed, and the two must
                // stay in step.
                if(!TextUtils.isEmpty(imagePath)){
                    Intent intent=new Intent() ;
                    intent.putExtra("logoPath",imagePath) ;
                    setResult(RESULT_OK,intent);
                }
                finish();
                break;
            case R.id.rightlayout:
                // A fresh sheet is built on every tap and replaces the previous sheetDialog
                // reference.
                initDialog();
                break;
        }
    }
    @Override
    protected void setMoreAction() {}

    /**
     * 初始化Dialog
     */
    private void initDialog() {
        // The two items differ only in their label and in the code handed to startSystemIntent.
        sheetDialog = new EmccActionSheetDialog(mActivity).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getString(R.string.str_emcc_company_manage_company_logo_photo), EmccActionSheetDialog.SheetItemColor.Black,
                        new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                startSystemIntent(100);
                            }
                        })
                .addSheetItem(getString(R.string.str_emcc_company_manage_company_logo_album), EmccActionSheetDialog.SheetItemColor.Black,
                        new EmccActionSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which) {
                                startSystemIntent(101);
                            }
                        });
        sheetDialog.show();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, because a result set
        // after finishing would not reach the caller.
        if(!TextUtils.isEmpty(imagePath)){
            Intent intent=new Intent() ;
            intent.putExtra("logoPath",imagePath) ;
            setResult(RESULT_OK,intent);
        }
        super.onBackPressed();
    }
}
