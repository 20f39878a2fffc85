/*
 * Changes the password from the title's save area. onClick checks the three fields in order and
 * posts the old, new and confirm values only if every check passes. On success the login info is
 * saved again with the stored login name and the new password, then the screen closes.
 */
package com.dravenex.kejibeidou.ui.me;

import android.view.View;
import android.widget.EditText;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码: the current password and the new one twice. The new password is kept for the next login.
 */
public class ModifyPasswordActivity extends BaseWithTitleActivity {

    private EditText etOld;
    private EditText etNew;
    private EditText etConfirm;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_modify_password);
        etOld = (EditText) findViewById(R.id.et_old_password);
        etNew = (EditText) findViewById(R.id.et_new_password);
        etConfirm = (EditText) findViewById(R.id.et_new_password_confirm);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "修改密码", "保存");
    }

    @Override
    protected void setMoreAction() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the save area in the title acts here; other clicks stop after super.onClick.
        if (v.getId() != R.id.rightlayout) {
            return;
        }
        // The new password is not trimmed, so spaces count toward its length and must match the
        // confirmation exactly.
        final String pass = etNew.getText().toString();
        // The checks stop at the first failure. For example, an empty old field reports the empty
        // message even when the new one has only three characters. A length of 5 is refused and 6
        // passes.
        if (etOld.getText().length() == 0 || pass.length() == 0) {
            showShortToast("密码不能为空");
        } else if (pass.length() < 6) {
            showShortToast("密码长度不能小于6位");
        } else if (!pass.equals(etConfirm.getText().toString())) {
            showShortToast("两次密码不一致");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("userCode", mApplication.getLoginUser().getCode());
            map.put("oldPass", etOld.getText().toString());
            map.put("pass", pass);
            map.put("confirm_pass", etConfirm.getText().toString());
            postDataForEntity("http://www.app-server.example/ucenter/user/modifyPwd", map, new CallBack<MessagesEntity>() {
                @Override
                public void onSuccess(MessagesEntity data) {
                    // pass is final so that this callback can store it once the server has
                    // accepted the change.
                    mApplication.saveLoginInfo(mActivity, mApplication.getLoginUser().getLoginName(), pass);
                    showShortToast("密码修改成功");
                    finish();
                }

                @Override
                public void onFailure(Exception e, String message, int errorType) {
                    showShortToast(message);
                }
            });
        }
    }
}
