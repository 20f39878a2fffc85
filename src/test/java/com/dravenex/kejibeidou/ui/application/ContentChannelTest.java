/*
 * Tests the private channel screen reached from the Me screen. A row from the list of channels the
 * user lacks is added to the user's grid. The first grid cell is then refused with a toast, and
 * the added cell is removed again. After each step the has check on userChannels looks for code
 * CH03 with userCode U2.
 */
package com.dravenex.kejibeidou.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.me.MeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ContentChannelTest extends ContentTestBase {

    @Test
    public void addAndRemoveMyChannels() {
        signIn("13800000002", "123456");
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        click(me, R.id.me_channel);
        // waitForStart(me) returns the Intent that the me_channel click started, so the channel
        // screen gets the extras the app really sends.
        ChannelPrivateActivity channels = Robolectric.buildActivity(ChannelPrivateActivity.class, waitForStart(me)).setup().get();
        GridView mine = (GridView) channels.findViewById(R.id.gv_user_channel);
        ListView others = (ListView) channels.findViewById(R.id.lv_no_channel);
        int added = rowWith(others, "行业动态");
        others.performItemClick(null, added, added);
        // The grid goes from 2 to 3 cells, so the added channel lands at position 2, which is the
        // cell removed below.
        waitFor("the channel added", () -> mine.getAdapter().getCount() == 3);
        assertTrue(has("userChannels", "code", "CH03", "userCode", "U2"));

        // Position 0 must be refused with this toast and left in place; the count is not checked
        // here.
        mine.performItemClick(null, 0, 0);
        assertEquals("默认频道不能删除", ShadowToast.getTextOfLatestToast());
        mine.performItemClick(null, 2, 2);
        waitFor("the channel removed", () -> mine.getAdapter().getCount() == 2);
        assertFalse(has("userChannels", "code", "CH03", "userCode", "U2"));

        // The periodical button switches what the lower list shows; rowWith waiting for the 材料学报
        // row is the only check of this step.
        channels.findViewById(R.id.rb_periodical).performClick();
        rowWith(others, "材料学报");
    }
}
