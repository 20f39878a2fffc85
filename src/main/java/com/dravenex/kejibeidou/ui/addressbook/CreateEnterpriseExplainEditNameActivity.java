/*
 * Lets the user type a company name, optionally pick and upload a logo, and then create the
 * enterprise. A picked bitmap goes into graphicsList and is uploaded at once; a successful upload
 * stores the returned URL in groupImage and shows it in ivEnterpriseLogo. The right layout posts
 * the name, the operator code and groupImage to the create endpoint. On success this broadcasts a
 * notice, keeps the returned enterprise in group and chains addDefaultChannel, whose success opens
 * the accomplish screen with group. Each of the three requests shows the shared progressDialog and
 * dismisses it in its callbacks.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.AppManager;
import com.dravenex.kejibeidou.base.BasePickImgActivity;
import com.dravenex.kejibeidou.entity.AddressBookGroupDetailData;
import com.dravenex.kejibeidou.entity.AddressBookGroupDetailEntity;
import com.dravenex.kejibeidou.entity.UploadFileResultEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.inter.ImgSelectedListener;
import com.dravenex.kejibeidou.ui.common.imageshow.ImagePreviewActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.dravenex.kejibeidou.view.TextEditView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 创建企业
 */
public class CreateEnterpriseExplainEditNameActivity extends BasePickImgActivity {
    @BindView(R.id.ll_activity_text_edt) LinearLayout linearLayout;
    @BindView(R.id.iv_enterprise_logo) ImageView ivEnterpriseLogo;

    /**
     * Shared by createGroup, addDefaultChannel and uploadGraphics; each shows it before posting
     * and hides it in its callbacks.
     */
    private Dialog progressDialog;
    private EmccActionSheetDialog sheetDialog;
    public final static String GROUP = "group";
    private EmccAlertDialog alert = null;
    private TextEditView textEditView;
    /**
     * Set only by createGroup's success and read by addDefaultChannel's success, so the channel
     * call must follow a successful create.
     */
    private AddressBookGroupDetailEntity group;
    /**
     * Holds at most one map under the key "image": onImgSelected clears it before adding, and a
     * successful upload clears it again.
     */
    private List<Map<String, Bitmap>> graphicsList = new ArrayList<>();
    /**
     * URL of the last successful upload. Empty means no logo yet, which makes a tap on the image
     * open the picker and sends an empty "head" on create.
     */
    private String groupImage;

    @Override protected void initViews() {
        setContentView(R.layout.activity_create_enterprise_explain_edit_name);
        ButterKnife.bind(mActivity);
    }

    @Override protected void initData() {
        setRightText(R.drawable.back, getString(R.string.str_address_book_create_company), getString(R.string.str_finish));
        progressDialog = getProgressDialog("", getString(R.string.str_load));
        initDialog();
        setCropConfig(false, 1, 2, 3, false, 1.0f, 1.0f, 1080, 1080);
        textEditView = new TextEditView(mActivity);
        textEditView.setContentHint(getString(R.string.str_input_create_company_name));
        textEditView.setTextNum(30);
        textEditView.setRootViewHeight(380);
        // textEditView must exist before back() or the right layout reads its content, so it is
        // built here and its root view goes into the bound container.
        linearLayout.addView(textEditView.getmRootView());
    }

    @Override protected void setMoreAction() {

    }

    @Override protected void setListener() {
        imgSelectedListener = new ImgSelectedListener() {
            @Override public void onImgSelected(Bitmap bitmap, Uri uri, int picId) {
                // A null bitmap is ignored, so nothing is uploaded.
                if (bitmap != null) {
                    Map<String, Bitmap> map = new HashMap<>();
                    map.put("image", bitmap);
                    // Clearing first keeps only the latest pick, so each upload sends a single
                    // image.
                    graphicsList.clear();
                    graphicsList.add(map);
                    uploadGraphics();
                }
            }

            // Left empty, so a file delivered without cropping is dropped.
            @Override public void onImgNoCutterSelected(File file) {
            }
        };
    }

    @OnClick({ R.id.rl_enterprise_logo, R.id.iv_enterprise_logo }) @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftlayout:
                back();
                break;
            case R.id.rightlayout:
                // An empty name shows the hint text as a toast and sends no request.
                if (StringUtils.isEmpty(textEditView.getEtContent())) {
                    showShortToast(getString(R.string.str_input_create_company_name));
                    return;
                }
                createGroup(textEditView.getEtContent());
                break;
            case R.id.rl_enterprise_logo:
                sheetDialog.show();
                break;
            case R.id.iv_enterprise_logo:
                // Before any logo upload a tap opens the photo/album sheet; afterwards it previews
                // the single uploaded URL at index 0.
                if (StringUtils.isEmpty(groupImage)) {
                    sheetDialog.show();
                } else {
                    String[] imgs = { groupImage };
                    ImagePreviewActivity.showImagePreview(mActivity, 0, imgs, true);
                }
                break;
        }
    }

    /**
     * The back key takes the same confirm-or-finish path as the left layout.
     */
    @Override public void onBackPressed() {
        back();
    }

    private void initDialog() {
        // Both sheet items call startSystemIntent, the first with code 100 and the second with
        // code 101.
        sheetDialog = new EmccActionSheetDialog(mActivity).builder().setCancelable(false).setCanceledOnTouchOutside(true)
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

        // Confirm finishes the screen; the cancel handler does nothing.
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

    /**
     * Only a typed name triggers the confirm dialog; an uploaded logo alone does not, so leaving
     * then finishes at once.
     */
    private void back() {
        if (!StringUtils.isEmpty(textEditView.getEtContent())) {
            alert.show();
        } else {
            finish();
        }
    }

    private void createGroup(String name) {
        progressDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("operator", mApplication.getLoginUser().getCode());
        // groupImage is sent as an empty string when no logo was uploaded.
        map.put("head", StringUtils.isEmpty(groupImage) ? "" : groupImage);
        postObjectForEntity("http://server.example/ucenter/ent/create", map, new CallBack<AddressBookGroupDetailData>() {
            @Override public void onSuccess(AddressBookGroupDetailData result) {
                // The broadcast goes out before the enterprise is checked, so receivers are
                // notified even when getEnterprise returns null.
                sendBroadcast(new Intent("com.xizue.thinkchat.intent.action.ACTION_NOTIFY_CREATE_ENTERPRISE"));
                group = result.getEnterprise();
                // With no enterprise in the reply the dialog is only hidden, and the user stays on
                // this screen.
                if (group != null) {
                    addDefaultChannel(group.getId());
                } else if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override public void onFailure(Exception e, String errorResult, int errorCode) {
                showShortToast(errorResult);
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * Reached only after a successful create, with the new enterprise's id as enterpriseCode.
     */
    public void addDefaultChannel(String enterpriseCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("enterpriseCode", enterpriseCode);
        postDataForEntity("http://server.example/changedig/news/groupChannel/addDefaultChannel", map, new CallBack<MessagesEntity>() {
            @Override public void onSuccess(MessagesEntity result) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putSerializable(GROUP, group);
                // The next screen gets the group kept by createGroup under the GROUP key; the
                // explain screen is then closed through AppManager, and this one finishes.
                startActivity(CreateEnterpriseAccomplishActivity.class, bundle);
                AppManager.getAppManager().finishActivity(CreateEnterpriseExplainActivity.class);
                finish();
            }

            // A failure only hides the dialog, with no toast, and the user stays here even though
            // the enterprise was already created.
            @Override public void onFailure(Exception e, String errorResult, int errorCode) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * Posts graphicsList with an empty parameter map; called from onImgSelected right after the
     * list is refilled.
     */
    private void uploadGraphics() {
        progressDialog.show();
        Map<String, Object> param = new HashMap<>();
        // 上传企业logo
        postFormForImgBitmapOnly("http://server.example/changedig/file/uploadFile", param, graphicsList, new CallBack<UploadFileResultEntity>() {
            @Override public void onSuccess(UploadFileResultEntity result) {
                // Only a "SUCCESS" state stores the URL and shows the logo; any other state shows the
                // message. Either way the dialog is hidden.
                if ("SUCCESS".equals(result.getState())) {
                    groupImage = result.getUrl();
                    ImageLoaderUtils.getInstance().loadHeadEnterpriseImage(mActivity, groupImage, ivEnterpriseLogo);
                    // Cleared only on success; after a failed upload the bitmap stays until the
                    // next pick clears it.
                    graphicsList.clear();
                } else {
                    showShortToast(result.getMsg());
                }
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override public void onFailure(Exception e, String errorResult, int errorCode) {
                showShortToast(errorResult);
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }
}
