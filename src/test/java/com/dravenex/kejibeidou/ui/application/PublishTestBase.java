package com.dravenex.kejibeidou.ui.application;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.server.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

import jp.wasabeef.richeditor.RichEditor;

/** Helpers of the publishing tests: own users, the pickers the publish forms open, dialogs, the user's list. */
abstract class PublishTestBase extends ContentTestBase {

    /** Signs in a user of these tests (added to the server once), with no enterprise or admin of a new one. */
    static String signInNew(String mobile, boolean enterpriseAdmin) {
        String code = "UP" + mobile;
        if (server.findUser("code", code) == null) {
            JsonObject user = new JsonObject();
            user.addProperty("code", code);
            user.addProperty("loginName", mobile);
            user.addProperty("mobile", mobile);
            user.addProperty("password", "123456");
            user.addProperty("name", "发布者" + mobile.substring(7));
            user.addProperty("graphicUrl", "");
            server.table("users").add(user);
            if (enterpriseAdmin) {
                JsonObject e = new JsonObject();
                e.addProperty("id", "E" + mobile);
                e.addProperty("name", "北斗测试企业" + mobile.substring(7));
                e.addProperty("state", 1);
                JsonArray members = new JsonArray();
                members.add(code);
                e.add("members", members);
                e.add("admins", members);
                server.table("enterprises").add(e);
            }
        }
        signIn(mobile, "123456");
        return code;
    }

    /** The publish screen that the entry of OpenCreationActivity opens (directly, or the role dialog). */
    static <T extends Activity> T fromOpenCreation(int entryId) {
        Activity open = Robolectric.buildActivity(OpenCreationActivity.class).setup().get();
        return start(opens(open, entryId));
    }

    /** Hands a picker's result back to the screen that started it. */
    static void answer(Activity activity, Intent started, int resultCode, Intent data) {
        shadowOf(activity).receiveResult(started, resultCode, data);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void answerText(Activity activity, int id, String text) {
        answer(activity, opens(activity, id), Activity.RESULT_OK, new Intent().putExtra("text", text));
    }

    static void answerLabels(Activity activity, int id, String... labels) {
        answer(activity, opens(activity, id), 258, new Intent().putExtra("tags", new ArrayList<>(Arrays.asList(labels))));
    }

    /** Picks the fields at these rows in ClassifyEditActivity and confirms. */
    static void pickClassify(Activity activity, int id, int... rows) {
        Intent started = opens(activity, id);
        Activity classify = start(started);
        ListView list = (ListView) classify.findViewById(R.id.lv_classify);
        waitFor("the fields", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int row : rows) {
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        }
        click(classify, R.id.rightlayout);
        answer(activity, started, shadowOf(classify).getResultCode(), shadowOf(classify).getResultIntent());
    }

    /** Opens the rich editor of the form, with its page loaded (the page's script is not run here). */
    static EmccRichEditorActivity openEditor(Activity activity, Intent[] started) {
        started[0] = opens(activity, R.id.tv);
        EmccRichEditorActivity editor = start(started[0]);
        // the editor's page has loaded: from now on its commands reach the page's script
        shadowOf(editor.mEditor).getWebViewClient().onPageFinished(editor.mEditor, "file:///android_asset/editor.html");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        return editor;
    }

    /** Lets the editor's page report this HTML as typed (its callback URL), saves and hands it to the form. */
    static void saveEditor(Activity activity, Intent started, EmccRichEditorActivity editor, String html) {
        RichEditor web = editor.mEditor;
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "re-callback://" + Uri.encode(html));
        click(editor, R.id.rightlayout);
        answer(activity, started, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    static void editContent(Activity activity, String html) {
        Intent[] started = new Intent[1];
        EmccRichEditorActivity editor = openEditor(activity, started);
        saveEditor(activity, started[0], editor, html);
    }

    /** The user's list (MeOfOpenCreationActivity), from the title bar of OpenCreationActivity. */
    static MeOfOpenCreationActivity myList() {
        Activity open = Robolectric.buildActivity(OpenCreationActivity.class).setup().get();
        return start(opens(open, R.id.rightlayout));
    }

    /** Waits for the row of the user's list with this text and opens it. */
    static <T extends Activity> T openRow(MeOfOpenCreationActivity list, String row) {
        return start(openRow(list, (ListView) list.findViewById(R.id.lv_me_of_open_creation), row));
    }

    /** A published item of a user, as the server stores it (with the keys of a project, a paper and a patent). */
    static JsonObject record(String code, String userCode, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("userCode", userCode);
        o.addProperty("name", name);
        o.addProperty("author", "王工");
        o.addProperty("journalName", "科技学报");
        o.addProperty("type", 0);
        o.addProperty("patentState", 1);
        o.addProperty("tags", "旧标签");
        o.addProperty("content", "<p>旧内容</p>");
        JsonObject classify = new JsonObject();
        classify.addProperty("code", "C01");
        classify.addProperty("name", "电子信息");
        JsonArray classifyList = new JsonArray();
        classifyList.add(classify);
        o.add("classifyList", classifyList);
        o.addProperty("pubRange", "1");
        o.addProperty("pubRole", 2);
        o.addProperty("enterpriseCode", "1");
        o.addProperty("checkState", 2);
        return o;
    }

    /** The stored record of a table whose key holds value (waiting for it to be stored). */
    static JsonObject waitForStored(String table, String key, String value) {
        JsonObject[] found = new JsonObject[1];
        waitFor(table + " " + value, () -> (found[0] = StubServer.find(server.table(table), key, value)) != null);
        return found[0];
    }
}
