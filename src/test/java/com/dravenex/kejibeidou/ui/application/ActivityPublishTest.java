/*
 * Tests publishing an activity and inviting its guests. Three private helpers wrap repeated steps:
 * input sets a field's text, title answers the title editor with a result intent, and pick opens a
 * picker, chooses a row, optionally confirms and returns the picker's result to the calling
 * screen. The main test follows the whole path from the centre through the publish form and the
 * invite screen to the organiser's own list. Further tests cover inviting group users to an
 * internal activity, form validation with draft saving, and edge cases of the group-user picker.
 */
package com.dravenex.kejibeidou.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.common.imageoperate.PosterPreviewAndChangeActivity;
import com.dravenex.kejibeidou.ui.application.activity.ActivitionCenterActivity;
import com.dravenex.kejibeidou.ui.application.activity.PublishActivitionActivity;
import com.dravenex.kejibeidou.ui.application.activity.SelectEnterpriseActivity;
import com.dravenex.kejibeidou.ui.application.activity.SelectExpertActivity;
import com.dravenex.kejibeidou.ui.application.activity.SelectFriendActivity;
import com.dravenex.kejibeidou.ui.application.activity.SelectGroupUserActivity;
import com.dravenex.kejibeidou.view.InputItemTextView;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

public class ActivityPublishTest extends FeedTestBase {

    /**
     * Sets the input item's text directly instead of clicking it.
     */
    private static void input(Activity activity, int id, String text) {
        ((InputItemTextView) activity.findViewById(id)).setText(text);
    }

    /** Opens a picker from the screen, picks the row with this text, confirms (view confirm) and hands back its answer. */
    private static void pick(Activity screen, int id, Class<? extends Activity> picker, int listId, String rowText, int confirm) {
        click(screen, id);
        Activity p = next(screen, picker);
        View row = clickRow(((PullToRefreshListView) p.findViewById(listId)).getRefreshableView(), rowText);
        // In the group-user picker a member is selected by clicking the row view itself, as the
        // later picker tests also do, so that click comes after clickRow.
        if (p instanceof SelectGroupUserActivity) {
            row.performClick();
        }
        // A confirm id of 0 means the picker returns as soon as a row is chosen, which is how the
        // enterprise picker is used here.
        if (confirm != 0) {
            click(p, confirm);
        }
        returnResult(screen, p);
    }

    private static void title(PublishActivitionActivity publish, String title) {
        click(publish, R.id.iitv_publish_activition_title);
        // The title editor is never driven: the test waits for its start intent and feeds back
        // RESULT_OK with the text extra, which is how the publish screen receives the title.
        shadowOf(publish).receiveResult(waitForStart(publish), Activity.RESULT_OK, new Intent().putExtra("text", title));
    }

    @Test
    public void publishPicksEnterpriseAndGuestsThenListsIt() {
        signIn("13800000001", "123456");
        ActivitionCenterActivity centre = start(ActivitionCenterActivity.class);
        click(centre, R.id.imageView_publishActivity_activity_activition);
        PublishActivitionActivity publish = next(centre, PublishActivitionActivity.class);
        title(publish, "复合材料应用研讨会");
        pickTime(publish, R.id.sitv_publish_activition_start_time, 2099, 3, 1, 9);
        pickTime(publish, R.id.sitv_publish_activition_end_time, 2099, 3, 1, 17);
        publish.findViewById(R.id.cb_publish_activition_canjoin_until_end).performClick();
        input(publish, R.id.iitv_publish_activition_contacts, "张明");
        input(publish, R.id.iitv_publish_activition_telephone, "13800000001");
        input(publish, R.id.iitv_publish_activition_address, "星海大厦一层");
        pick(publish, R.id.sitv_publish_activition_range, SelectEnterpriseActivity.class, R.id.listView_activity_single_listView,
                "星海新材料科技有限公司", 0);
        click(publish, R.id.sitv_publish_activition_poster);
        assertEquals(PosterPreviewAndChangeActivity.class.getName(), waitForStart(publish).getComponent().getClassName());
        // The poster screen is not driven either; the broadcast it would send with the uploaded
        // path goes straight to the publish screen, which must store that path as imgUrl.
        publish.sendBroadcast(new Intent(PosterPreviewAndChangeActivity.UP_POSTER_FLAG).putExtra("poster", "/files/poster.jpg"));
        click(publish, R.id.tv_publish_activition_publish);
        waitForToast("发布成功");
        JsonObject stored = stored("activities", "theme", "复合材料应用研讨会");
        assertEquals("/files/poster.jpg", stored.get("imgUrl").getAsString());
        // The picked enterprise row must be stored by its code rather than its name.
        assertEquals("ENT1", stored.get("enterpriseCode").getAsString());
        // The can-join-until-end box was ticked, so the enrolment end must equal the activity's
        // end, 17:00 on the day picked above.
        assertEquals("2099-03-01 17:00", stored.get("enrollEndTime").getAsString());
        String code = stored.get("code").getAsString();

        // After a successful publish the screen goes straight on to inviting guests for the new
        // activity.
        InviteExpertActivity invite = next(publish, InviteExpertActivity.class);
        pick(invite, R.id.sitv_invite_expert, SelectExpertActivity.class, R.id.lv_select_expert, "王建国", R.id.rightlayout);
        pick(invite, R.id.sitv_invite_friend, SelectFriendActivity.class, R.id.lv_select_expert, "李华", R.id.rightlayout);
        assertEquals("已选1人", ((android.widget.TextView) invite.findViewById(R.id.sitv_invite_friend).findViewById(R.id.tv_item_content)).getText().toString());
        click(invite, R.id.btn_click_handle);
        waitForToast("发送邀请成功！");
        // Both invitees, the expert and the friend, must get guest records under the new
        // activity's code.
        assertNotNull(stored("guests", "activityCode", code, "userCode", "X1"));
        assertNotNull(stored("guests", "activityCode", code, "userCode", "U2"));

        MeOfActivitionActivity mine = start(MeOfActivitionActivity.class);
        ListView organised = list(mine, 0, R.id.lv_activition);
        waitForRow(organised, "复合材料应用研讨会");
    }

    @Test
    public void groupUsersAreInvitedToAnInternalActivity() {
        signIn("13800000001", "123456");
        InviteExpertActivity invite = start(InviteExpertActivity.class,
                new Intent().putExtra("activityCode", "AF2").putExtra("releaseRange", 0));
        click(invite, R.id.btn_click_handle);
        // Sending with nobody chosen must be refused with a prompt to choose guests.
        waitForToast("请选择嘉宾");
        pick(invite, R.id.sitv_invite_groupUser, SelectGroupUserActivity.class, R.id.lv_select_expert, "李华", R.id.right_text_btn);
        click(invite, R.id.btn_click_handle);
        waitForToast("发送邀请成功！");
        assertNotNull(stored("guests", "activityCode", "AF2", "userCode", "U2"));
    }

    @Test
    public void incompleteFormIsRefused() {
        signIn("13800000001", "123456");
        PublishActivitionActivity publish = start(PublishActivitionActivity.class);
        click(publish, R.id.tv_publish_activition_publish);
        waitForToast("请输入活动主题");
        title(publish, "时间不对的活动");
        click(publish, R.id.tv_publish_activition_publish);
        waitForToast("请选择活动时间");
        pickTime(publish, R.id.sitv_publish_activition_start_time, 2099, 3, 2, 9);
        pickTime(publish, R.id.sitv_publish_activition_end_time, 2099, 3, 1, 9);
        click(publish, R.id.tv_publish_activition_publish);
        waitForToast("结束时间不能早于开始时间");
        // a draft needs only its theme
        click(publish, R.id.tv_publish_activition_save_as_draft);
        waitForToast("已保存为草稿");
        // The saved draft carries draft true even though its times fail the publish check.
        assertEquals(true, stored("activities", "theme", "时间不对的活动").get("draft").getAsBoolean());
    }

    @Test
    public void groupUserPickerConfirmsBeforeItsMembersLoad() {
        signIn("13800000001", "123456");
        // With the network off the member list never loads, yet confirming must still finish with
        // result code 310 and an empty code list.
        offline(() -> {
            SelectGroupUserActivity picker = start(SelectGroupUserActivity.class, new Intent().putExtra("activityCode", "AF2"));
            waitForToast("网络异常");
            click(picker, R.id.right_text_btn);
            assertEquals(310, shadowOf(picker).getResultCode());
            assertEquals(0, shadowOf(picker).getResultIntent().getStringArrayListExtra("groupUserCodeList").size());
        });
    }

    @Test
    public void groupUserPickerShowsMoreMembersThanItsSavedPicks() {
        signIn("13800000001", "123456");
        SelectGroupUserActivity picker = start(SelectGroupUserActivity.class,
                new Intent().putExtra("activityCode", "AF2").putExtra("stateArray", new boolean[0]));
        ListView members = list(picker, R.id.lv_select_expert);
        row(members, waitForRow(members, "李华")).performClick();
        click(picker, R.id.right_text_btn);
        assertEquals("[U2]", shadowOf(picker).getResultIntent().getStringArrayListExtra("groupUserCodeList").toString());
    }

    @Test
    public void reusedRowOfAnInvitedMemberTogglesNobody() {
        signIn("13800000081", "123456");
        // This record puts a member of AG9 on the guest list before the picker opens; the finally
        // block removes it so other tests see the table unchanged.
        JsonObject guest = new JsonObject();
        guest.addProperty("code", "G-AG9");
        guest.addProperty("activityCode", "AG9");
        guest.addProperty("userCode", "U1");
        guest.addProperty("state", 1);
        server.table("guests").add(guest);
        try {
            SelectGroupUserActivity picker = start(SelectGroupUserActivity.class, new Intent().putExtra("activityCode", "AG9"));
            ListView members = list(picker, R.id.lv_select_expert);
            int other = waitForRow(members, "李华");
            // Asks the adapter for the invited member's view while handing it another member's row
            // to reuse, the way a ListView recycles rows on scroll.
            View reused = members.getAdapter().getView(waitForRow(members, "张明"), row(members, other), members);
            reused.performClick();
            // Clicking that recycled row must select nobody, so the confirm button keeps its bare
            // label.
            assertEquals("确定", text(picker, R.id.right_text_btn));
        } finally {
            server.table("guests").remove(guest);
        }
    }
}
