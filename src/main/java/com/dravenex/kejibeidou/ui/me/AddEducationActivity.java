/*
 * Sets up the shared add/edit form for one school entry: initViews sets the layout first, then
 * initData passes the optional "education" extra's code and values to setUp.
 */
package com.dravenex.kejibeidou.ui.me;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.entity.EducationEntity;

/**
 * 添加/编辑教育背景: started by MyEducationActivity, with the "education" to edit or none to add one.
 */
public class AddEducationActivity extends MeItemEditActivity {

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_add_education);
    }

    @Override
    protected void initData() {
        EducationEntity education = (EducationEntity) getIntent().getSerializableExtra("education");
        // Each array is indexed alike: school, major, entry time, graduation. With no extra, both
        // code and values are null, so the fields start empty, the title reads as adding, and save
        // sends no code.
        setUp("教育背景", "http://www.server.example/ucenter/education/saveUserEducation",
                education == null ? null : education.getCode(),
                new int[]{R.id.tciv_education_school, R.id.tciv_education_major, R.id.tciv_education_in, R.id.tciv_education_out},
                new String[]{"school", "major", "schoolTime", "graduation"},
                education == null ? null : new String[]{education.getSchool(), education.getMajor(), education.getSchoolTime(), education.getGraduation()},
                new String[]{"请输入学校名称", "请输入所学专业", "请输入入学时间", "请输入毕业时间"});
    }
}
