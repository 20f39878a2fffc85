package com.dravenex.kejibeidou.ui.application;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.application.activity.ActivitionCenterActivity;

import org.junit.Test;

public class ActivitionCenterTest extends FeedTestBase {

    @Test
    public void centreListsAllActivitiesAndMineAndOpensOne() {
        signIn("13800000001", "123456");
        ActivitionCenterActivity centre = start(ActivitionCenterActivity.class);
        // 张明 administers his enterprise: he may publish
        assertEquals(View.VISIBLE, centre.findViewById(R.id.imageView_publishActivity_activity_activition).getVisibility());
        ListView all = list(centre, 0, R.id.lv_activition);
        clickRow(all, "新材料产业创新沙龙");
        assertOpens(centre, ActivityDetailActivity.class, ActivityDetailActivity.ACTIVITY_DETAIL_CODE, "AF1");

        click(centre, R.id.imageView_myActivity_activity_activition);
        MeOfActivitionActivity mine = next(centre, MeOfActivitionActivity.class);
        ListView organised = list(mine, 0, R.id.lv_activition);
        View row = row(organised, waitForRow(organised, "智能制造开放日"));
        row.findViewById(R.id.tv_activition_manage).performClick();
        assertOpens(mine, SignUpManageActivity.class, "activityCode", "AF2");
        // 周宇 signed up for it
        signIn("13900000012", "123456");
        MeOfActivitionActivity his = start(MeOfActivitionActivity.class);
        waitForRow(list(his, 1, R.id.lv_activition), "智能制造开放日");
    }
}
