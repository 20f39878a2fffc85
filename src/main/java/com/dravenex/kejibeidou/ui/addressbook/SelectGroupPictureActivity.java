/*
 * Lets the user pick a circle icon from seven preset drawables or from an image chosen through the
 * inherited picker, shows the choice in the large preview and passes it to the next screen. Intent
 * extras read in initPreViewAction are carried unchanged into the bundle built on the next-step
 * click. Every choice goes through setBackground, which displays the image, stores it in imgId and
 * shows only the matching checkbox. As a result imgId holds either an Integer drawable id or a
 * String file path, and the PARAM_TYPE flag tells the receiver which one PARAM holds, since PARAM
 * is always sent as text.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BasePickImgActivity;
import com.dravenex.kejibeidou.inter.ImgSelectedListener;
import com.dravenex.kejibeidou.utils.FileUtil;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择圈子图标
 */
public class SelectGroupPictureActivity extends BasePickImgActivity {
    private static String TAG = SelectGroupPictureActivity.class.getSimpleName();

    /**
     * Bundle key for a boolean that is true when PARAM holds a file path and false when it holds a
     * drawable resource id.
     */
    public static String PARAM_TYPE = "param_type";
    /**
     * Bundle key for the chosen icon, always sent as a string built from imgId.
     */
    public static String PARAM = "param";

    //主界面
    @BindView(R.id.iv_select_group_picture_img)
    ImageView mIvSelectGroupPictureImg;
    @BindView(R.id.tv_select_group_pic_name)
    TextView tvEnterpriseName;
    @BindView(R.id.iv_select_group_picture_camera)
    ImageView mIvSelectGroupPictureCamera;
    /**
     * Built once by initDialog during initData and shown when the camera image is tapped.
     */
    private EmccActionSheetDialog mDialog = null;
    //第1个图
    @BindView(R.id.cb_select_group_picture_1)
    CheckBox cbSelectGroupPicture1;
    @BindView(R.id.iv_select_group_picture_1)
    ImageView mIvSelectGroupPicture1;
    //第2个图
    @BindView(R.id.cb_select_group_picture_2)
    CheckBox cbSelectGroupPicture2;
    @BindView(R.id.iv_select_group_picture_2)
    ImageView mIvSelectGroupPicture2;
    //第3个图
    @BindView(R.id.cb_select_group_picture_3)
    CheckBox cbSelectGroupPicture3;
    @BindView(R.id.iv_select_group_picture_3)
    ImageView mIvSelectGroupPicture3;
    //第4个图
    @BindView(R.id.cb_select_group_picture_4)
    CheckBox cbSelectGroupPicture4;
    @BindView(R.id.iv_select_group_picture_4)
    ImageView mIvSelectGroupPicture4;
    //第5个图
    @BindView(R.id.cb_select_group_picture_5)
    CheckBox cbSelectGroupPicture5;
    @BindView(R.id.iv_select_group_picture_5)
    ImageView mIvSelectGroupPicture5;
    //第6个图
    @BindView(R.id.cb_select_group_picture_6)
    CheckBox cbSelectGroupPicture6;
    @BindView(R.id.iv_select_group_picture_6)
    ImageView mIvSelectGroupPicture6;
    //第7个图
    @BindView(R.id.cb_select_group_picture_7)
    CheckBox cbSelectGroupPicture7;
    @BindView(R.id.iv_select_group_picture_7)
    ImageView mIvSelectGroupPicture7;

    /**
     * Filled by initCbList in initData with boxes 1 to 7; setBackground walks it to show one box
     * and hide the rest, so it must be filled before any selection is made.
     */
    private List<CheckBox> cbList = new ArrayList<>();
    /**
     * Current icon choice: an Integer drawable id from a preset or a String path from the picker.
     * It starts as the first preset, so tapping next without choosing anything sends that preset
     * with PARAM_TYPE false.
     */
    private Object imgId = R.drawable.group_picture_1;
    private String groupUsersId;
    private String groupName;
    /**
     * Stays 0 when the extra is absent and is forwarded under the same group_type key.
     */
    private int groupType = 0;

    @Override
    protected void initPreViewAction() {
        // With no extras, groupUsersId and groupName stay null and are forwarded as null;
        // groupName is also set as null on tvEnterpriseName.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupUsersId = bundle.getString(CompanySelectActivit.GROUP_USER_ID);
            groupName = bundle.getString(CompanySelectActivit.GROUP_NAME);
            groupType = bundle.getInt("group_type", 0);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_select_group_picture);
        // Binding must follow setContentView because it looks the views up in the inflated layout;
        // the bound fields are null until this runs.
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, getString(R.string.str_select_group_picture), getString(R.string.str_next));
        tvEnterpriseName.setText(groupName);
        // Must run before any setBackground call, otherwise the checkbox loop finds no boxes to
        // show or hide.
        initCbList();

        initDialog();
    }

    @Override
    protected void setListener() {
        // Assigns the inherited picker callback; the picked image's Uri is turned into a local
        // path, which becomes a String imgId.
        imgSelectedListener = new ImgSelectedListener() {
            @Override
            public void onImgSelected(Bitmap bitmap, Uri resultUri, int picId) {
                // 以所选图片的本地路径作为图标
                setBackground(FileUtil.getRealFilePath(mActivity, resultUri), R.id.iv_select_group_picture_camera);
            }

            @Override
            public void onImgNoCutterSelected(File file) {

            }
        };
    }

    @Override
    protected void setMoreAction() {

    }

    private void initDialog() {
        // The builder flags make the sheet non-cancelable yet dismissible by a touch outside it;
        // the first item passes 100 and the second passes 101 to the inherited startSystemIntent.
        mDialog = new EmccActionSheetDialog(mActivity).builder()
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
    }

    @Override
    @OnClick({R.id.iv_select_group_picture_camera, //更改封面
            R.id.iv_select_group_picture_1, R.id.iv_select_group_picture_2, R.id.iv_select_group_picture_3,
            R.id.iv_select_group_picture_4, R.id.iv_select_group_picture_5, R.id.iv_select_group_picture_6,
            R.id.iv_select_group_picture_7})
    public void onClick(View v) {
        // Base handling runs first for every click, before this switch.
        super.onClick(v);
        switch (v.getId()) {
            // Packs the carried group extras plus the icon choice and opens
            // WriteGroupNameActivity. imgId + "" turns an Integer drawable id into its decimal
            // text and leaves a path string as it is.
            case R.id.rightlayout: {
                Bundle bundle = new Bundle();
                bundle.putString(CompanySelectActivit.GROUP_USER_ID, groupUsersId);
                bundle.putString(PARAM, imgId + "");
                bundle.putString(CompanySelectActivit.GROUP_NAME, groupName);
                bundle.putInt("group_type", groupType);
                // The flag is taken from imgId's runtime type, because the string in PARAM no
                // longer shows which kind it was.
                if (imgId instanceof String) {
                    bundle.putBoolean(PARAM_TYPE, true);//true表示值为String
                } else {
                    bundle.putBoolean(PARAM_TYPE, false);//false表示值为int
                }
                startActivity(WriteGroupNameActivity.class, bundle);
                break;
            }
            case R.id.iv_select_group_picture_camera: {
                mDialog.show();
                break;
            }
            // Each preset case pairs its drawable with its own checkbox id, so only that box stays
            // visible after the choice.
            case R.id.iv_select_group_picture_1: {
                setBackground(R.drawable.group_picture_1, R.id.cb_select_group_picture_1);
                break;
            }
            case R.id.iv_select_group_picture_2: {
                setBackground(R.drawable.group_picture_2, R.id.cb_select_group_picture_2);
                break;
            }
            case R.id.iv_select_group_picture_3: {
                setBackground(R.drawable.group_picture_3, R.id.cb_select_group_picture_3);
                break;
            }
            case R.id.iv_select_group_picture_4: {
                setBackground(R.drawable.group_picture_4, R.id.cb_select_group_picture_4);
                break;
            }
            case R.id.iv_select_group_picture_5: {
                setBackground(R.drawable.group_picture_5, R.id.cb_select_group_picture_5);
                break;
            }
            case R.id.iv_select_group_picture_6: {
                setBackground(R.drawable.group_picture_6, R.id.cb_select_group_picture_6);
                break;
            }
            case R.id.iv_select_group_picture_7: {
                setBackground(R.drawable.group_picture_7, R.id.cb_select_group_picture_7);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Single path for every choice. ImageLoader displays backRes in the preview whether it is a
     * resource id or a path, and the value is then recorded in imgId. Finally the box whose id
     * equals cbId is set VISIBLE and all others GONE; with box 4's id, boxes 1 to 3 and 5 to 7 are
     * hidden.
     */
    private void setBackground(Object backRes, int cbId) {
        ImageLoader.getInstance().display(mActivity, backRes, mIvSelectGroupPictureImg);

        imgId = backRes;

        for (CheckBox cb : cbList) {
            if (cbId == cb.getId()) {
                cb.setVisibility(View.VISIBLE);
            } else {
                cb.setVisibility(View.GONE);
            }
        }
    }

    /**
     * setBackground matches boxes by id, so the order of these adds does not affect which box is
     * shown.
     */
    private void initCbList() {
        cbList.add(cbSelectGroupPicture1);
        cbList.add(cbSelectGroupPicture2);
        cbList.add(cbSelectGroupPicture3);
        cbList.add(cbSelectGroupPicture4);
        cbList.add(cbSelectGroupPicture5);
        cbList.add(cbSelectGroupPicture6);
        cbList.add(cbSelectGroupPicture7);
    }

}
