/*
 * Publishes a story about one of the user's own projects. The form refuses to submit first without
 * a project and then without content, and the stored story must carry the project's code and name
 * and the user's code.
 */
package com.dravenex.kejibeidou.ui.application;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.dravenex.kejibeidou.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PublishStoryTest extends PublishTestBase {

    @Test
    public void publishStoryOfMyProject() {
        String me = signInNew("13900000078", false);
        // The seed project belongs to this user, so it can appear in the project picker.
        server.table("projects").add(record("P-078", me, "智慧社区平台"));
        PublishStoryActivity publish = fromOpenCreation(R.id.ll_creat_project_story);
        click(publish, R.id.rightlayout);
        waitForToast("请选择项目");

        // The click is repeated inside waitFor until a dialog is showing, i.e. once the picker has
        // something to show.
        waitFor("my projects", () -> {
            publish.findViewById(R.id.sciv_story_project).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // Confirming without choosing a row still picks P-078, as the stored story's code and name
        // show.
        clickInDialog("确定");
        click(publish, R.id.rightlayout);
        waitForToast("内容不能为空");
        ((EditText) publish.findViewById(R.id.et_story_content)).setText("从一个小区试点开始");
        click(publish, R.id.rightlayout);
        waitForToast("发布成功");
        JsonObject story = waitForStored("stories", "projectCode", "P-078");
        assertEquals("从一个小区试点开始", story.get("content").getAsString());
        assertEquals("智慧社区平台", story.get("projectName").getAsString());
        assertEquals(me, story.get("userCode").getAsString());
    }
}
