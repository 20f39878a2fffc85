/*
 * Walks the app's screens from its launcher activity under Robolectric and prints each one it
 * reaches. run builds the launcher, and show takes over from there. show idles the main looper in
 * a polling loop, prints the screen about two seconds in, and takes the first Intent the screen
 * starts; on a tab screen it falls back to the current tab's content Intent. It then builds that
 * Intent's activity and calls itself on it. collect gathers the texts that print and the tab label
 * show.
 */
package com.dravenex.kejibeidou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.dravenex.kejibeidou.ui.common.AppCacheActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: runs the app from its launcher against the server named by -Dserver.url and prints each screen
 * it reaches (activity and visible texts). With -Dapp.login=name:password it signs in on the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        // show returns the screen where the chain stopped because nothing further was started, so
        // the login check below looks at that last screen.
        Activity screen = show(Robolectric.buildActivity(AppCacheActivity.class).setup().get());
        String login = System.getProperty("app.login");
        // The login value is split on ":", so "a:b:c" types "a" and "b" and drops "c". A value
        // with no colon leaves no index 1 to read.
        if (login != null && screen.findViewById(R.id.btn_login_login) != null) {
            ((EditText) screen.findViewById(R.id.et_login_login_name)).setText(login.split(":")[0]);
            ((EditText) screen.findViewById(R.id.et_login_password)).setText(login.split(":")[1]);
            screen.findViewById(R.id.btn_login_login).performClick();
            // The login screen is followed again, so whatever it starts after the click gets
            // printed.
            show(screen);
        }
    }

    /**
     * Prints the activity and its visible texts once its answers are in (after 2 s), then follows what it
     * starts (waiting up to 10 s for it). A tab screen shows its current tab.
     */
    private static Activity show(Activity activity) throws Exception {
        Intent next = null;
        // There are at most 1200 passes of a 10 ms sleep plus an idle, so about 12 s. Pass 200 is
        // the two-second mark when the screen is printed. A screen that starts another before then
        // is printed only by the check further down.
        for (int i = 0; i < 1200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (i == 200) {
                print(activity);
            }
            // getNextStartedActivity removes the Intent from the shadow's queue, so each started
            // Intent is followed once.
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(10);
        }
        // This branch is reached only when nothing was started. It prints the current tab's
        // indicator texts after "[tab]" with no line break and follows that tab's content Intent.
        if (next == null && activity instanceof TabActivity) {
            TabHost.TabSpec tab = shadowOf(((TabActivity) activity).getTabHost()).getCurrentTabSpec();
            StringBuilder label = new StringBuilder();
            collect(shadowOf(tab).getIndicatorAsView(), label);
            System.out.print("  [tab]" + label);
            next = shadowOf(tab).getContentAsIntent();
        }
        if (next == null) {
            return activity;
        }
        if (activity.isFinishing() || next.getComponent() == null) {
            print(activity);
        }
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName(), true,
                RunApp.class.getClassLoader()).asSubclass(Activity.class);
        return show(Robolectric.buildActivity(cls, next).setup().get());
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.print(texts);
    }

    /**
     * The walk is depth first, and a view that is not VISIBLE is skipped along with its whole
     * subtree. An empty TextView prints its hint in parentheses, so an empty field with hint
     * "name" adds "  (name)". One with neither text nor hint adds nothing.
     */
    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "(" + text.getHint() + ")";
            if (!shown.isEmpty()) {
                out.append("  ").append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
