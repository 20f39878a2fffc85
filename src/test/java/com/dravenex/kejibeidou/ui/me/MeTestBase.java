package com.dravenex.kejibeidou.ui.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dravenex.kejibeidou.ServerTestBase;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** Helpers of the me and common screen tests: screens opened from the me tab, results, the server's tables. */
public abstract class MeTestBase extends ServerTestBase {

    /** Opens a screen from its row on the me tab, as the user does. */
    protected static <T extends Activity> T fromMe(int row, Class<T> cls) {
        Activity me = start(MeActivity.class);
        click(me, row);
        return next(me, cls);
    }

    /** Hands the result of a finished screen to the one that started it for that result. */
    protected static void returnResult(Activity caller, Activity callee) {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(request.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    protected static JsonObject record(String table, String key, String value) {
        return com.dravenex.kejibeidou.server.StubServer.find(server.table(table), key, value);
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
