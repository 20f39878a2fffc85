/*
 * Follows an organiser from their activity list into sign-up management. One applicant is opened
 * and accepted, which moves them to the accepted tab, and that tab's export button queues a
 * spreadsheet in the downloads screen. The sheet helper reads the exported workbook from its URL
 * so the test can look for applicants' names and a phone number in the raw sheet XML.
 */
package com.dravenex.kejibeidou.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.me.download.MyDownloadActivity;
import com.dravenex.kejibeidou.ui.me.download.TasksManagerModel;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ActivitySignUpManageTest extends FeedTestBase {

    /** The text of the sheet of an .xlsx file served at url. */
    private static String sheet(String url) throws Exception {
        // An .xlsx file is a zip archive: entries are scanned in order until the first worksheet's
        // XML turns up, and its bytes are decoded as UTF-8.
        try (InputStream in = new URL(url).openStream(); ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.getName().equals("xl/worksheets/sheet1.xml")) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    zip.transferTo(out);
                    return out.toString(StandardCharsets.UTF_8.name());
                }
            }
        }
        // If no such entry exists the empty result makes the later contains checks fail instead of
        // throwing.
        return "";
    }

    @Test
    public void organiserAcceptsAnApplicantAndExportsTheList() throws Exception {
        signIn("13800000001", "123456");
        MeOfActivitionActivity mine = start(MeOfActivitionActivity.class);
        ListView organised = list(mine, 0, R.id.lv_activition);
        row(organised, waitForRow(organised, "智能制造开放日")).findViewById(R.id.tv_activition_manage).performClick();
        SignUpManageActivity manage = next(mine, SignUpManageActivity.class);
        clickRow(list(manage, 0, R.id.lv_list), "陈晨");
        Intent open = waitForStart(manage);
        assertEquals("SF1", open.getStringExtra("signUPCode"));
        // signUpTag 1 marks an applicant opened from the first, pending tab; the detail screen is
        // then started by hand with that same intent.
        assertEquals(1, open.getIntExtra("signUpTag", 0));
        SignUpManageDetailActivity detail = start(SignUpManageDetailActivity.class, open);
        waitFor("the form", () -> find(detail.findViewById(R.id.ll_sign_up_detail), "手机号码：13900000011") != null);
        click(detail, R.id.btn_sign_up_pass);
        waitForToast("已通过");
        // Accepting must store state 2 on the sign-up record.
        assertEquals(2, stored("signups", "signupCode", "SF1").get("state").getAsInt());

        ListView accepted = list(manage, 1, R.id.lv_list);
        waitForRow(accepted, "陈晨");
        // The export button sits in the second fragment's own view, and the test waits until it
        // turns visible before clicking it.
        View export = manage.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.btn_export_excel);
        waitFor("the export button", () -> export.getVisibility() == View.VISIBLE);
        export.performClick();
        waitForToast("已添加报名表到我的下载！");
        Intent download = waitForStart(manage);
        assertEquals(MyDownloadActivity.class.getName(), download.getComponent().getClassName());
        // The queued download arrives as a serializable extra: its name is the activity title plus
        // a fixed suffix, and its URL serves the generated workbook.
        TasksManagerModel task = (TasksManagerModel) download.getSerializableExtra("newTask");
        assertEquals("智能制造开放日报名表.xlsx", task.getName());
        String sheet = sheet(task.getUrl());
        assertTrue(sheet, sheet.contains("陈晨") && sheet.contains("周宇") && sheet.contains("13900000012"));
    }
}
