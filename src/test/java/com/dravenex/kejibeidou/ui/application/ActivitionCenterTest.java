/*
 * Checks the activity centre for two accounts: an enterprise administrator sees the publish button
 * and the seeded activity, then that activity on their own-activities screen, and a second account
 * that signed up finds the same activity on that screen's second page.
 */
package com.dravenex.kejibeidou.ui.application;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.application.activity.ActivitionCenterActivity;

import org.junit.Test;

public class ActivitionCenterTest extends FeedTestBase {

    @Test
    public void centreListsAllActivitiesAndMine() {
        signIn("13800000001", "123456");
        ActivitionCenterActivity centre = fromFeed(R.id.rl_activition, ActivitionCenterActivity.class);
        // 张明 administers his enterprise: he may publish
        assertEquals(View.VISIBLE, centre.findViewById(R.id.imageView_publishActivity_activity_activition).getVisibility());
        waitForRow(list(centre, 0, R.id.lv_activition), "新材料产业创新沙龙");

        click(centre, R.id.imageView_myActivity_activity_activition);
        MeOfActivitionActivity mine = next(centre, MeOfActivitionActivity.class);
        waitForRow(list(mine, 0, R.id.lv_activition), "智能制造开放日");
        // 周宇 signed up for it
        signIn("13900000012", "123456");
        MeOfActivitionActivity his = start(MeOfActivitionActivity.class);
        // The page index differs from the organiser's check above: the organiser finds the
        // activity on page 0 and the participant on page 1.
        waitForRow(list(his, 1, R.id.lv_activition), "智能制造开放日");
    }
}
