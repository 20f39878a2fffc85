/*
 * Lets the user pick a new logo image for a group and upload it. The group comes from the
 * groupEntity intent extra. Its current head image, or a default drawable when that is empty,
 * fills a square preview sized from the screen width. The bottom button opens an action sheet with
 * two items that call startSystemIntent. The inherited image listener shows the chosen bitmap and
 * keeps it in fileList, and tapping finish uploads that bitmap with the group id and the user
 * code. A successful upload sends a broadcast, returns RESULT_OK and closes the activity.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BasePickImgActivity;
import com.dravenex.kejibeidou.entity.AddressBookGroupDetailEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.inter.ImgSelectedListener;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 政企公司管理 logo修改
 */
public class CompanyLogoUpdateActivity extends BasePickImgActivity {
    private static String TAG = CompanyLogoUpdateActivity.class.getSimpleName();
    @BindView(R.id.btn_click_handle)
    Button btnSave;
    @BindView(R.id.iv_company_logo_update_img)
    ImageView mIvCompanyLogoUpdateImg;

    private Dialog progressDialog;
    private AddressBookGroupDetailEntity group;

    private EmccActionSheetDialog mDialog = null;
    /**
     * Holds at most one entry, because each selection clears the list before adding a map from the
     * form field name logoFile to the picked bitmap. Its size decides whether finish uploads or
     * first asks for an image.
     */
    private List<Map<String, Bitmap>> fileList = new ArrayList<>();

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_company_logo_update);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            group = (AddressBookGroupDetailEntity) bundle.getSerializable("groupEntity");
        }

        setText(getString(R.string.str_cancel), getString(R.string.str_emcc_company_manage_company_update_logo), getString(R.string.str_finish));
        btnSave.setText(getString(R.string.str_emcc_company_manage_company_update_logo));
        progressDialog = getProgressDialog(getString(R.string.str_emcc_company_manage_company_update_logo), getString(R.string.str_load));

        setImageLayoutParams();

        initDialog();
        // initImage reads group.getHead(), so it relies on group having been read from the extras
        // above.
        initImage();

        setCropConfig(true, 1, 0, 3,
                false, 1.0f, 1.0f, 1080, 1080);
    }

    @Override
    protected void setListener() {
        // imgSelectedListener is not declared here, so it is inherited; assigning it is how picked
        // images reach this activity.
        imgSelectedListener = new ImgSelectedListener() {
            @Override
            public void onImgSelected(Bitmap bitmap, Uri uri, int picId) {
                // The preview changes at once, before any upload, so the shown image can differ
                // from the stored logo until finish succeeds.
                mIvCompanyLogoUpdateImg.setImageBitmap(bitmap);

                Map<String, Bitmap> map = new HashMap<>();
                map.put("logoFile", bitmap);
                fileList.clear();
                fileList.add(map);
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
     * 初始化Dialog
     */
    private void initDialog() {
        // The sheet is built once and only shown later by onClick. Its first item passes 100 and
        // its second passes 101 to startSystemIntent.
        mDialog = new EmccActionSheetDialog(mActivity).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getString(R.string.str_emcc_company_manage_company_logo_photo), EmccActionSheetDialog.SheetItemColor.Black,
                        new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                startSystemIntent(100);
                            }
                        }).addSheetItem(getString(R.string.str_emcc_company_manage_company_logo_album), EmccActionSheetDialog.SheetItemColor.Black,
                        new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                startSystemIntent(101);
                            }
                        });

    }

    /**
     * 设置图片的宽高
     */
    private void setImageLayoutParams() {
        ViewGroup.LayoutParams params = mIvCompanyLogoUpdateImg.getLayoutParams();
        // The side length is the screen width minus 30: a screen width of 1080 gives a 1050 by
        // 1050 preview.
        final int w = mApplication.getScreenWidth() - 30;
        params.height = w;
        params.width = w;
        mIvCompanyLogoUpdateImg.setLayoutParams(params);
    }


    /**
     * 初始化图片
     */
    private void initImage() {
        // An empty head uses the default company drawable directly; otherwise the loader shows
        // that same drawable while loading and on error.
        if (StringUtils.isEmpty(group.getHead())) {
            mIvCompanyLogoUpdateImg.setImageDrawable(getResources().getDrawable(R.drawable.img_default_company_header));
        } else {
            ImageLoaderUtils.getInstance().display(mActivity, group.getHead(), mIvCompanyLogoUpdateImg,
                    R.drawable.img_default_company_header, R.drawable.img_default_company_header);
        }
    }

    /**
     * 修改政企机构logo 接口
     */
    private void uploadImage() {
        progressDialog.show();

        String url = "http://api.example/ucenter/exgroup/updateGroupLogo";
        Map<String, Object> map = new HashMap<>();
        // The group id is sent under orgId here, while the bitmap in fileList goes as a form file.
        map.put("orgId", group.getId());
        map.put("userCode", mApplication.getLoginUser().getCode());
        postFormForImgBitmapEntity(url, map, fileList, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                // The broadcast goes out before the list is cleared and the activity finishes, and
                // any receiver registered for this action is notified.
                sendBroadcast(new Intent("com.xizue.thinkchat.intent.action.ACTION_NOTIFY_CREATE_ENTERPRISE"));

                fileList.clear();

                showShortToast(data.getMsg());
                setResult(RESULT_OK);
                mActivity.finish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                // Only errorType 4099 shows the message. fileList is kept, so finish can be
                // tapped again without picking a new image.
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }


    @Override
    @OnClick(R.id.btn_click_handle)
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightlayout://完成
                // An empty list means no image has been picked since the activity opened, so a
                // toast asks for one and no request is sent.
                if (fileList.size() == 0) {
                    showShortToast("请先选择图片");
                } else {
                    uploadImage();
                }
                break;
            case R.id.btn_click_handle:
                // Each tap on the bottom button shows the same sheet that initDialog built.
                mDialog.show();
                break;
        }
    }
}
