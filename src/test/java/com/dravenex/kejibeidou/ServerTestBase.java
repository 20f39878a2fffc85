package com.dravenex.kejibeidou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.net.emcc.frame.http.okhttp.OkHttpUtils;

import com.dravenex.kejibeidou.server.StubServer;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import okhttp3.Dispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests that run screens against the server stand-in: one server for the whole run, the app's
 * requests pointed at it, helpers to wait for its answers on the main looper, and to start screens and read
 * their lists, dialogs and the server's tables.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected static StubServer server;

    @Before
    public void pointAppAtServer() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("server.url", server.url());
    }

    /**
     * Lets ButterKnife take clicks again (it waits for the main looper after each click), once the requests
     * still in flight have answered, so that no answer reaches the next test.
     */
    @After
    public void idleMainLooper() {
        Dispatcher requests = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor("the requests in flight", () -> requests.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits until a toast with this text shows, then forgets it, so that a later wait needs a new one. */
    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** Waits until the activity starts another one, and gives its Intent. */
    protected static Intent waitForStart(Activity activity) {
        Intent[] started = new Intent[1];
        waitFor("a started activity", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view, after the main looper has run (ButterKnife takes one click at a time). */
    protected static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.findViewById(id);
        assertTrue("clickable " + activity.getResources().getResourceEntryName(id), view.performClick());
    }

    /** Signs in through the login screen and gives what it starts next (Home on success). */
    protected static Intent signIn(String loginName, String password) {
        Activity login = Robolectric.buildActivity(com.dravenex.kejibeidou.ui.common.LoginActivity.class).setup().get();
        type(login, R.id.et_login_login_name, loginName);
        type(login, R.id.et_login_password, password);
        click(login, R.id.btn_login_login);
        return waitForStart(login);
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Builds the screen an Intent starts, checking that it is of that class. */
    protected static <T extends Activity> T open(Intent intent, Class<T> cls) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** Starts the screen the caller started (its next started Intent) as the given class. */
    protected static <T extends Activity> T next(Activity caller, Class<T> cls) {
        return open(waitForStart(caller), cls);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The view below this one that shows exactly this text, or null. */
    protected static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the item with this text in the dialog (action sheet, alert, wheel) shown last. */
    protected static void clickInDialog(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("a dialog shows", dialog != null && dialog.isShowing());
        View item = find(dialog.getWindow().getDecorView(), text);
        assertTrue("dialog shows " + text, item != null && item.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks "从相册选择" on the open picture sheet and answers the screen's request with a picture. */
    protected static void pickPicture(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_sheet_items)).getChildAt(2).performClick();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri uri = Uri.parse("content://media/external/images/media/" + server.newId());
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(jpeg.toByteArray()));
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The list of this id below root (the list inside a PullToRefreshListView). */
    protected static ListView list(View root, int id) {
        View view = root.findViewById(id);
        return view instanceof PullToRefreshListView ? ((PullToRefreshListView) view).getRefreshableView() : (ListView) view;
    }

    protected static ListView list(Activity activity, int id) {
        return list(activity.getWindow().getDecorView(), id);
    }

    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Waits until a row of the list shows this text, and gives that row's position. */
    protected static int waitForRow(ListView list, String text) {
        int[] at = {-1};
        waitFor("a row " + text, () -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (find(row(list, i), text) != null) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        return at[0];
    }

    /** A pull on a PullToRefresh view: up (more) or down, as its listener takes it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static void pull(PullToRefreshBase view, boolean up) {
        try {
            Field one = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
            Field two = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
            one.setAccessible(true);
            two.setAccessible(true);
            if (one.get(view) != null) {
                ((PullToRefreshBase.OnRefreshListener) one.get(view)).onRefresh(view);
            } else if (up) {
                ((PullToRefreshBase.OnRefreshListener2) two.get(view)).onPullUpToRefresh(view);
            } else {
                ((PullToRefreshBase.OnRefreshListener2) two.get(view)).onPullDownToRefresh(view);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stored record of the table with all these keys and values, or null. */
    protected static JsonObject stored(String table, String... keyValues) {
        for (JsonObject o : server.table(table)) {
            boolean all = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                all &= o.has(keyValues[i]) && keyValues[i + 1].equals(o.get(keyValues[i]).getAsString());
            }
            if (all) {
                return o;
            }
        }
        return null;
    }

    /** Whether the table holds a record with all these keys and values. */
    protected static boolean has(String table, String... keyValues) {
        return stored(table, keyValues) != null;
    }

    /** Runs the step while the server answers this path with this handler, then puts its route back. */
    protected static void answering(String path, StubServer.Handler answer, Runnable step) {
        StubServer.Handler route = server.handler(path);
        server.route(path, answer);
        try {
            step.run();
        } finally {
            server.route(path, route);
        }
    }

    /** Runs the step while the server answers this path with success false and this message, then puts its route back. */
    protected static void whileRefused(String path, String msg, Runnable step) {
        answering(path, req -> {
            throw new StubServer.Refusal(msg);
        }, step);
    }

    /** Runs the step while the app's requests go to a port where no server listens. */
    protected static void offline(Runnable step) {
        System.setProperty("server.url", "http://127.0.0.1:1");
        try {
            step.run();
        } finally {
            System.setProperty("server.url", server.url());
        }
    }
}
