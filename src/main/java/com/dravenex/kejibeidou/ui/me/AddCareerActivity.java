/*
 * Sets up the shared add/edit form for one job: initViews sets the layout first, then initData
 * passes the optional "career" extra's code and values to setUp.
 */
package com.dravenex.kejibeidou.ui.me;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.entity.CareerEntity;

/**
 * 添加/编辑工作经历: started by MyCareerActivity, with the "career" to edit or none to add one.
 */
public class AddCareerActivity extends MeItemEditActivity {

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_add_career);
    }

    @Override
    protected void initData() {
        CareerEntity career = (CareerEntity) getIntent().getSerializableExtra("career");
        // Ids, keys, values and prompts are read by the same index, so each array keeps the order
        // company, department, join time, leave time; a null career opens an empty add form and
        // sends no code.
        setUp("工作经历", "https://www.appserver.example/ucenter/experience/saveUserExperience",
                career == null ? null : career.getCode(),
                new int[]{R.id.tciv_career_company, R.id.tciv_career_dept, R.id.tciv_career_in, R.id.tciv_career_quit},
                new String[]{"company", "dept", "inTime", "quitTime"},
                career == null ? null : new String[]{career.getCompany(), career.getDept(), career.getInTime(), career.getQuitTime()},
                new String[]{"请输入公司名称", "请输入所在部门", "请输入入职时间", "请输入离职时间"});
    }
}
