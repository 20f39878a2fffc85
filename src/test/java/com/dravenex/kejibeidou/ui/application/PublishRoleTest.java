/*
 * Checks that an enterprise admin publishing a project first picks a role in
 * SelectRoleDialogActivity, and that this choice shapes the form and the stored record. As the
 * enterprise, the publish range field shows and is required, and the record stores pubRole 1 with
 * the enterprise id as range. As a person, that field is hidden and pubRole 2 is stored. The same
 * signed-in user publishes once in each role.
 */
package com.dravenex.kejibeidou.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.common.SelectRoleDialogActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

public class PublishRoleTest extends PublishTestBase {

    /** An admin publishes a project as the role chosen in SelectRoleDialogActivity. */
    private static PublishProjectActivity publishAs(int roleId, String name) {
        // For an enterprise admin the creation entry opens the role dialog, and opens() returns
        // the Intent that the chosen role starts.
        SelectRoleDialogActivity role = fromOpenCreation(R.id.ll_creat_project);
        PublishProjectActivity publish = start(opens(role, roleId));
        // Choosing a role closes the dialog once the form is started.
        assertTrue(role.isFinishing());
        pickClassify(publish, R.id.selectCommon_classify_activity_publish_project, 4);
        answerText(publish, R.id.selectCommon_projectName_activity_pushProject, name);
        answerLabels(publish, R.id.selectCommon_label, "制造");
        editContent(publish, "<p>" + name + "</p>");
        return publish;
    }

    @Test
    public void storedItemCarriesTheChosenRole() {
        signInNew("13900000079", true);
        PublishProjectActivity asEnterprise = publishAs(R.id.tv_role_enterprise, "企业身份项目");
        assertEquals(View.VISIBLE, asEnterprise.findViewById(R.id.sciv_publish_project_enterprise).getVisibility());
        click(asEnterprise, R.id.rightlayout);
        // In the enterprise role the range field is required, so submitting without it fails.
        waitForToast("发布范围不能为空");
        click(asEnterprise, R.id.sciv_publish_project_enterprise);
        clickInDialog("本企业");
        click(asEnterprise, R.id.rightlayout);
        waitForToast("发布成功");
        JsonObject project = waitForStored("projects", "name", "企业身份项目");
        assertEquals(1, project.get("pubRole").getAsInt());
        // The range is the enterprise id signInNew created: "E" plus the mobile, here
        // "E13900000079".
        assertEquals("E13900000079", project.get("pubRange").getAsString());
        // An enterprise admin's project is expected to carry checkState 2, where a plain user's
        // gets 1 in PublishProjectTest.
        assertEquals(2, project.get("checkState").getAsInt());

        PublishProjectActivity asPerson = publishAs(R.id.tv_role_personal, "个人身份项目");
        assertEquals(View.GONE, asPerson.findViewById(R.id.sciv_publish_project_enterprise).getVisibility());
        click(asPerson, R.id.rightlayout);
        waitForToast("发布成功");
        assertEquals(2, waitForStored("projects", "name", "个人身份项目").get("pubRole").getAsInt());
    }
}
