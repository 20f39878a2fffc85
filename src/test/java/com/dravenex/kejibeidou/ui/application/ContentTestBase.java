/*
 * Helpers that follow the app's own navigation in the content tests. opens and openRow click a
 * view or a list row and return the Intent the screen started, and start builds the named Activity
 * from such an Intent. page and rowWith wait until a pager page or a list row exists. shows
 * searches a view tree for text, and rowWith matches rows with it.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dravenex.kejibeidou.ServerTestBase;
import com.dravenex.kejibeidou.adapter.TabAdapter;

import org.robolectric.Robolectric;


/** Helpers of the open innovation tests: screens from Intents, pager pages, list rows. */
public abstract class ContentTestBase extends ServerTestBase {

    /**
     * The class comes from the Intent's component, so the Intent must be explicit; one without a
     * component throws on getComponent().getClassName(). The cast is unchecked, so a wrong T shows
     * only where the caller assigns it.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class that can't be loaded becomes an unchecked exception, so callers need no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }

    public static Intent opens(Activity activity, int id) {
        click(activity, id);
        return waitForStart(activity);
    }

    /** The fragment of a pager's page (selecting it first). */
    public static Fragment page(FragmentActivity activity, int pagerId, int position) {
        ViewPager pager = (ViewPager) activity.findViewById(pagerId);
        pager.setCurrentItem(position);
        // Selecting a page doesn't build it at once; the wait holds until the TabAdapter's
        // fragment at that position has a view.
        waitFor("page " + position, () -> ((TabAdapter) pager.getAdapter()).getItem(position).getView() != null);
        return ((TabAdapter) pager.getAdapter()).getItem(position);
    }

    /** Waits for a row showing this text and gives its position. */
    public static int rowWith(ListView list, String text) {
        // A one-element array carries the found index out of the lambda, and -1 remains only if
        // waitFor returns with no match.
        int[] at = {-1};
        waitFor("row " + text, () -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                // Each row is inflated fresh with a null convertView, so rows off screen are
                // checked as well.
                if (shows(list.getAdapter().getView(i, null, list), text)) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        return at[0];
    }

    /** Clicks the row showing this text and gives the Intent of the screen it opens. */
    public static Intent openRow(Activity activity, ListView list, String text) {
        int row = rowWith(list, text);
        // A null view is passed, so only the list's item click listener for that position runs.
        list.performItemClick(null, row, row);
        return waitForStart(activity);
    }

    public static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        // Only ViewGroups are descended, depth first; a TextView matches when its text contains
        // the string, so part of the text is enough.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
