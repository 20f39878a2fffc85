/*
 * Tests publishing a paper from the open creation screen, saving an existing paper as a draft from
 * the user's own list and then submitting it, and clearing every label in a draft. Each test signs
 * in a fresh account and fills fields through the base helpers. The title bar's right button
 * submits, and the left one leaves the form. The stored paper is read back by name from the papers
 * table.
 */
package com.dravenex.kejibeidou.ui.application;

import static org.junit.Assert.assertEquals;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.TextCommonItemView;
import com.google.gson.JsonObject;

import org.junit.Test;

public class PublishPaperTest extends PublishTestBase {

    @Test
    public void publishPaper() {
        signInNew("13900000074", false);
        PublishPaperActivity publish = fromOpenCreation(R.id.ll_creat_paper);
        pickClassify(publish, R.id.selectCommonItemView_field_activity_publish_paper, 1);
        answerText(publish, R.id.selectCommon_paperName_activity_pushPaper, "石墨烯导热研究");
        click(publish, R.id.rightlayout);
        // Submitting while the author is empty must stop at this toast, so the later submit is the
        // one that stores.
        waitForToast("作者不能为空");
        ((TextCommonItemView) publish.findViewById(R.id.textCommonItemView_author_activity_publish_paper)).setText("陈立");
        ((TextCommonItemView) publish.findViewById(R.id.textCommonItemView_name_activity_publish_paper)).setText("材料学报");
        answerLabels(publish, R.id.selectCommonItemView_label_activity_publish_paper, "石墨烯");
        editContent(publish, "<p>摘要</p>");
        click(publish, R.id.rightlayout);
        waitForToast("发布成功，请等待审核");
        // waitForStored returns the papers row with this name, so the author, journal and content
        // typed above can be compared.
        JsonObject paper = waitForStored("papers", "name", "石墨烯导热研究");
        assertEquals("陈立", paper.get("author").getAsString());
        assertEquals("材料学报", paper.get("journalName").getAsString());
        assertEquals("<p>摘要</p>", paper.get("content").getAsString());
    }

    @Test
    public void draftFromMyListThenSubmit() {
        String me = signInNew("13900000075", false);
        // The seeded paper belongs to the new account, which is why it shows in myList as 论文：旧论文.
        server.table("papers").add(record("A-075", me, "旧论文"));

        PublishPaperActivity edit = openRow(myList(), "论文：旧论文");
        ((TextCommonItemView) edit.findViewById(R.id.textCommonItemView_author_activity_publish_paper)).setText("周宁");
        // Leaving an edited form asks whether to save; the draft option stores it, and the list
        // entry then gains the 草稿 suffix.
        click(edit, R.id.leftlayout);
        clickInDialog("保存为草稿");
        waitForToast("已保存为草稿");

        PublishPaperActivity draft = openRow(myList(), "论文：旧论文（草稿）");
        answerText(draft, R.id.selectCommon_paperName_activity_pushPaper, "新论文");
        click(draft, R.id.rightlayout);
        waitForToast("更新成功");
        JsonObject paper = waitForStored("papers", "name", "新论文");
        // The author set while drafting must survive the later submit.
        assertEquals("周宁", paper.get("author").getAsString());
        assertEquals(1, paper.get("checkState").getAsInt());
    }

    @Test
    public void draftWithEveryLabelRemovedKeepsNoOldTag() {
        String me = signInNew("13900000122", false);
        JsonObject old = record("A-122", me, "带标签的论文");
        server.table("papers").add(old);

        PublishPaperActivity edit = openRow(myList(), "论文：带标签的论文");
        answerText(edit, R.id.selectCommon_paperName_activity_pushPaper, "去掉标签的论文草稿");
        // With no labels given, every label is cleared, so the stored draft's tags must be an
        // empty string and not the old tag.
        answerLabels(edit, R.id.selectCommonItemView_label_activity_publish_paper);
        click(edit, R.id.leftlayout);
        clickInDialog("保存为草稿");
        waitForToast("已保存为草稿");
        assertEquals("", waitForStored("papers", "name", "去掉标签的论文草稿").get("tags").getAsString());
        // The seeded paper is removed so that other tests don't list it.
        server.table("papers").remove(old);
    }
}
