/*
 * Names a new enterprise group and submits it with an icon in one multipart request. The extras
 * give the organisation id, the icon source and the group type. The icon source is either a
 * numeric drawable resource id or, when the boolean extra is true, a file path. initData previews
 * that icon and pre-fills any existing name. The title bar's right-hand button validates the name,
 * turns the icon into a Bitmap and posts both. On success, both this screen and
 * SelectGroupPictureActivity are closed.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.net.emcc.frame.http.callback.CallBack;
import cn.net.emcc.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.AppManager;
import com.dravenex.kejibeidou.base.BasePickImgActivity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群名称: names the new group chat of the enterprise and creates it with the icon chosen before (a built-in
 * picture's resource id, or a local file path when "param_type" is true).
 */
public class WriteGroupNameActivity extends BasePickImgActivity {

    private String groupUsersId;
    private String param;
    /**
     * Chooses how param is read: as a file path if true, otherwise as an integer resource id.
     * Bundle.getBoolean gives false when the extra is missing.
     */
    private boolean paramIsPath;
    private int groupType;
    private EditText etName;
    private Dialog progressDialog;

    @Override
    protected void initPreViewAction() {
        // getExtras returns null when the intent has no extras, and the reads below would then
        // throw. Callers must always supply them.
        Bundle bundle = getIntent().getExtras();
        groupUsersId = bundle.getString(CompanySelectActivit.GROUP_USER_ID);
        param = bundle.getString(SelectGroupPictureActivity.PARAM);
        paramIsPath = bundle.getBoolean(SelectGroupPictureActivity.PARAM_TYPE);
        // Defaults to 0 when the caller passes no group type, and that value is sent as
        // "groupType".
        groupType = bundle.getInt("group_type", 0);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_write_group_name);
        etName = (EditText) findViewById(R.id.et_write_group_name);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, getString(R.string.str_write_group_name), getString(R.string.str_finish));
        // Created once and reused for each submit; it is shown in createGroup and dismissed in
        // both callbacks.
        progressDialog = getProgressDialog("", getString(R.string.str_load));
        etName.setText(getIntent().getStringExtra(CompanySelectActivit.GROUP_NAME));
        // The cast makes the conditional's type Object, so display receives either the String path
        // or a boxed resource id. If param is not numeric when it is not a path, Integer.valueOf
        // throws.
        ImageLoader.getInstance().display(mActivity, paramIsPath ? param : (Object) Integer.valueOf(param),
                (ImageView) findViewById(R.id.iv_write_group_name_img));
    }

    @Override
    protected void setMoreAction() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The name is trimmed here, so spaces around it are never sent.
        if (v.getId() == R.id.rightlayout) {
            createGroup(etName.getText().toString().trim());
        }
    }

    /** The chosen icon as a picture to upload. */
    private Bitmap icon() {
        // decodeFile returns null for a path it cannot decode. createGroup then sends the request
        // without a logo part.
        if (paramIsPath) {
            return BitmapFactory.decodeFile(param);
        }
        // A resource icon is drawn into a fresh 200 by 200 ARGB_8888 bitmap, scaled to those
        // bounds. That is 40,000 pixels at 4 bytes each, about 160,000 bytes.
        Drawable drawable = getResources().getDrawable(Integer.parseInt(param));
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 200, 200);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void createGroup(String name) {
        // Validation runs before the dialog is shown, so an empty name never leaves a spinner on
        // screen.
        if (StringUtils.isEmpty(name)) {
            showShortToast("请输入群名称");
            return;
        }
        progressDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("orgId", groupUsersId);
        map.put("name", name);
        map.put("groupType", groupType);
        map.put("userCode", mApplication.getLoginUser().getCode());
        // Each map in the list is one form part, keyed by its field name. Only "logoFile" is used
        // here.
        List<Map<String, Bitmap>> files = new ArrayList<>();
        Bitmap icon = icon();
        if (icon != null) {
            Map<String, Bitmap> file = new HashMap<>();
            file.put("logoFile", icon);
            files.add(file);
        }
        postFormForImgBitmapEntity("http://www.app-server.example/ucenter/exuser/addEnterPriseGroup", map, files,
                new CallBack<MessagesEntity>() {
                    @Override
                    public void onSuccess(MessagesEntity data) {
                        progressDialog.dismiss();
                        showShortToast(data.getMsg());
                        // Closes the picture picker that led here, so finishing this screen does
                        // not return to it.
                        AppManager.getAppManager().finishActivity(SelectGroupPictureActivity.class);
                        finish();
                    }

                    @Override
                    public void onFailure(Exception e, String message, int errorType) {
                        // The dialog is dismissed on every failure. Only error type 4099 also
                        // shows the server's message.
                        progressDialog.dismiss();
                        if (errorType == 4099) {
                            showShortToast(message);
                        }
                    }
                });
    }
}
