/*
 * Edits a company's recommendation, made up of a cover image and a rich-text description, and
 * saves both in one request. The company entity comes from the "groupEntity" extra, and initUi
 * shows its description cut to 20 characters and either its image or a placeholder. Picking an
 * image only stores the bitmap in fileList; the description is edited in EmccRichEditorActivity
 * and written back into the entity in onActivityResult. The right title button runs checkData,
 * which needs an image and a description before uploadIntro posts them. On success the screen
 * finishes with RESULT_OK.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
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
import com.dravenex.kejibeidou.ui.application.EmccRichEditorActivity;
import com.dravenex.kejibeidou.ui.common.imageshow.ImagePreviewActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;
import com.dravenex.kejibeidou.view.SelectCommonItemView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业推荐
 *
 */
public class CompanyRecommendActivity extends BasePickImgActivity {

	private static String TAG = CompanyRecommendActivity.class.getSimpleName();
	@BindView(R.id.sctv_company_recommend_intro)
	SelectCommonItemView sctvCompanyRecommendIntro;
	@BindView(R.id.btn_company_recommend_uplogo)
	Button btnCompanyRecommendUplogo;
	@BindView(R.id.tv_company_recommend_logo_uploading)
	ImageView tvCompanyRecommendLogoUploading;
	@BindView(R.id.tv_company_recommend_logo)
	ImageView tvCompanyRecommendLogo;
	private AddressBookGroupDetailEntity group;
	private Dialog progressDialog;

	/**
	 * Request code for the rich-text editor started from the intro item.
	 */
	private final int RETURN_REFRESH = 10;
	/**
	 * Holds at most one picked cover; empty means the cover already stored on the company is kept.
	 */
	private List<Map<String, Bitmap>> fileList = new ArrayList<Map<String, Bitmap>>();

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
		setContentView(R.layout.activity_company_recommend);
		ButterKnife.bind(mActivity);
	}

	@Override
	protected void initData() {
		setText(getString(R.string.str_cancel), getString(R.string.str_emcc_company_manage_company_recommend),
				getString(R.string.str_finish));
		progressDialog = getProgressDialog(
				getString(R.string.str_emcc_company_manage_company_recommend),
				getString(R.string.str_load));
		initDialog();
		initUi();
		// Crop fields inherited from the base class: 2 to 1 and 1200 by 600, so both pairs give
		// the same 2:1 shape.
		this.CROP_PERCENT_WIDTH = 2;
		this.CROP_PERCENT_HEIGHT = 1;
		this.CROP_WIDTH = 1200;
		this.CROP_HEIGHT = 600;
	}

	@Override
	protected void setListener() {
		// Unlike the logo screen, a pick here only updates the preview and fileList; nothing is
		// sent until the finish button passes checkData.
		imgSelectedListener = new ImgSelectedListener() {

			@Override
			public void onImgSelected(Bitmap bitmap, Uri realUri,
					final int fromType) {
				tvCompanyRecommendLogoUploading.setVisibility(View.GONE);
				tvCompanyRecommendLogo.setVisibility(View.VISIBLE);
				tvCompanyRecommendLogo.setImageBitmap(bitmap);
				Map<String, Bitmap> map = new HashMap<String, Bitmap>();
				map.put("descImg", bitmap);

				fileList.clear();
				fileList.add(map);
			}

			@Override
			public void onImgNoCutterSelected(File file) {

			}
		};
	}

	@Override
	@OnClick({R.id.rightlayout, R.id.tv_company_recommend_logo,R.id.btn_company_recommend_uplogo,R.id.sctv_company_recommend_intro })
	public void onClick(View v) {
		// The base class's click handling runs first, then the cases below.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.rightlayout:
				checkData();
				break;
			case R.id.tv_company_recommend_logo:
				// Preview opens only the cover URL stored on the company, not a newly picked
				// bitmap; with no stored URL a tap does nothing.
				if(!StringUtils.isEmpty(group.getDescImg())){
					String[] imgs = {group.getDescImg()};
					ImagePreviewActivity.showImagePreview(mActivity,0, imgs, true);
				}
				break;
			case R.id.btn_company_recommend_uplogo:
				// mDialog is built by initDialog during initData, so it exists by the time this
				// button can be tapped.
				mDialog.show();
				break;
			case R.id.sctv_company_recommend_intro:
				Intent intent = new Intent(mActivity,EmccRichEditorActivity.class);
				intent.putExtra("Html", group.getDescription());
				startActivityForResult(intent, RETURN_REFRESH);
				break;
		}	
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the resultCode is checked: the editor's RESULT_CODE_NEW replaces the description,
		// and the item shows it again without HTML and cut to 20 characters.
		switch (resultCode) {
			// 富文本编辑器返回的结果码
			case EmccRichEditorActivity.RESULT_CODE_NEW:
				group.setDescription(data.getStringExtra("Html"));
				sctvCompanyRecommendIntro.setText(StringUtils.getNoHTMLString(group.getDescription(),20));
				break;				
		}
	}
	@Override
	protected void setMoreAction() {

	}
	/**
	 * Declared here but only built in initDialog; it is null until then.
	 */
	private EmccActionSheetDialog mDialog = null;

	private void initDialog() {
		mDialog = new EmccActionSheetDialog(mActivity).builder()
				.setCancelable(false).setCanceledOnTouchOutside(true).addSheetItem(getString(R.string.str_emcc_company_manage_company_logo_photo),
						EmccActionSheetDialog.SheetItemColor.Black, new EmccActionSheetDialog.OnSheetItemClickListener() {

							@Override
							public void onClick(int which) {
								startSystemIntent(100);
							}
						})
				.addSheetItem(getString(R.string.str_emcc_company_manage_company_logo_album), EmccActionSheetDialog.SheetItemColor.Black, new EmccActionSheetDialog.OnSheetItemClickListener() {

					@Override
					public void onClick(int which) {
						startSystemIntent(101);
					}
				});
	}


	/**
	 * An empty cover URL shows the placeholder and the upload-cover label; otherwise the stored
	 * image is loaded and the button offers to change the cover.
	 */
	private void initUi() {
		sctvCompanyRecommendIntro.setText(StringUtils.getNoHTMLString(group.getDescription(),20));
		String imageUrl = group.getDescImg();
		if(StringUtils.isEmpty(imageUrl)) {
			tvCompanyRecommendLogoUploading.setVisibility(View.VISIBLE);
			tvCompanyRecommendLogo.setVisibility(View.GONE);
			btnCompanyRecommendUplogo.setText(getString(R.string.str_uploaging_cover));
		} else {
			tvCompanyRecommendLogoUploading.setVisibility(View.GONE);
			tvCompanyRecommendLogo.setVisibility(View.VISIBLE);
			btnCompanyRecommendUplogo.setText(getString(R.string.str_update_cover));
			ImageLoaderUtils.getInstance().loadImage(mApplication, imageUrl, tvCompanyRecommendLogo);
		}
	}

	private void checkData(){
        // Checks run in order: with no new pick and no stored cover the image message shows; with
        // a cover but an empty description the description message shows; only when both pass does
        // the upload run.
        if(fileList.isEmpty()&&StringUtils.isEmpty(group.getDescImg())) {
        	showShortToast("企业介绍图片不能为空");
			return;
		}else if(StringUtils.isEmpty(group.getDescription())){
			showShortToast("企业简介不能为空");
			return;
		}else {
			uploadIntro();
		}
	}

	/**
	 * 上传企业介绍
	 */
	private void uploadIntro() {
		progressDialog.show();
		String url = "http://www.app-server.example/ucenter/exgroup/updateGroupDesc";
		Map<String, Object> map = new HashMap<String, Object>();
        map.put("orgId",group.getId());
        map.put("userCode",mApplication.getLoginUser().getCode());
        map.put("description",group.getDescription());
        // fileList may be empty when the stored cover is kept, so the request then carries only
        // the form fields.
        postFormForImgBitmapEntity(url, map, fileList,
                new CallBack<MessagesEntity>() {
					@Override
                    public void onSuccess(MessagesEntity data) {
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						showShortToast(data.getMsg());
                        // RESULT_OK lets the calling screen know the company data changed.
                        setResult(RESULT_OK);
						mActivity.finish();
				}

                @Override
                public void onFailure(Exception e, String message,
                                      int errorType) {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
                    // 网络错误
                    if(errorType == 4099){
                        showShortToast(message);
                    }
                }
            });
	}

}
