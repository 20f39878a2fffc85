/*
 * Sets up the shared add/edit form for one award: initViews sets the layout first, then initData
 * passes the optional "award" extra's code and values to setUp.
 */
package com.dravenex.kejibeidou.ui.me;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.entity.AwardEntity;

/**
 * 添加/编辑奖项: started by MyAwardActivity, with the "award" to edit or none to add one.
 */
public class AddAwardActivity extends MeItemEditActivity {

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_add_award);
    }

    @Override
    protected void initData() {
        AwardEntity award = (AwardEntity) getIntent().getSerializableExtra("award");
        // setUp and save match these arrays by index, so the three ids, keys, values and prompts
        // must keep one order; a null award passes null code and values, which opens an empty form
        // in add mode.
        setUp("奖项", "https://www.appserver.example/ucenter/award/saveUserAward", award == null ? null : award.getCode(),
                new int[]{R.id.tciv_award_name, R.id.tciv_award_org, R.id.tciv_award_date},
                new String[]{"awardName", "awardOrg", "awardDate"},
                award == null ? null : new String[]{award.getAwardName(), award.getAwardOrg(), award.getAwardDate()},
                new String[]{"请输入奖项名称", "请输入颁奖机构", "请输入获奖时间"});
    }
}
