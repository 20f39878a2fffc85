/*
 * Drives the activity detail screen in three states. A loaded activity has its tabs, collect
 * toggle and sign-up form exercised. An ended activity and a missing one must both refuse sign-up.
 * For an activity whose detail request fails, taps must open nothing. Each test signs in the same
 * account and reads outcomes both from the screen and from the server's stored records.
 */
package com.dravenex.kejibeidou.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.application.activity.ActivitionCenterActivity;
import com.dravenex.kejibeidou.ui.application.activity.JoiningActivity;
import com.dravenex.kejibeidou.ui.application.comment.AllCommentsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

public class ActivityDetailTest extends FeedTestBase {

    @Test
    public void detailTabsCollectAndSignUpWithTheActivitysForm() {
        signIn("13900000011", "123456");
        ActivitionCenterActivity centre = start(ActivitionCenterActivity.class);
        clickRow(list(centre, 0, R.id.lv_activition), "新材料产业创新沙龙");
        ActivityDetailActivity detail = next(centre, ActivityDetailActivity.class);
        waitFor("the detail", () -> "新材料产业创新沙龙".equals(text(detail, R.id.tv_details_title)));
        assertEquals("创新大厦三层报告厅", text(detail, R.id.tv_activition_address));
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.id_stickynavlayout_indicator);
        // Tab titles carry counts in brackets, here no guests and one product; the test waits
        // because the counts only appear once the detail has loaded.
        waitFor("the tab counts", () -> "嘉宾(0)".equals(String.valueOf(tabs.getTabAt(1).getText()))
                && "产品(1)".equals(String.valueOf(tabs.getTabAt(2).getText())));
        waitForRow(list(detail, 2, R.id.lv_activition_simple), "高强度复合板材");

        // The collect icon toggles: the first tap must create a collection record for this
        // activity and user, and the second must remove it, so the test checks both presence and
        // absence.
        click(detail, R.id.iv_add_collection);
        waitForToast("收藏成功");
        assertNotNull(stored("collections", "code", "AF1", "userCode", "F1"));
        click(detail, R.id.iv_add_collection);
        waitForToast("取消收藏");
        assertNull(stored("collections", "code", "AF1", "userCode", "F1"));

        click(detail, R.id.btn_activition_join);
        JoiningActivity join = next(detail, JoiningActivity.class);
        // Submitting the sign-up form empty must be refused with the workplace-required message
        // before anything is stored.
        click(join, R.id.btn_click_handle);
        waitForToast("工作单位不能为空");
        ((EditText) join.findViewById(R.id.et_sign_up_content)).setText("青禾生物");
        click(join, R.id.btn_click_handle);
        waitForToast("报名成功，请等待主办方审核");
        JsonObject signUp = stored("signups", "activityCode", "AF1", "userCode", "F1");
        // The typed workplace is saved as the first element of the sign-up's extends array, under
        // fieldValue.
        assertEquals("青禾生物", signUp.getAsJsonArray("extends").get(0).getAsJsonObject().get("fieldValue").getAsString());
        // Once the form's result is handed back, the join button must read signed up and stop
        // taking clicks.
        returnResult(detail, join);
        assertEquals("已报名", text(detail, R.id.btn_activition_join));
        assertFalse(detail.findViewById(R.id.btn_activition_join).isClickable());
    }

    @Test
    public void endedOrDeletedActivityTakesNoSignUp() {
        signIn("13900000011", "123456");
        ActivityDetailActivity detail = start(ActivityDetailActivity.class, activity("AF3"));
        waitFor("the state", () -> "已结束".equals(((TextView) detail.findViewById(R.id.btn_activition_join)).getText().toString()));
        assertFalse(detail.findViewById(R.id.btn_activition_join).isClickable());

        // A code that matches no activity must show the deleted notice; the wait checks that the
        // hint view exists first, because it may not be there until the response arrives.
        ActivityDetailActivity deleted = start(ActivityDetailActivity.class, activity("A-none"));
        waitFor("the deleted notice", () -> deleted.findViewById(R.id.tv_no_data_hint) != null
                && "此活动已被删除".equals(((TextView) deleted.findViewById(R.id.tv_no_data_hint)).getText().toString()));
    }

    @Test
    public void activityThatDidNotLoadTakesTapsWithoutOpeningAnything() {
        signIn("13900000011", "123456");
        // A one-element array lets the lambda pass the started screen out of the refused-request
        // block for use afterwards.
        ActivityDetailActivity[] detail = new ActivityDetailActivity[1];
        whileRefused("/activity/activityInfo/detail", "服务繁忙", () -> {
            detail[0] = start(ActivityDetailActivity.class, activity("AF1"));
            waitForToast("获取详情失败");
        });
        click(detail[0], R.id.iv_user_icon);
        click(detail[0], R.id.btn_activition_join);
        // With no detail loaded, neither the avatar tap nor the join tap may start a screen.
        assertNull(shadowOf(detail[0]).getNextStartedActivity());
        click(detail[0], R.id.iv_add_comment);
        // The comment tap still starts a screen; feeding back a result with the add-comment
        // request code checks that the detail screen handles it without loaded data.
        shadowOf(detail[0]).receiveResult(waitForStart(detail[0]), AllCommentsActivity.REQUEST_CODE_COMMENT_ADD, null);
    }
}
