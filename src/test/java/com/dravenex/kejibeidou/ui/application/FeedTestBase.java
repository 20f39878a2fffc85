package com.dravenex.kejibeidou.ui.application;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.dravenex.kejibeidou.ui.me.MeTestBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Helpers of the feed and activity tests: the pages of a tab screen, rows, the date and time pickers. */
abstract class FeedTestBase extends MeTestBase {

    static Intent activity(String code) {
        return new Intent().putExtra(ActivityDetailActivity.ACTIVITY_DETAIL_CODE, code);
    }

    /** Starts the feed tab and opens the screen its section head (id) starts. */
    static <T extends Activity> T fromFeed(int head, Class<T> cls) {
        ApplicationActivity feed = start(ApplicationActivity.class);
        waitFor("the section", () -> feed.findViewById(head).isShown());
        click(feed, head);
        return next(feed, cls);
    }

    /** The list (id) on page n of the screen's ViewPager, once that page is built. */
    static ListView list(FragmentActivity activity, int page, int id) {
        View[] found = new View[1];
        waitFor("page " + page, () -> {
            List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
            return pages.size() > page && pages.get(page).getView() != null
                    && (found[0] = pages.get(page).getView().findViewById(id)) != null;
        });
        return found[0] instanceof PullToRefreshListView ? ((PullToRefreshListView) found[0]).getRefreshableView() : (ListView) found[0];
    }

    /** Clicks the row showing this text and gives the row's view. */
    static View clickRow(ListView list, String text) {
        int at = waitForRow(list, text);
        View row = row(list, at);
        list.performItemClick(row, at, at);
        return row;
    }

    static void assertOpens(Activity caller, Class<?> cls, String key, String value) {
        Intent intent = waitForStart(caller);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getExtras().get(key));
    }

    /** Clicks a time row and picks this date and time in the two dialogs it opens. */
    static void pickTime(Activity activity, int id, int year, int month, int day, int hour) {
        click(activity, id);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month - 1, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
