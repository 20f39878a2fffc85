/*
 * Acts as a three-button chooser. The publish type read at start picks which publish screen opens,
 * and the tapped button picks the role passed to it. Every tap, cancel included, closes the
 * dialog.
 */
package com.dravenex.kejibeidou.ui.common;

import android.content.Intent;
import android.view.View;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseActivity;
import com.dravenex.kejibeidou.constant.CommonEnum;
import com.dravenex.kejibeidou.ui.application.PublishPaperActivity;
import com.dravenex.kejibeidou.ui.application.PublishPatentActivity;
import com.dravenex.kejibeidou.ui.application.PublishProjectActivity;
import com.dravenex.kejibeidou.ui.application.PublishStoryActivity;

/**
 * 企业管理员选择发布身份（企业或个人），再打开 publish_type 对应的发布页面（1 项目，2 论文，3 专利，11 项目故事），
 * 并传入 select_role：1 以企业身份，2 以个人身份
 */
public class SelectRoleDialogActivity extends BaseActivity implements View.OnClickListener {

    private int publishType;

    @Override
    protected void initPreViewAction() {
        // Without the extra the type is 1, so the project screen opens.
        publishType = getIntent().getIntExtra("publish_type", 1);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_select_role_dialog);
        findViewById(R.id.tv_role_enterprise).setOnClickListener(this);
        findViewById(R.id.tv_role_personal).setOnClickListener(this);
        findViewById(R.id.tv_role_cancel).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setMoreAction() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.tv_role_cancel) {
            // Any type other than 2, 3 or 11 falls back to the project screen; for example, 5
            // opens PublishProjectActivity.
            Class<?> cls = PublishProjectActivity.class;
            if (publishType == 2) {
                cls = PublishPaperActivity.class;
            } else if (publishType == 3) {
                cls = PublishPatentActivity.class;
            } else if (publishType == 11) {
                cls = PublishStoryActivity.class;
            }
            Intent intent = new Intent(this, cls);
            // The enterprise button sends COMPANY_MANAGER's value, and the personal button sends
            // 2.
            intent.putExtra("select_role", v.getId() == R.id.tv_role_enterprise
                    ? CommonEnum.RoleType.COMPANY_MANAGER.getValue() : 2);
            startActivity(intent);
        }
        // Runs after startActivity as well, so the dialog is gone when the user comes back from
        // the publish screen.
        finish();
    }
}
