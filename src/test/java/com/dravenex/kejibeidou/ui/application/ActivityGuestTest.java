/*
 * Walks an organiser through reviewing a guest's coursewares on an activity's detail screen. One
 * file is passed, and the other is refused through a dialog that demands a reason. The outcomes
 * are checked in the stored courseware records and in the list's row text.
 */
package com.dravenex.kejibeidou.ui.application;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.common.RefuseDialogActivity;

import org.junit.Test;

public class ActivityGuestTest extends FeedTestBase {

    @Test
    public void organiserAcceptsOneCoursewareAndRefusesOneWithAReason() {
        signIn("13800000001", "123456");
        ActivityDetailActivity detail = start(ActivityDetailActivity.class, activity("AF2"));
        waitForRow(list(detail, 1, R.id.lv_guest), "王建国");
        ListView coursewares = list(detail, 1, R.id.lv_courseware);
        row(coursewares, waitForRow(coursewares, "王建国：智能产线综述.pptx")).findViewById(R.id.tv_courseware_pass).performClick();
        waitForToast("课件已通过");
        // A passed courseware is stored with checkState 2, and a refused one with 3, as the later
        // wait expects.
        assertEquals(2, stored("coursewares", "code", "CF1").get("checkState").getAsInt());

        row(coursewares, waitForRow(coursewares, "王建国：案例分析.pdf")).findViewById(R.id.tv_courseware_refuse).performClick();
        Intent open = waitForStart(detail);
        assertEquals("CF2", open.getStringExtra("code"));
        RefuseDialogActivity refuse = start(RefuseDialogActivity.class, open);
        // Confirming with an empty reason is rejected first, so the reason must be typed before
        // the second confirm is accepted.
        click(refuse, R.id.btn_refuse_confirm);
        waitForToast("请输入拒绝原因！");
        type(refuse, R.id.et_refuse_reason, "与活动主题不符");
        click(refuse, R.id.btn_refuse_confirm);
        waitFor("the refusal", () -> stored("coursewares", "code", "CF2", "checkState", "3") != null);
        assertEquals("与活动主题不符", stored("coursewares", "code", "CF2").get("checkText").getAsString());
        waitForRow(coursewares, "已拒绝");
    }
}
