/*
 * Shows a company's current logo in a zoomable view and lets the user replace it from the camera
 * or the album; each picked and cropped bitmap is uploaded at once, with no confirm step. The
 * company entity comes from the "groupEntity" extra in initPreViewAction, and initData reads it,
 * so that extra is required. A picked bitmap goes from imgSelectedListener into graphicsList, and
 * uploadGraphics posts it with the company id and the user code. A successful upload sends two
 * broadcasts so that other listeners can refresh.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.dravenex.kejibeidou.entity.AddressBookGroupDetailEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.inter.ImgSelectedListener;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

/**
 * 更新企业Logo界面
 *
 */
public class CompanyLogoUpdateActivity2 extends BasePickImgActivity {

    public static final String TAG = CompanyLogoUpdateActivity2.class
            .getSimpleName();
    @BindView(R.id.ll_load_again)
    LinearLayout llLoadAgain;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.leftlayout)
    RelativeLayout leftlayout;
    @BindView(R.id.rightlayout)
    RelativeLayout rightlayout;
    @BindView(R.id.photoView_head)
    PhotoView photoViewHead;


    /**
     * Null when the intent has no extras; initData and uploadGraphics both dereference it.
     */
    private AddressBookGroupDetailEntity group;
    private Dialog dialog; // 等待框
    private EmccActionSheetDialog sheetDialog; // 图片提示框
    /**
     * Holds at most one map, because every pick clears the list before adding; each map pairs a
     * form name with a bitmap for postFormForImgBitmapEntity.
     */
    private List<Map<String, Bitmap>> graphicsList = new ArrayList<>();

    @Override
    protected void initPreViewAction() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            group = (AddressBookGroupDetailEntity) bundle
                    .getSerializable("groupEntity");
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_head_change_preview);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        dialog = getProgressDialog("", "图片上传中...");
        title.setText("企业Logo");
        initDialog();
        // An empty head URL falls back to the default company drawable id, so the ternary yields
        // either an Integer or a String.
        ImageLoader.getInstance().display(
                BaseApplication.getBaseApplication(),
                TextUtils.isEmpty(group.getHead()) ? R.drawable.img_default_company_header
                        : group.getHead(), photoViewHead);
        // The base pick activity calls this after a photo is chosen and cropped; the preview is
        // replaced and the upload starts right away.
        imgSelectedListener = new ImgSelectedListener() {
            @Override
            public void onImgSelected(Bitmap bitmap, Uri realUri, int fromType) {
                photoViewHead.setImageBitmap(bitmap);
                Map<String, Bitmap> map = new HashMap<>();
                map.put("logoFile", bitmap);
                // Clearing first means only the latest pick is sent, even if an earlier upload
                // failed and left its bitmap behind.
                graphicsList.clear();
                graphicsList.add(map);
                uploadGraphics();
            }

            @Override
            public void onImgNoCutterSelected(File file) {

            }
        };
        setCropConfig(true, 1, 0, 3, false, 1, 1, 1080, 1080);
    }

    @Override
    @OnClick({ R.id.leftlayout, R.id.rightlayout })
    public void onClick(View v) {
        // The left title area closes the screen, and the right one opens the camera/album sheet
        // built in initDialog.
        switch (v.getId()) {
            case R.id.leftlayout:
                finish();
                break;
            case R.id.rightlayout:
                sheetDialog.show();
                break;
        }
    }

    @Override
    protected void setMoreAction() {

    }

    /**
     * The photo item passes 100 and the album item passes 101 to the base class's
     * startSystemIntent; the sheet cannot be cancelled by back but closes on an outside touch.
     */
    private void initDialog() {
        sheetDialog = new EmccActionSheetDialog(mActivity).builder()
                .setCancelable(false).setCanceledOnTouchOutside(true)
                .addSheetItem(
                        getString(R.string.str_emcc_company_manage_company_logo_photo),
                        EmccActionSheetDialog.SheetItemColor.Black,
                        new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                startSystemIntent(100);
                            }
                        })
                .addSheetItem(
                        getString(R.string.str_emcc_company_manage_company_logo_album),
                        EmccActionSheetDialog.SheetItemColor.Black,
                        new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                startSystemIntent(101);
                            }
                        });
    }

    /**
     * 上传企业logo
     */
    private void uploadGraphics() {
        // The wait dialog is shown before the request and dismissed in both callbacks.
        dialog.show();
        String url = "http://www.app-server.example/ucenter/exgroup/updateGroupLogo";
        Map<String, Object> map = new HashMap<>();
        map.put("orgId", group.getId());
        map.put("userCode", mApplication.getLoginUser().getCode());
        postFormForImgBitmapEntity(url, map, graphicsList,
                new CallBack<MessagesEntity>() {
                    @Override
                    public void onSuccess(MessagesEntity data) {
                        // On success the list is emptied so the bitmap is not resent; on failure
                        // it is kept until the next pick clears it.
                        graphicsList.clear();
                        // Both broadcasts carry no extras; receivers only learn that the company
                        // data changed.
                        sendBroadcast(new Intent(
                                "com.xizue.thinkchat.intent.action.ACTION_NOTIFY_CREATE_ENTERPRISE"));
                        sendBroadcast(new Intent(
                                "com.xizue.thinkchat.intent.action.ACTION_NOTIFY_ENTERPRISE_AUTHENTICACTION"));
                        showShortToast("企业Logo上传成功");
                        dialog.dismiss();
                    }
                    @Override
                    public void onFailure(Exception e, String message,
                            int errorType) {
                        showShortToast(message);
                        dialog.dismiss();
                    }
                });
    }

}
