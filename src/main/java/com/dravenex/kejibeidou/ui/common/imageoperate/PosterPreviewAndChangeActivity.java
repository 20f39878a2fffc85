/*
 * Shows an event poster full screen and uploads a replacement as soon as one is picked and
 * cropped. The image URL comes from an intent extra, and the default poster drawable is used when
 * it is empty, while the header always shows fixed text. A selected bitmap becomes the only entry
 * of graphicsList, which uploadGraphics posts with the user's code while a progress dialog is
 * shown. When the response state is "SUCCESS", the returned URL replaces imageUrl and is broadcast
 * under the UP_POSTER_FLAG action in the "poster" extra.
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
import com.dravenex.kejibeidou.entity.UploadFileResultEntity;
import com.dravenex.kejibeidou.inter.ImgSelectedListener;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

/**
 * 海报查看和修改页面
 */
public class PosterPreviewAndChangeActivity extends BasePickImgActivity {
    public static final String TAG = PosterPreviewAndChangeActivity.class.getSimpleName();
    /**
     * Broadcast action that carries the new poster URL in the "poster" extra. Receivers must
     * register for this exact string.
     */
    public static final String UP_POSTER_FLAG = "com.kejibeidou.up_poster_flag";//定义活动海报更换的意图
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
     * Created in initData and shown by uploadGraphics, so an upload cannot start before initData
     * has run.
     */
    private Dialog dialog;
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
        dialog = getProgressDialog("", "图片上传中...");
        // Fixed text, so the title read into titleStr from BUNDLE_KEY_TITLE never reaches the
        // header.
        title.setText("活动海报");
        ImageLoader.getInstance().display(BaseApplication.getBaseApplication(),
                TextUtils.isEmpty(imageUrl)?R.drawable.default_poster:imageUrl, photoViewHead);
        imgSelectedListener =new ImgSelectedListener(){
            @Override
            public void onImgSelected(Bitmap bitmap, Uri uri, int picId) {
                // Shown before the upload result is known, and kept even when the upload fails or
                // the state is not SUCCESS.
                photoViewHead.setImageBitmap(bitmap);
                Map<String, Bitmap> map = new HashMap<>();
                map.put("image", bitmap);
                // Clearing first means each request carries only the latest picked bitmap.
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
        //海报尺寸为1080*1920
        setCropConfig(false, 1, 2, 3, false, 1.82f, 1f, 1080, 1920);
    }

    @Override
    @OnClick({R.id.leftlayout, R.id.rightlayout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftlayout:
                // Finishes without a result. A successful upload is reported only through the
                // broadcast.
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
     * The title passed here goes into the intent, but the header shows fixed text instead.
     */
    public static void showImagePreview(Context context, String imageUrl, String title) {
        Intent intent = new Intent(context, PosterPreviewAndChangeActivity.class);
        intent.putExtra(BUNDLE_KEY_IMAGES, imageUrl);
        intent.putExtra(BUNDLE_KEY_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * 初始化Dialog
     */
    private void initDialog() {
        // A new sheet is built on each tap. Its items differ only in label and in the code handed
        // to startSystemIntent.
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
     * Posts graphicsList with the user's code. The response is parsed into UploadFileResultEntity,
     * whose state decides whether the new URL is used.
     */
    private void uploadGraphics() {
        dialog.show() ;
        String url = "http://www.api-host.example/changedig/file/uploadFile";
        Map<String, Object> map = new HashMap<>();
        map.put("userCode", mApplication.getLoginUser().getCode());
        postFormForImgBitmapOnly(url, map, graphicsList, new CallBack<UploadFileResultEntity>() {
            @Override
            public void onSuccess(UploadFileResultEntity data) {
            // Dismissed before the state check, so the dialog closes whether or not the server
            // reports success.
            dialog.dismiss() ;
                // Putting the literal first handles a null state without throwing. Any other state
                // leaves imageUrl unchanged and shows no message.
                if( "SUCCESS".equals(data.getState())){
                    showShortToast("活动海报上传成功！") ;
                    // From here imageUrl holds the uploaded poster's URL instead of the one passed
                    // in.
                    imageUrl = data.getUrl();
                    Intent intent =new Intent(UP_POSTER_FLAG) ;
                    intent.putExtra("poster",imageUrl);
                    // Other code learns of the new poster only through this broadcast. Nothing is
                    // returned through setResult.
                    sendBroadcast(intent);
                }
            }
            @Override
            public void onFailure(Exception e, String message, int errorType){
                // The picked bitmap stays on screen, and the toast with the failure message is the
                // only sign that the upload failed.
                showShortToast(message);
            dialog.dismiss() ;
            }
        });
    }
}
