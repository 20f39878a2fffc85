/*
 * Robolectric tests of the open innovation and news detail screens, run against the stub server
 * and signed in before each test as the account the checks call U61. A test reaches a detail
 * screen in one of two ways: through a list row with openRow, which clicks and returns the started
 * Intent, or with start on a hand-built Intent. It then waits for the loaded text, taps like,
 * collect or follow, and waits for the matching toast. Some tests add rows to server.table first
 * and take them out at the end. Others change one path's answer only inside answering or
 * whileRefused.
 */
package com.dravenex.kejibeidou.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.server.StubServer;
import com.dravenex.kejibeidou.ui.application.comment.AllCommentsActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.ui.common.ShareOutActivity;
import com.dravenex.kejibeidou.ui.common.WebActivity;
import com.dravenex.kejibeidou.ui.me.MyAttentionActivity;
import com.dravenex.kejibeidou.ui.me.MyCollectionActivity;
import com.dravenex.kejibeidou.ui.me.download.MyDownloadActivity;
import com.dravenex.kejibeidou.ui.me.download.TasksManagerModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import jp.wasabeef.richeditor.RichEditor;

public class ContentScreensTest extends ContentTestBase {

    @Before
    public void signInWithoutEnterprise() {
        // The follow and collection checks below expect userCode U61 for this account.
        signIn("13800000061", "123456");
    }

    /**
     * Goes through the feed's rl_open_creation head, so the screen gets the Intent the feed itself
     * builds.
     */
    private static OpenCreationActivity openCreation() {
        Activity feed = Robolectric.buildActivity(ApplicationActivity.class).setup().get();
        return start(opens(feed, R.id.rl_open_creation));
    }

    /**
     * Starts the news detail with only the code extra, skipping the feed; tests that seed or alter
     * a news answer use it.
     */
    private static InformationDetailsActivity news(String code) {
        return start(InformationDetailsActivity.class, new Intent().putExtra(InformationDetailsActivity.NEWS_DETAIL_CODE, code));
    }

    @Test
    public void browseOpenInnovationFromTheFeed() {
        OpenCreationActivity open = openCreation();
        waitFor("the banners", () -> open.findViewById(R.id.banner).getVisibility() == View.VISIBLE);
        // the platform's users (enterprise "1") also get the specialists tab
        assertEquals(3, ((TabLayout) open.findViewById(R.id.id_stickynavlayout_indicator)).getTabCount());

        // Page 0 mixes kinds, and each kind puts its code under its own extra key, so A01, T01 and
        // P01 are read with three different keys.
        ListView latest = list(page(open, R.id.id_stickynavlayout_viewpager, 0).getView(), R.id.lv_open_creation);
        assertEquals("A01", openRow(open, latest, "复合材料界面强化机理研究").getStringExtra("paper_detail_code"));
        assertEquals("T01", openRow(open, latest, "一种巡检机器人的越障装置").getStringExtra("patent_detail_code"));
        assertEquals("P01", openRow(open, latest, "智能电网巡检机器人").getStringExtra(ProjectDetailsActivity.PROJECT_DETAIL_CODE));

        ListView stories = list(page(open, R.id.id_stickynavlayout_viewpager, 1).getView(), R.id.lv_open_creation);
        assertEquals("S01", openRow(open, stories, "巡检机器人完成首次野外测试").getStringExtra(StoryDetailsActivity.STORY_DETAIL_CODE));

        ListView experts = list(page(open, R.id.id_stickynavlayout_viewpager, 2).getView(), R.id.lv_open_creation);
        // The specialists page opens a user home page rather than a detail screen, carrying the
        // user's code under user_code.
        Intent home = openRow(open, experts, "黄志远");
        assertEquals(MyHomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("U63", home.getStringExtra("user_code"));
    }

    @Test
    public void readNewsFromTheFeed() {
        Activity feed = Robolectric.buildActivity(ApplicationActivity.class).setup().get();
        // The news list sits in the feed's own layout, so the decor view is searched; start then
        // builds the detail from the Intent the row click produced.
        InformationDetailsActivity news = start(openRow(feed, list(feed.getWindow().getDecorView(), R.id.lv_information), "新型复合材料研发取得突破"));
        waitFor("the news", () -> text(news, R.id.tv_details_title).equals("新型复合材料研发取得突破"));
        assertTrue(text(news, R.id.tv_detail_other_info).startsWith("科技日报"));
        // The enterprise card fills in separately from the news text, so it gets its own wait.
        waitFor("the enterprise card", () -> "专注于新型复合材料的研发与应用。".equals(text(news, R.id.tv_company_description)));

        click(news, R.id.iv_add_like);
        waitForToast("点赞成功");
        // After one successful like the count must read 1.
        assertEquals("1", text(news, R.id.tv_add_like_count));
        click(news, R.id.iv_add_collection);
        waitForToast("收藏成功");
        assertTrue(has("collections", "code", "N1", "userCode", "U61"));

        // rl_see_origon starts a screen whose iUrl extra holds the news source link.
        assertEquals("http://news.example/n1", opens(news, R.id.rl_see_origon).getStringExtra("iUrl"));
        assertEquals(ShareOutActivity.class.getName(), opens(news, R.id.iv_add_share).getComponent().getClassName());
        LinearLayout attachments = (LinearLayout) news.findViewById(R.id.ll_attachments);
        assertEquals(1, attachments.getChildCount());
        // The single attachment row's download button sends a TasksManagerModel under newTask;
        // starting MyDownloadActivity with that same Intent and waiting for the 已完成 row checks
        // that the task finishes.
        attachments.getChildAt(0).findViewById(R.id.img_attachment_download).performClick();
        Intent download = waitForStart(news);
        assertEquals(MyDownloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals("研究报告.pdf", ((TasksManagerModel) download.getSerializableExtra("newTask")).getName());
        waitForRow(list(start(MyDownloadActivity.class, download), R.id.lv_download), "已完成");

        // N3 is a code whose detail the screen must show as ndv_no_data_view instead of content.
        InformationDetailsActivity gone = start(new Intent(feed, InformationDetailsActivity.class)
                .putExtra(InformationDetailsActivity.NEWS_DETAIL_CODE, "N3"));
        waitFor("the deleted notice", () -> gone.findViewById(R.id.ndv_no_data_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void readProjectPaperPatentAndStory() {
        OpenCreationActivity open = openCreation();
        ListView latest = list(page(open, R.id.id_stickynavlayout_viewpager, 0).getView(), R.id.lv_open_creation);

        ProjectDetailsActivity project = start(openRow(open, latest, "管道检测机器人"));
        waitFor("the project", () -> text(project, R.id.tv_details_title).equals("管道检测机器人"));
        TabLayout tabs = (TabLayout) project.findViewById(R.id.toolbar_tab);
        // Tab titles carry counts in parentheses; P03 has no stories or comments, while the
        // recommended count is only checked for its prefix.
        waitFor("the tab counts", () -> tabs.getTabAt(0).getText().toString().startsWith("推荐(")
                && "项目故事(0)".equals(tabs.getTabAt(1).getText().toString()) && "评论(0)".equals(tabs.getTabAt(2).getText().toString()));
        // The recommended page reuses the lv_open_creation list id, and its P01 row opens another
        // ProjectDetailsActivity.
        Fragment recommended = page(project, R.id.main_vp_container, 0);
        assertEquals("P01", openRow(project, list(recommended.getView(), R.id.lv_open_creation), "智能电网巡检机器人")
                .getStringExtra(ProjectDetailsActivity.PROJECT_DETAIL_CODE));
        click(project, R.id.iv_add_like);
        waitForToast("点赞成功");
        click(project, R.id.iv_add_focus);
        waitForToast("关注成功");
        assertTrue(has("follows", "code", "P03", "userCode", "U61"));

        // P01 has an enterprise, an attachment, one story and one comment, so its card and tab
        // counts differ from P03's.
        ProjectDetailsActivity p01 = start(openRow(open, latest, "智能电网巡检机器人"));
        waitFor("its enterprise", () -> shows(p01.findViewById(R.id.of_company_layout), "星海新材料科技有限公司"));
        assertTrue(shows(p01.findViewById(R.id.ll_attachments), "项目计划书.pdf"));
        waitFor("its story and comment", () -> "项目故事(1)".equals(((TabLayout) p01.findViewById(R.id.toolbar_tab)).getTabAt(1).getText().toString())
                && "评论(1)".equals(((TabLayout) p01.findViewById(R.id.toolbar_tab)).getTabAt(2).getText().toString()));

        PaperDetailsActivity paper = start(openRow(open, latest, "复合材料界面强化机理研究"));
        waitFor("the paper", () -> text(paper, R.id.tv_other_info).equals("材料学报"));
        assertTrue(shows(paper.findViewById(R.id.ll_attachments), "论文全文.docx"));
        click(paper, R.id.iv_add_collection);
        waitForToast("收藏成功");
        click(paper, R.id.iv_add_collection);
        waitForToast("取消收藏");
        // After a collect and an undo, the screen must have set RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(paper).getResultCode());

        PatentDetailsActivity patent = start(openRow(open, latest, "一种巡检机器人的越障装置"));
        // The expected text has exactly three spaces between the patent type and its state.
        waitFor("the patent", () -> text(patent, R.id.tv_other_info).equals("实用新型   已授权"));
        assertTrue(shows(patent.findViewById(R.id.of_company_layout), "星海新材料科技有限公司"));

        ListView stories = list(page(open, R.id.id_stickynavlayout_viewpager, 1).getView(), R.id.lv_open_creation);
        StoryDetailsActivity story = start(openRow(open, stories, "散热膜通过客户验证"));
        waitFor("the story", () -> text(story, R.id.tv_story_content).equals("散热膜通过客户验证"));
        click(story, R.id.iv_add_like);
        waitForToast("点赞成功");
        assertEquals("1", text(story, R.id.tv_lick_count));
        // The story's project link must carry project_detail_code P02.
        assertEquals("P02", opens(story, R.id.tv_stoty_of_project).getStringExtra("project_detail_code"));
    }

    @Test
    public void itemsInReviewOrDeletedShowTheirNotice() {
        // Each entry is table, code, relatedType: a follow of P04 with relatedType 1 and a
        // collection of A02 with relatedType 2, both for U61, so that the attention and collection
        // lists gain those rows.
        for (String[] b : new String[][] {{"follows", "P04", "1"}, {"collections", "A02", "2"}}) {
            JsonObject o = new JsonObject();
            o.addProperty("code", b[1]);
            o.addProperty("userCode", "U61");
            o.addProperty("relatedType", Integer.parseInt(b[2]));
            server.table(b[0]).add(o);
        }
        MyAttentionActivity attention = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        Fragment projects = page(attention, R.id.vp_fragment, 0);
        // The followed project row 氢能储运技术 must open a screen showing the in-review notice.
        Activity inReview = start(openRow(attention, list(projects.getView(), R.id.lv_list), "氢能储运技术"));
        assertTrue(shows(inReview.getWindow().getDecorView(), "该内容正在审核..."));

        MyCollectionActivity collection = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        // Page 1 of the collection screen lists papers; the deleted paper must show only the
        // deleted notice and never the review one as well.
        Fragment papers = page(collection, R.id.vp_fragment, 1);
        Activity deleted = start(openRow(collection, list(papers.getView(), R.id.lv_list), "已删除的论文"));
        assertTrue(shows(deleted.getWindow().getDecorView(), "该论文已被删除..."));
        assertFalse(shows(deleted.getWindow().getDecorView(), "该内容正在审核..."));
    }

    @Test
    public void newsPicturesTenAndUpTakeTheirOwnPlace() {
        JsonObject item = new JsonObject();
        item.addProperty("code", "N-2413");
        item.addProperty("headline", "十一张图片的资讯");
        // The content holds markers #1 and #10, so marker #10 must be replaced by p10.jpg as a
        // whole, not read as #1 followed by a stray 0.
        item.addProperty("content", "<p>一</p>EMCC_CHANGEDIG_CON_IMG#1<p>十</p>EMCC_CHANGEDIG_CON_IMG#10");
        item.addProperty("checkState", 2);
        JsonArray pictures = new JsonArray();
        // Eleven pictures, numbered 0 to 10 in name and address, so marker #n traces to pn.jpg.
        for (int i = 0; i <= 10; i++) {
            JsonObject picture = new JsonObject();
            picture.addProperty("name", "图" + i + ".jpg");
            picture.addProperty("netAddr", "http://www.server.example/files/p" + i + ".jpg");
            picture.addProperty("type", 1);
            pictures.add(picture);
        }
        item.add("attachmentList", pictures);
        server.table("news").add(item);
        InformationDetailsActivity detail = news("N-2413");
        waitFor("the news", () -> text(detail, R.id.tv_details_title).equals("十一张图片的资讯"));
        String html = ((RichEditor) detail.findViewById(R.id.wv_information_details)).getHtml();
        // Each used address must appear followed by a space and a quote, and no marker text may
        // remain in the HTML.
        assertTrue(html, html.contains("/p1.jpg '") && html.contains("/p10.jpg '") && !html.contains("EMCC"));
        // Removing the seeded row leaves the news table as the other tests expect it.
        server.table("news").remove(item);
    }

    @Test
    public void newsAnswerWithoutContentShowsTheDeletedNotice() {
        // Only inside this block does the detail path answer with a success message and no
        // content, and the screen must treat that as a deleted item.
        answering("/changedig/news/queryDetailApp", req -> StubServer.ok("操作成功"), () -> {
            InformationDetailsActivity detail = news("N2");
            waitFor("the deleted notice", () -> detail.findViewById(R.id.ndv_no_data_view).getVisibility() == View.VISIBLE);
        });
    }

    @Test
    public void newsActionsTakeTapsAgainAfterAFailedRequest() {
        InformationDetailsActivity detail = news("N2");
        waitFor("the news", () -> text(detail, R.id.tv_details_title).equals("智能制造专项政策发布"));
        // The add path is refused only inside the block; afterwards the like button must still be
        // clickable so the next tap reaches the server.
        whileRefused("/changedig/behav/addBehva", "服务繁忙", () -> {
            click(detail, R.id.iv_add_like);
            waitForToast("操作失败");
        });
        assertTrue(detail.findViewById(R.id.iv_add_like).isClickable());
        // With normal answers back, this tap likes; the next tap goes to delBehva, and that
        // refused undo must also leave the button usable.
        click(detail, R.id.iv_add_like);
        waitForToast("点赞成功");
        whileRefused("/changedig/behav/delBehva", "服务繁忙", () -> {
            click(detail, R.id.iv_add_like);
            waitForToast("取消失败");
        });
        assertTrue(detail.findViewById(R.id.iv_add_like).isClickable());
    }

    @Test
    public void detailsThatDidNotLoadTakeTapsWithoutOpeningAnything() {
        // One-element arrays let the lambdas hand the started screens out of each whileRefused
        // block.
        ProjectDetailsActivity[] project = new ProjectDetailsActivity[1];
        StoryDetailsActivity[] story = new StoryDetailsActivity[1];
        PaperCheckDetailsActivity[] paper = new PaperCheckDetailsActivity[1];
        whileRefused("/changedig/project/queryDetailApp", "服务繁忙", () -> {
            project[0] = start(ProjectDetailsActivity.class, new Intent().putExtra(ProjectDetailsActivity.PROJECT_DETAIL_CODE, "P02"));
            waitForToast("网络异常！");
        });
        whileRefused("/changedig/project/story/queryDetailApp", "故事不存在", () -> {
            story[0] = start(StoryDetailsActivity.class, new Intent().putExtra(StoryDetailsActivity.STORY_DETAIL_CODE, "S-none"));
            waitForToast("故事不存在");
        });
        whileRefused("/changedig/paper/queryDetailApp", "论文不存在", () -> {
            paper[0] = start(PaperCheckDetailsActivity.class, new Intent().putExtra(PaperCheckDetailsActivity.PAPER_DETAIL_CODE, "A01"));
            waitForToast("论文不存在");
        });
        // With no detail loaded, tapping the user icon must start nothing, which a null
        // getNextStartedActivity proves.
        for (Activity detail : new Activity[] {project[0], story[0], paper[0]}) {
            click(detail, R.id.iv_user_icon);
            assertNull(shadowOf(detail).getNextStartedActivity());
        }
        // a comment added on the screen of all comments comes back before the pages are there
        shadowOf(project[0]).receiveResult(opens(project[0], R.id.iv_add_comment), AllCommentsActivity.REQUEST_CODE_COMMENT_ADD, null);
    }
}
