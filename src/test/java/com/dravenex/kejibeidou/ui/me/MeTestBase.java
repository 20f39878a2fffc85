package com.dravenex.kejibeidou.ui.me;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ServerTestBase;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

/** Helpers of the me and common screen tests: screens started as the app starts them, dialogs, lists. */
public abstract class MeTestBase extends ServerTestBase {

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Opens a screen from its row on the me tab, as the user does. */
    protected static <T extends Activity> T fromMe(int row, Class<T> cls) {
        Activity me = start(MeActivity.class);
        click(me, row);
        return next(me, cls);
    }

    /** Starts the screen the caller started (its next started Intent) as the given class. */
    protected static <T extends Activity> T next(Activity caller, Class<T> cls) {
        Intent intent = waitForStart(caller);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(cls.getName()));
        return start(cls, intent);
    }

    /** Hands the result of a finished screen to the one that started it for that result. */
    protected static void returnResult(Activity caller, Activity callee) {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(request.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the view showing this text in the dialog shown last. */
    protected static void clickInDialog(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertTrue("dialog shows " + text, view != null && view.performClick());
    }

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

    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Picks "从相册选择" on the open picture sheet and answers with a picture. */
    protected static void pickPicture(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_sheet_items)).getChildAt(2).performClick();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri uri = Uri.parse("content://media/external/images/media/" + server.newId());
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(jpeg.toByteArray()));
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
    }

    protected static JsonObject record(String table, String key, String value) {
        return com.dravenex.kejibeidou.server.StubServer.find(server.table(table), key, value);
    }

    /** Whether the table holds a record with all these keys and values. */
    protected static boolean has(String table, String... keyValues) {
        for (JsonObject o : server.table(table)) {
            boolean all = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                all &= o.has(keyValues[i]) && keyValues[i + 1].equals(o.get(keyValues[i]).getAsString());
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    protected static JsonObject row(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    protected static void add(String table, JsonObject record) {
        List<JsonObject> rows = server.table(table);
        synchronized (server) {
            rows.add(record);
        }
    }
}
