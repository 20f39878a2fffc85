/*
 * Drives the project publish form end to end against the stub server. Each test signs in its own
 * user through signInNew and opens the form from OpenCreationActivity or from the user's list. It
 * fills the form by handing picker results back, submits from the title bar, then checks the toast
 * and the record the server stored. The editor page's script never runs, so the tests fire its
 * page-loaded and callback hooks by hand and read the JavaScript it last evaluated.
 */
package com.dravenex.kejibeidou.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.server.StubServer;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class PublishProjectTest extends PublishTestBase {

    @Test
    public void publishProjectWithPictureThenItsDetailOpens() {
        // With false, no enterprise is created for this user, and fromOpenCreation is expected to
        // yield the publish form itself rather than a role dialog.
        signInNew("13900000071", false);
        PublishProjectActivity publish = fromOpenCreation(R.id.ll_creat_project);
        // Rows 0 and 2 are picked, which is why the stored classifyList is later expected to hold
        // exactly two entries.
        pickClassify(publish, R.id.selectCommon_classify_activity_publish_project, 0, 2);
        answerText(publish, R.id.selectCommon_projectName_activity_pushProject, "智能灌溉系统");
        answerLabels(publish, R.id.selectCommon_label, "节水", "物联网");

        // A one-element array lets openEditor hand back the Intent that started the editor;
        // saveEditor needs it to route the editor's result to this form.
        Intent[] started = new Intent[1];
        EmccRichEditorActivity editor = openEditor(publish, started);
        click(editor, R.id.action_insert_image);
        clickInDialog("从相册选择");
        // Choosing the album entry makes the editor start a picker, and waitForStart returns that
        // Intent so its result can be faked.
        Intent pick = waitForStart(editor);
        Uri uri = Uri.parse("content://media/external/images/media/71");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 40x30 PNG is encoded so the bytes the editor reads and uploads are a valid image.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(editor.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Returning the URI as the picker's result starts the upload; the wait below passes only
        // once the editor has called insertImage on the page.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        String[] url = new String[1];
        waitFor("the picture in the editor", () -> {
            String js = shadowOf(editor.mEditor).getLastEvaluatedJavascript();
            return js != null && js.contains("insertImage") && (url[0] = js.replaceAll(".*insertImage\\('([^']*)'.*", "$1")) != null;
        });
        // The URL is the failure message, so a failing run shows what the editor actually
        // inserted.
        assertTrue(url[0], url[0].startsWith(server.url() + "/files/"));
        // The typed HTML embeds the uploaded URL so the stored content can be checked for it
        // below.
        saveEditor(publish, started[0], editor, "<p>田间滴灌</p><img src=\"" + url[0] + "\">");

        click(publish, R.id.rightlayout);
        waitForToast("发布成功，请等待审核");
        JsonObject project = waitForStored("projects", "name", "智能灌溉系统");
        // The two labels are stored as one comma-joined string.
        assertEquals("节水,物联网", project.get("tags").getAsString());
        assertEquals(2, project.getAsJsonArray("classifyList").size());
        assertTrue(project.get("content").getAsString().contains(url[0]));
        // A user without an enterprise is expected to get checkState 1, while PublishRoleTest
        // expects 2 for an enterprise admin.
        assertEquals(1, project.get("checkState").getAsInt());

        // The detail is opened by the code the server assigned, read back from the stored record.
        Intent detail = new Intent(publish, ProjectDetailsActivity.class)
                .putExtra("project_detail_code", project.get("code").getAsString());
        Activity details = start(detail);
        waitFor("the detail", () -> "智能灌溉系统".equals(
                ((TextView) details.findViewById(R.id.tv_details_title)).getText().toString()));
    }

    @Test
    public void draftFromMyListThenSubmit() {
        String me = signInNew("13900000072", false);
        server.table("projects").add(record("P-072", me, "旧项目"));

        // The seed from record() has checkState 2; openRow finds its row by the "项目：" prefix plus
        // the name.
        PublishProjectActivity edit = openRow(myList(), "项目：旧项目");
        answerText(edit, R.id.selectCommon_projectName_activity_pushProject, "新能源项目草稿");
        // The left side of the title bar offers saving as a draft instead of publishing.
        click(edit, R.id.leftlayout);
        clickInDialog("保存为草稿");
        waitForToast("已保存为草稿");
        // A saved draft is expected to carry checkState 9.
        assertEquals(9, waitForStored("projects", "name", "新能源项目草稿").get("checkState").getAsInt());

        // In the user's list, a draft row carries the "（草稿）" suffix after its name.
        PublishProjectActivity draft = openRow(myList(), "项目：新能源项目草稿（草稿）");
        click(draft, R.id.rightlayout);
        // Submitting a draft reports an update rather than a new publish and moves checkState from
        // 9 to 1.
        waitForToast("更新成功");
        assertEquals(1, waitForStored("projects", "name", "新能源项目草稿").get("checkState").getAsInt());
    }

    @Test
    public void requiredFieldsAndTakenNameAreRefused() {
        signInNew("13900000073", false);
        PublishProjectActivity publish = fromOpenCreation(R.id.ll_creat_project);
        // On an empty form the field check comes first, so only that error shows.
        click(publish, R.id.rightlayout);
        waitForToast("领域不能为空");
        pickClassify(publish, R.id.selectCommon_classify_activity_publish_project, 1);
        click(publish, R.id.rightlayout);
        waitForToast("标题不能为空");

        // Another user's project with the same name is seeded before the title is entered.
        server.table("projects").add(record("P-073", "U2", "已有的项目"));
        answerText(publish, R.id.selectCommon_projectName_activity_pushProject, "已有的项目");
        answerLabels(publish, R.id.selectCommon_label, "材料");
        click(publish, R.id.rightlayout);
        // Content is checked locally before the name is checked with the server.
        waitForToast("内容不能为空");
        editContent(publish, "<p>内容</p>");
        click(publish, R.id.rightlayout);
        // The duplicate name is refused only after every local check has passed.
        waitForToast("同名项目已经存在！");
    }

    @Test
    public void draftWithEveryLabelRemovedKeepsNoOldTag() {
        String me = signInNew("13900000121", false);
        JsonObject old = record("P-121", me, "带标签的项目");
        server.table("projects").add(old);

        PublishProjectActivity edit = openRow(myList(), "项目：带标签的项目");
        answerText(edit, R.id.selectCommon_projectName_activity_pushProject, "去掉标签的草稿");
        // No labels are passed, so answerLabels returns an empty tags list.
        answerLabels(edit, R.id.selectCommon_label);
        click(edit, R.id.leftlayout);
        clickInDialog("保存为草稿");
        waitForToast("已保存为草稿");
        // The empty tags replace the seed's "旧标签" instead of leaving it stored.
        assertEquals("", waitForStored("projects", "name", "去掉标签的草稿").get("tags").getAsString());
        // The seed is removed from the shared table so it does not leak into other tests.
        server.table("projects").remove(old);
    }

    @Test
    public void uncheckingAHeadingMakesTheBlockAParagraphAgain() {
        signInNew("13900000123", false);
        // The array is never read; openEditor just needs a place to put the start Intent.
        EmccRichEditorActivity editor = openEditor(fromOpenCreation(R.id.ll_creat_project), new Intent[1]);
        click(editor, R.id.action_heading1);
        assertTrue(shadowOf(editor.mEditor).getLastEvaluatedJavascript().contains("setHeading('1')"));
        click(editor, R.id.action_heading1);
        // A second click on the same heading is expected to format the block back to a paragraph.
        assertTrue(shadowOf(editor.mEditor).getLastEvaluatedJavascript().contains("formatBlock', false, '<p>'"));
    }

    @Test
    public void editedProjectsDetailReloadsWithItsThreePages() {
        // With true, an enterprise is also created with this user as member and admin.
        String me = signInNew("13900000274", true);
        JsonObject old = record("P-074", me, "重新载入的项目");
        server.table("projects").add(old);
        ProjectDetailsActivity detail = start(ProjectDetailsActivity.class,
                new Intent().putExtra(ProjectDetailsActivity.PROJECT_DETAIL_CODE, "P-074"));
        waitFor("the detail", () -> text(detail, R.id.tv_details_title).equals("重新载入的项目"));
        // The stored record is renamed directly on the server, so only a reload can show the new
        // name.
        StubServer.find(server.table("projects"), "code", "P-074").addProperty("name", "改过名的项目");
        // what the publish screen sends once the project is saved
        detail.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_PROJECT_DETAIL"));
        waitFor("the reload", () -> text(detail, R.id.tv_details_title).equals("改过名的项目"));
        // The reload is expected to leave exactly three tabs.
        assertEquals(3, ((TabLayout) detail.findViewById(R.id.toolbar_tab)).getTabCount());
        server.table("projects").remove(old);
    }
}
