/*
 * Covers the report and product detail screens reached from activities. A report opened from the
 * centre's second page is liked and collected. A product opened from an activity's product tab is
 * collected and then uncollected. A product whose detail request fails must open no publisher
 * screen on an avatar tap. Results are read from stored like and collection records keyed by code,
 * user and column type.
 */
package com.dravenex.kejibeidou.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.application.activity.ActivitionCenterActivity;

import org.junit.Test;

public class ActivityReportProductTest extends FeedTestBase {

    @Test
    public void reportOpensFromTheCentreAndIsLikedAndCollected() {
        signIn("13800000002", "123456");
        ActivitionCenterActivity centre = start(ActivitionCenterActivity.class);
        clickRow(list(centre, 1, R.id.lv_activition_simple), "新材料沙龙筹备进展");
        ReportDetailsActivity report = next(centre, ReportDetailsActivity.class);
        waitFor("the report", () -> "新材料产业创新沙龙".equals(text(report, R.id.tv_report_relative_activition_title)));
        click(report, R.id.iv_add_like);
        waitFor("the like", () -> "1".equals(text(report, R.id.tv_add_like_count)));
        // Report likes are stored with columnType 2, while the product collection below uses
        // columnType 1.
        assertNotNull(stored("likes", "code", "RF1", "userCode", "U2", "columnType", "2"));
        click(report, R.id.iv_add_collection);
        waitFor("the collection", () -> stored("collections", "code", "RF1", "userCode", "U2") != null);
    }

    @Test
    public void productOpensFromItsActivityAndIsCollectedAndUncollected() {
        signIn("13800000002", "123456");
        ActivityDetailActivity detail = start(ActivityDetailActivity.class, activity("AF1"));
        clickRow(list(detail, 2, R.id.lv_activition_simple), "高强度复合板材");
        ProductDetailsActivity product = next(detail, ProductDetailsActivity.class);
        waitFor("the product", () -> "高强度复合板材".equals(text(product, R.id.tv_details_title)));
        click(product, R.id.iv_add_collection);
        waitForToast("收藏成功");
        waitFor("the collection", () -> stored("collections", "code", "PF1", "userCode", "U2", "columnType", "1") != null);
        click(product, R.id.iv_add_collection);
        waitForToast("取消收藏");
        waitFor("the collection gone", () -> stored("collections", "code", "PF1", "userCode", "U2") == null);
        // After the toggles, the product screen must have set RESULT_OK for the screen that opened
        // it.
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(product).getResultCode());
    }

    @Test
    public void productThatDidNotLoadOpensNoPublisher() {
        signIn("13800000002", "123456");
        // A one-element array lets the lambda hand the started screen out of the refused-request
        // block.
        ProductDetailsActivity[] product = new ProductDetailsActivity[1];
        whileRefused("/activity/product/detail", "服务繁忙", () -> {
            product[0] = start(ProductDetailsActivity.class, new Intent().putExtra(ProductDetailsActivity.PRODUCT_DETAIL_CODE, "PF1"));
            waitForToast("获取详情失败");
        });
        click(product[0], R.id.iv_user_icon);
        // Without a loaded product the avatar has no publisher to open, so no screen may start.
        assertNull(org.robolectric.Shadows.shadowOf(product[0]).getNextStartedActivity());
    }
}
