/*
 * Shows the login user's avatar full screen and uploads a replacement as soon as one is picked and
 * cropped. The URL and the title come from intent extras, usually set through showImagePreview,
 * and an empty URL shows the default header drawable. A selected bitmap becomes the only entry of
 * graphicsList, which uploadGraphics posts with the user's code while a progress dialog is shown.
 * On success the new URL is written to the in-memory login user and to the persisted login result,
 * and then a refresh broadcast is sent.
 */
package com.dravenex.kejibeidou.ui.common.imageoperate;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.http.callback.CallBack;
import cn.net.emcc.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BasePickImgActivity;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.entity.LoginUserEntity;
import com.dravenex.kejibeidou.entity.UploadGraphics;
import com.dravenex.kejibeidou.inter.ImgSelectedListener;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

/**
 * 头像查看和修改页面
 */
public class HeadPreviewAndChangeActivity extends BasePickImgActivity {
    public static final String TAG = HeadPreviewAndChangeActivity.class.getSimpleName();
    public static final String BUNDLE_KEY_IMAGES = "bundle_key_image";
    public static final String BUNDLE_KEY_TITLE = "bundle_key_title";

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
    /**
     * Progress dialog created once in initData. uploadGraphics shows it and both callbacks dismiss
     * it, so uploadGraphics must not run before initData.
     */
    private Dialog dialog;
    /**
     * Holds at most one map, keyed "image", because each selection clears the list before adding.
     */
    private List<Map<String, Bitmap>> graphicsList = new ArrayList<>();
    private String imageUrl;
    private String titleStr;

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

    @Override
    protected void initData() {
        // Created before the listener is assigned, so it exists by the time any selection starts
        // an upload.
        dialog = getProgressDialog("", "图片上传中...");
        title.setText(titleStr);
        ImageLoader.getInstance().display(BaseApplication.getBaseApplication(),
                TextUtils.isEmpty(imageUrl)?R.drawable.img_default_header:imageUrl, photoViewHead);
        imgSelectedListener =new ImgSelectedListener(){
            @Override
            public void onImgSelected(Bitmap bitmap, Uri uri, int picId) {
                // The new bitmap is shown before the upload finishes and stays shown even if the
                // upload fails.
                photoViewHead.setImageBitmap(bitmap);
                Map<String, Bitmap> map = new HashMap<>();
                map.put("image", bitmap);
                // Clearing first stops earlier picks from being sent again in this request.
                graphicsList.clear();
                graphicsList.add(map);
                uploadGraphics();
            }
            @Override
            public void onImgNoCutterSelected(File file) {
                // An uncropped selection starts no upload.
                Log.e("","");
            }
        } ;
        // Uses the same crop settings as the group header screen, ending in a 1080 by 1080 size.
        setCropConfig(true, 1, 0, 3, false, 1f, 1f, 1080, 1080);
    }

    @Override
    @OnClick({R.id.leftlayout, R.id.rightlayout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftlayout:
                // Finishes without setting a result. Any change has already been applied by
                // uploadGraphics when the upload succeeded.
                finish();
                break;
            case R.id.rightlayout:
                initDialog();
                break;
        }
    }
    @Override
    protected void setMoreAction() {}

    /**
     * Starts this screen with the two extras that initPreViewAction reads. A null URL leads to the
     * default drawable.
     */
    public static void showImagePreview(Context context, String imageUrl, String title) {
        Intent intent = new Intent(context, HeadPreviewAndChangeActivity.class);
        intent.putExtra(BUNDLE_KEY_IMAGES, imageUrl);
        intent.putExtra(BUNDLE_KEY_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * 初始化Dialog
     */
    private void initDialog() {
        // A new sheet is built on each tap of rightlayout. Its items differ only in label and in
        // the code handed to startSystemIntent.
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
    /**
     * Posts the bitmaps in graphicsList along with the login user's code. The progress dialog
     * stays up until one of the callbacks runs.
     */
    private void uploadGraphics() {
        dialog.show() ;
        String url = "http://www.api-host.example/ucenter/user/uploadImage";
        Map<String, Object> map = new HashMap<>();
        map.put("userCode", mApplication.getLoginUser().getCode());
        postFormForImgBitmapEntity(url, map, graphicsList, new CallBack<UploadGraphics>() {
            @Override
            public void onSuccess(UploadGraphics data) {
                // getObj carries the uploaded image's URL, which is written to both stores below.
                String graphics = data.getObj();
                mApplication.getLoginUser().setGraphicUrl(graphics);
                // The persisted copy is read, changed and saved back, so the saved login result
                // holds the same URL as the in-memory user.
                LoginUserEntity entity = ChatCommon.getLoginResult(mActivity);
                entity.setGraphicUrl(graphics);
                ChatCommon.saveLoginResult(mActivity, entity);
                // Sent after both updates, so any receiver that reads the login user sees the new
                // URL.
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_USER_IMG"));
                showShortToast("头像修改成功");
                dialog.dismiss() ;
            }
            @Override
            public void onFailure(Exception e, String message, int errorType){
                showShortToast(message);
                dialog.dismiss() ;
            }
        });
    }
}
