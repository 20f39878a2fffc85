/*
 * Tests comment lists on detail screens and in AllCommentsActivity: paging, writing, replying,
 * liking and deleting, checked against the stub "comments" and "likes" tables. comment() seeds
 * rows that point at a subject through relatedCode and relatedType. project() seeds a project and
 * opens its detail, whose third tab title carries the comment count. One test points server.url at
 * a bare HttpServer that answers with empty bodies and restores it in finally; another overrides
 * one endpoint through answering.
 */
package com.dravenex.kejibeidou.ui.application.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.TabAdapter;
import com.dravenex.kejibeidou.server.StubServer;
import com.dravenex.kejibeidou.ui.application.ActivityDetailActivity;
import com.dravenex.kejibeidou.ui.application.ContentTestBase;
import com.dravenex.kejibeidou.ui.application.ProjectDetailsActivity;
import com.dravenex.kejibeidou.ui.application.StoryDetailsActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.InetSocketAddress;

public class CommentScreensTest extends ContentTestBase {

    /**
     * Every seeded comment is written by U2; these tests use relatedType 11 for a story, 1 for a
     * project and 0 for the activity service.
     */
    private static void comment(String code, String relatedCode, int relatedType, String content) {
        JsonObject c = new JsonObject();
        c.addProperty("code", code);
        c.addProperty("relatedCode", relatedCode);
        c.addProperty("relatedType", relatedType);
        c.addProperty("content", content);
        c.addProperty("userCode", "U2");
        server.table("comments").add(c);
    }

    /** A published project of U2's with no comments, and its detail screen. */
    private static ProjectDetailsActivity project(String code) {
        JsonObject p = new JsonObject();
        p.addProperty("code", code);
        p.addProperty("name", "评论项目" + code);
        p.addProperty("content", "<p>内容</p>");
        p.addProperty("pubRange", "0");
        p.addProperty("pubRole", 2);
        p.addProperty("checkState", 2);
        p.addProperty("userCode", "U2");
        server.table("projects").add(p);
        // setup() runs the lifecycle, so the detail starts loading at once.
        return Robolectric.buildActivity(ProjectDetailsActivity.class,
                new Intent().putExtra(ProjectDetailsActivity.PROJECT_DETAIL_CODE, code)).setup().get();
    }

    private static String commentTab(ProjectDetailsActivity project) {
        TabLayout tabs = (TabLayout) project.findViewById(R.id.toolbar_tab);
        // Before three tabs exist this returns "", so a waitFor on the title keeps polling instead
        // of throwing.
        return tabs.getTabCount() > 2 ? String.valueOf(tabs.getTabAt(2).getText()) : "";
    }

    private static void write(AllCommentsActivity all, View opener, String text) {
        opener.performClick();
        // Clicking the opener must reveal the input bar before text can be typed into it.
        assertEquals(View.VISIBLE, all.findViewById(R.id.edit_textbody).getVisibility());
        type(all, R.id.circleEt, text);
        click(all, R.id.sendTv);
    }

    @Test
    public void pageAddReplyLikeAndDeleteComments() {
        signIn("13800000061", "123456");
        // Twelve comments are more than one page of 10.
        for (int i = 1; i <= 12; i++) {
            comment("CT" + i, "S02", 11, "第" + i + "条评论");
        }
        StoryDetailsActivity story = Robolectric.buildActivity(StoryDetailsActivity.class,
                new Intent().putExtra(StoryDetailsActivity.STORY_DETAIL_CODE, "S02")).setup().get();
        // The header counts all 12, while the list holds only the first page of 10.
        waitFor("the story's comments", () -> "评论(12)".equals(text(story, R.id.tv_comment_list_count)));
        assertEquals(10, ((ListView) story.findViewById(R.id.lv_comment)).getAdapter().getCount());

        AllCommentsActivity all = start(opens(story, R.id.iv_add_comment));
        ListView list = (ListView) all.findViewById(R.id.lv_comment);
        rowWith(list, "第12条评论");
        // Pulling for more adds the remaining 2 of 12, and the last-page toast follows.
        pull((PullToRefreshBase) all.findViewById(R.id.pull_scrollview), true);
        waitForToast("最后一页");
        assertEquals(12, list.getAdapter().getCount());

        // Empty text is refused with a failure toast.
        write(all, all.findViewById(R.id.tv_add_comment), "");
        waitForToast("评论失败");
        write(all, all.findViewById(R.id.tv_add_comment), "写得很好");
        waitForToast("评论成功");
        // A new comment appears at the top, row 0.
        waitFor("my comment on top", () -> shows(row(list, 0), "写得很好"));
        // The signed-in user is expected to be stored as U61.
        assertTrue(has("comments", "content", "写得很好", "userCode", "U61"));

        write(all, row(list, 0).findViewById(R.id.tv_comment_reply), "补充一点");
        // The reply shows under its comment as "name 回复 name：text"; here the user replies to their
        // own comment.
        waitFor("my reply", () -> shows(row(list, 0), "钱进 回复 钱进：补充一点"));

        // Row 1 is a seeded U2 comment; the like control toggles, so the first click likes it and
        // the second takes the like back.
        row(list, 1).findViewById(R.id.tv_comment_like_count).performClick();
        waitForToast("点赞成功");
        assertTrue(shows(row(list, 1).findViewById(R.id.tv_comment_like_count), "1"));
        row(list, 1).findViewById(R.id.tv_comment_like_count).performClick();
        waitForToast("点赞取消");

        // Delete is hidden on another user's comment and shown on the user's own, row 0.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_comment_delete).getVisibility());
        row(list, 0).findViewById(R.id.tv_comment_delete).performClick();
        waitForToast("删除成功");
        waitFor("my comment gone", () -> !shows(row(list, 0), "写得很好"));
        // Deleting the comment also removes its reply from the server.
        assertFalse(has("comments", "content", "补充一点", "userCode", "U61"));

        all.onBackPressed();
        // Going back returns REQUEST_CODE_COMMENT_ADD as the result code, the same code that makes
        // a project detail reload its comments below.
        assertEquals(AllCommentsActivity.REQUEST_CODE_COMMENT_ADD, shadowOf(all).getResultCode());
    }

    @Test
    public void commentsOfTheActivityServiceTakeTheOtherForm() {
        signIn("13800000001", "123456");
        comment("CA1", "AF3", 0, "活动很精彩");
        ActivityDetailActivity activity = Robolectric.buildActivity(ActivityDetailActivity.class,
                new Intent().putExtra(ActivityDetailActivity.ACTIVITY_DETAIL_CODE, "AF3")).setup().get();
        AllCommentsActivity all = start(opens(activity, R.id.iv_add_comment));
        ListView list = (ListView) all.findViewById(R.id.lv_comment);
        rowWith(list, "活动很精彩");
        write(all, all.findViewById(R.id.tv_add_comment), "期待下一期");
        waitForToast("评论成功");
        rowWith(list, "期待下一期");
        // The new comment sits on top, so row 1 is the seeded CA1.
        row(list, 1).findViewById(R.id.tv_comment_like_count).performClick();
        waitForToast("点赞成功");
        // The like is stored in "likes" under the comment's code and the signed-in user U1.
        assertTrue(has("likes", "code", "CA1", "userCode", "U1"));
    }

    @Test
    public void anEmptyAnswerToACommentIsAFailure() throws IOException {
        signIn("13800000061", "123456");
        // The screen is started directly with the extras for story S01 (type 11), without a detail
        // screen.
        AllCommentsActivity all = Robolectric.buildActivity(AllCommentsActivity.class, new Intent()
                .putExtra("detail_code", "S01").putExtra("detail_type", 11).putExtra("isBJ", false)).setup().get();
        // a server that answers every request with an empty body
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            // A length of -1 sends the headers with no body at all.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        // Pointing server.url at the empty server makes the send get back a blank answer.
        System.setProperty("server.url", "http://127.0.0.1:" + empty.getAddress().getPort());
        try {
            write(all, all.findViewById(R.id.tv_add_comment), "没有回音");
            waitForToast("评论失败");
        } finally {
            // Restored in finally, so later tests reach the stub server even if the wait fails.
            System.setProperty("server.url", server.url());
            empty.stop(0);
        }
    }

    @Test
    public void aProjectsCommentPageWithoutResultsShowsNone() {
        signIn("13800000061", "123456");
        // answering overrides the comment list endpoint with an empty page object only while the
        // lambda runs.
        answering("/changedig/comment/commentList", req -> StubServer.ok("page", new JsonObject()), () -> {
            ProjectDetailsActivity project = project("P-2458");
            // A page object with no results must count as zero comments.
            waitFor("no comments", () -> "评论(0)".equals(commentTab(project)));
        });
    }

    @Test
    public void aProjectsCommentsLoadMoreAgainOnceAReloadFillsAPage() {
        signIn("13800000061", "123456");
        // Five comments give a short first page.
        for (int i = 1; i <= 5; i++) {
            comment("CP21-" + i, "P-2421", 1, "早先的评论" + i);
        }
        ProjectDetailsActivity project = project("P-2421");
        waitFor("a short first page", () -> "评论(5)".equals(commentTab(project)));
        for (int i = 1; i <= 10; i++) {
            comment("CQ21-" + i, "P-2421", 1, "后来的评论" + i);
        }
        // Receiving REQUEST_CODE_COMMENT_ADD reloads the comments, and with 15 stored the first
        // page now fills all 10.
        shadowOf(project).receiveResult(opens(project, R.id.iv_add_comment), AllCommentsActivity.REQUEST_CODE_COMMENT_ADD, null);
        waitFor("a full first page", () -> "评论(10)".equals(commentTab(project)));
        // the comment page is kept off screen: selecting it would load its first page once more
        ViewPager pager = (ViewPager) project.findViewById(R.id.main_vp_container);
        ((SwipeToLoadLayout) ((TabAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // After the full reload, loading more fetches the remaining 5, so 10 + 5 gives 15.
        waitFor("the second page", () -> "评论(15)".equals(commentTab(project)));
    }
}
