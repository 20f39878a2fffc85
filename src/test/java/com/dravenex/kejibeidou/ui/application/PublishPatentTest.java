/*
 * Tests publishing a patent from the open creation screen, and turning an existing patent into a
 * draft that is then submitted as an update. The wheel helper sets the type and state fields
 * through the single-wheel dialog. The stored patent is read back by name, and its type and state
 * are checked against the wheel rows picked.
 */
package com.dravenex.kejibeidou.ui.application;

import static org.junit.Assert.assertEquals;

import android.widget.NumberPicker;

import com.dravenex.kejibeidou.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PublishPatentTest extends PublishTestBase {

    /** Picks the row of the wheel that the field opens. */
    private static void wheel(PublishPatentActivity publish, int id, int row) {
        // The click opens a dialog holding np_wheel_single; the value is set on it directly, and
        // the dialog's 确定 button applies it.
        click(publish, id);
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.np_wheel_single)).setValue(row);
        clickInDialog("确定");
    }

    @Test
    public void publishPatent() {
        signInNew("13900000076", false);
        PublishPatentActivity publish = fromOpenCreation(R.id.ll_creat_patent);
        pickClassify(publish, R.id.selectCommonItemView_field_activity_publish_patent, 3);
        answerText(publish, R.id.selectCommon_patentName_activity_pushPatent, "光伏清洁机器人");
        click(publish, R.id.rightlayout);
        // Submitting without a patent type stops at this toast before anything is stored.
        waitForToast("专利类型不能为空");
        wheel(publish, R.id.selectCommonItemView_type_activity_publish_patent, 1);
        wheel(publish, R.id.selectCommonItemView_state_activity_publish_patent, 1);
        answerLabels(publish, R.id.selectCommonItemView_label_activity_publish_patent, "光伏");
        editContent(publish, "<p>权利要求</p>");
        click(publish, R.id.rightlayout);
        waitForToast("发布成功，请等待审核");
        JsonObject patent = waitForStored("patents", "name", "光伏清洁机器人");
        // Row 1 on both wheels is stored as type 1 and patentState 1, so here the wheel row and
        // the stored value are equal.
        assertEquals(1, patent.get("type").getAsInt());
        assertEquals(1, patent.get("patentState").getAsInt());
    }

    @Test
    public void draftFromMyListThenSubmit() {
        String me = signInNew("13900000077", false);
        server.table("patents").add(record("T-077", me, "旧专利"));

        PublishPatentActivity edit = openRow(myList(), "专利：旧专利");
        // Only the type changes in the draft, to row 2, and the later submit must keep it, hence
        // type 2 after the update.
        wheel(edit, R.id.selectCommonItemView_type_activity_publish_patent, 2);
        click(edit, R.id.leftlayout);
        clickInDialog("保存为草稿");
        waitForToast("已保存为草稿");

        // After saving, the list shows the same patent with the 草稿 suffix, which is the row to
        // open.
        PublishPatentActivity draft = openRow(myList(), "专利：旧专利（草稿）");
        answerText(draft, R.id.selectCommon_patentName_activity_pushPatent, "新专利");
        click(draft, R.id.rightlayout);
        waitForToast("更新成功");
        JsonObject patent = waitForStored("patents", "name", "新专利");
        assertEquals(2, patent.get("type").getAsInt());
        assertEquals(1, patent.get("checkState").getAsInt());
    }
}
