/*
 * Asks the server to add a user, identified by mobile number, to an organisation, then closes with
 * RESULT_OK so the opener can refresh. The organisation id arrives as an intent extra before the
 * views are built. Pressing the title bar's right-hand button validates the typed number and posts
 * it together with the logged-in user's code. On success the server's message is shown and the
 * screen finishes.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.EditText;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加员工: adds a registered user, by mobile number, to the enterprise (extra "groupUsersId"); RESULT_OK once added.
 */
public class EmployeeAddActivity extends BaseWithTitleActivity {

    private String groupId;
    private EditText etMobile;

    @Override
    protected void initPreViewAction() {
        // A missing extra leaves groupId null, and that null is then sent as "orgId".
        groupId = getIntent().getStringExtra(CompanySelectActivit.GROUP_USER_ID);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_employee_add);
        etMobile = (EditText) findViewById(R.id.et_employee_add_mobile);
    }

    @Override
    protected void initData() {
        // The right-hand title text acts as the submit button; onClick matches it by the
        // rightlayout id.
        setRightText(R.drawable.back, getString(R.string.str_employee_add), getString(R.string.str_finish));
    }

    @Override
    protected void setMoreAction() {
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first; this method only adds the submit action.
        super.onClick(v);
        if (v.getId() != R.id.rightlayout) {
            return;
        }
        String mobile = etMobile.getText().toString().trim();
        // The number is trimmed first, so input made only of spaces counts as empty and no request
        // is sent.
        if (StringUtils.isEmpty(mobile)) {
            showShortToast(getString(R.string.hint_telephone));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("orgId", groupId);
        map.put("mobile", mobile);
        map.put("userCode", mApplication.getLoginUser().getCode());
        postDataForEntity("http://www.app-server.example/ucenter/exuser/addGroupUserByMobile", map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                showShortToast(data.getMsg());
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // Only failures with error type 4099 show the server's message. Any other failure
                // leaves the screen open with no feedback.
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }
}
