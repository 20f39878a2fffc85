/*
 * Drives the address book's enterprise screens with Robolectric and checks both what the screens
 * show and what the server's tables hold afterwards. Each test signs in as user U1 first. Some
 * tests seed a fresh enterprise straight into the "enterprises" table through newEnterprise;
 * others use the fixture enterprises ENT1 and ENT2. whileRefused, whileEmpty and offline change
 * the server's answers for a single step and restore them afterwards. Screens are chained through
 * the base class's waitForStart, next and open, and answers to result requests are delivered by
 * hand.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ServerTestBase;
import com.dravenex.kejibeidou.entity.AddressBookGroupDetailEntity;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.server.StubServer;
import com.dravenex.kejibeidou.ui.common.ShareOutActivity;
import com.dravenex.kejibeidou.ui.common.TextEditActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The address book's jobs against the server stand-in, signed in as 张明 (U1), on enterprises of this test.
 */
public class AddressBookTest extends ServerTestBase {

    @Before
    public void signInAsCreator() {
        // The Intent that signIn returns is dropped; the tests rely only on the sign-in having
        // run.
        signIn("13800000001", "123456");
    }

    /** A new uncertified enterprise of U1 with staff U1 and U2, straight into the server. */
    private static String newEnterprise(String name) {
        String id = "T" + server.newId();
        // The JSON is lenient, with single quotes and unquoted keys, which JsonParser accepts. The
        // enterprise has creator U1, members U1 and U2, admin U1, and state 0 with applyState 0.
        server.table("enterprises").add(new JsonParser().parse("{id:'" + id + "',name:'" + name + "',head:'',description:'',"
                + "descImg:'',url:'',creator:'U1',members:['U1','U2'],admins:['U1'],state:0,applyState:0}").getAsJsonObject());
        return id;
    }

    private static JsonObject enterprise(String id) {
        // This returns the record from the table, so the tests see changes the server made. After
        // a dissolve it returns null.
        return StubServer.find(server.table("enterprises"), "id", id);
    }

    private static <T extends Activity> T start(Class<T> cls, Bundle extras) {
        // The Intent has no component; it only carries the extras the screen reads.
        return start(cls, new Intent().putExtras(extras));
    }

    /** Opens the address book tab, taps the enterprise of this name and builds the screen the row opens. */
    private static <T extends Activity> T openFromBook(String name, Class<T> hub) {
        AddressBookActivity book = start(AddressBookActivity.class, new Bundle());
        ListView list = list(book, R.id.lv_address_book_list);
        // waitForRow waits until the server's list answer has filled the rows before the tap.
        clickRow(list, waitForRow(list, name));
        return next(book, hub);
    }

    private static Bundle extra(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    private static ListView waitForRows(Activity activity, int listId, int rows) {
        ListView list = list(activity, listId);
        // The count must match exactly, so a list that grows past rows never satisfies the wait
        // and times out.
        waitFor(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    private static void clickRow(ListView list, int position) {
        // A freshly built row view is passed as the clicked view, and the position is also used as
        // the id.
        list.performItemClick(row(list, position), position, position);
    }

    /** Answers the screen's last request for a result with RESULT_OK and this data, and takes it off the started list. */
    private static void answer(Activity activity, Intent data) {
        // The plain started queue is drained next, so a later waitForStart does not pick up this
        // same request. receiveResult then delivers the data against the request Intent.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
    }

    /** Runs the step while the server answers this path with a bare success that carries no data, then puts its route back. */
    private static void whileEmpty(String path, Runnable step) {
        // The answer is a success carrying only a message, which tests how a screen copes with a
        // reply that has no data.
        answering(path, req -> StubServer.ok("操作成功"), step);
    }

    @Test
    public void createsAnEnterpriseWithItsChannelAndListsIt() {
        AddressBookActivity book = start(AddressBookActivity.class, new Bundle());
        click(book, R.id.tv_address_book_create_company);
        // The explain screen comes first; its start button leads to the name and logo screen.
        Activity explain = next(book, CreateEnterpriseExplainActivity.class);
        click(explain, R.id.btn_create_enterprise_explain_start);
        Activity edit = next(explain, CreateEnterpriseExplainEditNameActivity.class);
        click(edit, R.id.rl_enterprise_logo);
        pickPicture(edit);
        // The latest dialog is the one shown while the logo uploads, and it closes once the server
        // answers.
        waitFor("logo uploaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        type(edit, R.id.et_text_edit_content, "云帆科技有限公司");
        click(edit, R.id.rightlayout);

        Intent done = waitForStart(edit);
        // The screen that follows creation carries the new enterprise in the "group" extra; its id
        // is used to look up the stored record.
        AddressBookGroupDetailEntity group = (AddressBookGroupDetailEntity) done.getSerializableExtra("group");
        open(done, CreateEnterpriseAccomplishActivity.class);
        assertEquals("U1", enterprise(group.getId()).get("creator").getAsString());
        // A head containing "/files/" shows that the uploaded logo's address was stored.
        assertTrue(enterprise(group.getId()).get("head").getAsString().contains("/files/"));
        assertNotNull(StubServer.find(server.table("channels"), "enterpriseCode", group.getId()));
        // A new address book is built, because the first one loaded its list before the enterprise
        // existed.
        waitForRow(list(start(AddressBookActivity.class, new Bundle()), R.id.lv_address_book_list), "云帆科技有限公司");
    }

    @Test
    public void anEmptyEnterpriseNameIsRefused() {
        Activity edit = start(CreateEnterpriseExplainEditNameActivity.class, new Bundle());
        // No name is typed, so the submit is refused with a toast and nothing is started.
        click(edit, R.id.rightlayout);
        waitForToast("请输入企业名称");
        assertNull(shadowOf(edit).getNextStartedActivity());
    }

    @Test
    public void aRefusedLogoUploadIsSaidAndFreesTheScreen() {
        Activity edit = start(CreateEnterpriseExplainEditNameActivity.class, new Bundle());
        click(edit, R.id.rl_enterprise_logo);
        // Only the upload route is refused, and only while the picture is picked and the toast
        // awaited.
        whileRefused("/changedig/file/uploadFile", "图片格式不支持", () -> {
            pickPicture(edit);
            waitForToast("图片格式不支持");
        });
        // The upload dialog must be closed after the refusal, or the screen would stay blocked.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCreateAnswerWithoutTheEnterpriseFreesTheScreen() {
        Activity edit = start(CreateEnterpriseExplainEditNameActivity.class, new Bundle());
        type(edit, R.id.et_text_edit_content, "远山科技有限公司");
        // The create call succeeds but carries no enterprise, so the screen must close its dialog
        // without opening the next screen.
        whileEmpty("/ucenter/ent/create", () -> {
            click(edit, R.id.rightlayout);
            waitFor("dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        });
        assertNull(shadowOf(edit).getNextStartedActivity());
    }

    @Test
    public void appliesForCertificationWithTheLicenceAndSeesItPending() {
        String id = newEnterprise("青禾生物科技");
        Activity manage = openFromBook("青禾生物科技", EmccCompanyManage1Activity.class);
        // The hub's name field fills only after the details answer arrives, so the test waits for
        // it before clicking.
        waitFor("details", () -> "青禾生物科技".equals(((TextView) manage.findViewById(R.id.cciv_activity_company_manage_name)).getText().toString()));
        click(manage, R.id.cciv_activity_company_manage_company_accomplish);
        Activity apply = next(manage, CompanyCreate1Activity.class);

        click(apply, R.id.tviv_company_manage_company_name_address);
        // peek leaves the request queued, so answer can still take it off both queues.
        assertEquals(TextEditActivity.class.getName(), shadowOf(apply).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        answer(apply, new Intent().putExtra("text", "杭州市西湖区文三路1号"));
        click(apply, R.id.tviv_company_manage_company_name_register_no);
        answer(apply, new Intent().putExtra("text", "330100000012345"));
        click(apply, R.id.rl_emcc_company_manage_company_license);
        // The licence request is taken off here so its screen can be built. Its result is
        // delivered to the apply screen later, at the receiveResult line.
        Intent licenseRequest = shadowOf(apply).getNextStartedActivityForResult().intent;
        Activity license = open(licenseRequest, CreateEnterpriseUploadingLicenseActivity.class);
        click(license, R.id.btn_create_enterprise_uploading_license);
        pickPicture(license);
        // The licence image becomes shown only after the upload answer, and submitting before then
        // would save nothing.
        waitFor("licence saved", () -> license.findViewById(R.id.iv_create_enterprise_uploading_license).isShown());
        click(license, R.id.rightlayout);
        shadowOf(apply).receiveResult(licenseRequest, Activity.RESULT_OK, shadowOf(license).getResultIntent());
        click(apply, R.id.btn_company_attestation_submit);

        waitForToast("认证申请已提交，请等待审核");
        // applyState 1 is what the hub later shows as pending.
        assertEquals(1, enterprise(id).get("applyState").getAsInt());
        assertEquals("330100000012345", enterprise(id).get("registerNo").getAsString());
        // The pending label is the hint of tv_item_content inside the certification item, not its
        // text.
        waitFor("pending", () -> "审核中".equals(((TextView) manage.findViewById(R.id.cciv_activity_company_manage_company_accomplish)
                .findViewById(R.id.tv_item_content)).getHint().toString()));
        click(manage, R.id.cciv_activity_company_manage_company_accomplish);
        // A pending enterprise opens the status screen here instead of the apply screen.
        next(manage, CreateEnterpriseAuthenticactionShowActivity.class);
    }

    @Test
    public void changesLogoAndWebsiteThenDissolves() {
        String id = newEnterprise("北辰光电");
        Activity manage = openFromBook("北辰光电", EmccCompanyManage1Activity.class);
        // The dissolve button appears only once the details have loaded, so its visibility signals
        // readiness.
        waitFor("dissolve offered", () -> manage.findViewById(R.id.btn_dissolve_enterprise).isShown());

        click(manage, R.id.iv_activity_company_manage_company_logo);
        Activity logo = open(shadowOf(manage).getNextStartedActivityForResult().intent, CompanyLogoUpdateActivity2.class);
        click(logo, R.id.rightlayout);
        pickPicture(logo);
        waitForToast("企业Logo上传成功");
        assertTrue(enterprise(id).get("head").getAsString().contains("/files/"));

        click(manage, R.id.cciv_activity_company_manage_company_url);
        Activity url = open(shadowOf(manage).getNextStartedActivityForResult().intent, CompanyInternetActivity.class);
        // The spaces around the address test that the saved value is trimmed, as the assertion
        // below checks.
        type(url, R.id.et_layout_text_common_item, " http://www.beichen.example ");
        click(url, R.id.rightlayout);
        waitFor("saved", url::isFinishing);
        assertEquals("http://www.beichen.example", enterprise(id).get("url").getAsString());

        click(manage, R.id.btn_dissolve_enterprise);
        // The confirm alert's positive button is clicked directly instead of going through
        // clickInDialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_pos).performClick();
        waitForToast("企业解散成功");
        // The dissolved enterprise's record is removed from the table, not merely marked.
        assertNull(enterprise(id));
        assertTrue(manage.isFinishing());
    }

    @Test
    public void aCertifiedEnterpriseOpensTheOtherHubWhereItsIntroIsChanged() {
        // This fixture enterprise, ENT1 per the descImg check below, is certified, so its row
        // opens EmccCompanyManageActivity instead of EmccCompanyManage1Activity.
        Activity manage = openFromBook("星海新材料科技有限公司", EmccCompanyManageActivity.class);
        waitFor("details", () -> ((TextView) manage.findViewById(R.id.cciv_activity_company_manage_name)).length() > 0);
        click(manage, R.id.cciv_activity_company_manage_company_recommend);
        Activity intro = open(shadowOf(manage).getNextStartedActivityForResult().intent, CompanyRecommendActivity.class);
        click(intro, R.id.rightlayout);
        // The empty-picture check runs on click before any request, so the toast can be read at
        // once.
        assertEquals("企业介绍图片不能为空", ShadowToast.getTextOfLatestToast());
        click(intro, R.id.btn_company_recommend_uplogo);
        pickPicture(intro);
        click(intro, R.id.rightlayout);
        waitFor("saved", intro::isFinishing);
        assertTrue(enterprise("ENT1").get("descImg").getAsString().contains("/files/"));
    }

    @Test
    public void theCertifiedHubSaysWhenItsDetailsFailedToLoad() {
        AddressBookActivity book = start(AddressBookActivity.class, new Bundle());
        ListView list = list(book, R.id.lv_address_book_list);
        clickRow(list, waitForRow(list, "星海新材料科技有限公司"));
        // The Intent is taken while online, so that only the hub's own details request runs
        // offline.
        Intent intent = waitForStart(book);
        offline(() -> {
            Activity manage = open(intent, EmccCompanyManageActivity.class);
            waitForToast("网络异常");
            // After a failed load, clicking a detail item shows the failure toast instead of
            // opening anything.
            click(manage, R.id.cciv_activity_company_manage_name);
        });
        assertEquals("数据加载失败，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addsStaffByMobileAndRemovesThem() {
        String id = newEnterprise("明川软件");
        AddressBookActivity book = start(AddressBookActivity.class, new Bundle());
        click(book, R.id.tv_address_book_add_staff);
        Activity select = next(book, CompanySelectActivit.class);
        ListView companies = list(select, R.id.lv_activity_company_select_list);
        clickRow(companies, waitForRow(companies, "明川软件"));
        // The company picker starts the add screen for a result, so that request is taken off its
        // queue to build the add screen.
        Activity add = open(shadowOf(select).getNextStartedActivityForResult().intent, EmployeeAddActivity.class);
        type(add, R.id.et_employee_add_mobile, "13800000099");
        click(add, R.id.rightlayout);
        // This number has no account, so it is refused before the registered one is tried.
        waitForToast("该手机号未注册");
        type(add, R.id.et_employee_add_mobile, "13800000071");
        click(add, R.id.rightlayout);
        waitForToast("添加成功");
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        Activity manage = openFromBook("明川软件", EmccCompanyManage1Activity.class);
        waitFor("details", () -> manage.findViewById(R.id.btn_dissolve_enterprise).isShown());
        click(manage, R.id.cciv_activity_company_manage_staff);
        Activity staff = next(manage, EmployeeManageActivity.class);
        // The three rows are U1, U2 and the added U71. Row 2 is U71, as the assertion after its
        // removal shows, and row 0 is the creator.
        ListView rows = waitForRows(staff, R.id.lv_employee_manage_list, 3);
        rows.getAdapter().getView(2, null, rows).findViewById(R.id.tv_admin_delete).performClick();
        waitForToast("移出成功");
        assertFalse(enterprise(id).getAsJsonArray("members").toString().contains("U71"));
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_admin_delete).performClick();
        waitForToast("企业创建者不能移出企业");
    }

    @Test
    public void setsAndRemovesAnAdmin() {
        String id = newEnterprise("澄海能源");
        // state 1 marks the seeded enterprise certified, so the book opens the other hub, which
        // offers admin setup.
        enterprise(id).addProperty("state", 1);
        Activity manage = openFromBook("澄海能源", EmccCompanyManageActivity.class);
        click(manage, R.id.cciv_activity_company_set_admin);
        Activity admins = next(manage, SetGroupAdminActivity.class);
        // The count reads 0 of 5 even though the record's admins already hold U1.
        waitFor("count", () -> "管理员(0/5)".equals(((TextView) admins.findViewById(R.id.tv_set_admin_count)).getText().toString()));
        click(admins, R.id.rl_set_admin_add_admin);
        Activity add = next(admins, AddGroupAdminActivity.class);
        // The one candidate row is U2, as the admins check further down confirms.
        clickRow(waitForRows(add, R.id.lv_add_group_admin_list, 1), 0);
        waitForToast("添加成功");
        ListView list = waitForRows(admins, R.id.lv_set_admin_admins, 1);
        assertTrue(enterprise(id).getAsJsonArray("admins").toString().contains("U2"));

        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_admin_delete).performClick();
        waitForToast("删除成功！");
        assertEquals("管理员(0/5)", ((TextView) admins.findViewById(R.id.tv_set_admin_count)).getText().toString());
        assertFalse(enterprise(id).getAsJsonArray("admins").toString().contains("U2"));
    }

    @Test
    public void noSixthAdmin() {
        // ENT2 already lists five admins, so adding a sixth is refused by a toast at click time,
        // and nothing is started.
        Activity admins = start(SetGroupAdminActivity.class, extra("orgid", "ENT2"));
        waitForRows(admins, R.id.lv_set_admin_admins, 5);
        click(admins, R.id.rl_set_admin_add_admin);
        assertEquals("最多添加5位管理员！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(admins).getNextStartedActivity());
    }

    @Test
    public void createsAGroupChatWithAPictureAndAName() {
        AddressBookActivity book = start(AddressBookActivity.class, new Bundle());
        click(book, R.id.tv_address_book_create_chat);
        Activity select = next(book, CompanySelectActivit.class);
        ListView companies = list(select, R.id.lv_activity_company_select_list);
        clickRow(companies, waitForRow(companies, "星海新材料科技有限公司"));
        Activity picture = next(select, SelectGroupPictureActivity.class);
        click(picture, R.id.iv_select_group_picture_camera);
        pickPicture(picture);
        click(picture, R.id.rightlayout);
        Activity name = next(picture, WriteGroupNameActivity.class);
        // The picked picture is handed to the name screen as a path to a file on disk.
        assertTrue(new File(name.getIntent().getExtras().getString(SelectGroupPictureActivity.PARAM)).isFile());
        // The group name is prefilled with the chosen enterprise's name before it is replaced.
        assertEquals("星海新材料科技有限公司", ((TextView) name.findViewById(R.id.et_write_group_name)).getText().toString());
        type(name, R.id.et_write_group_name, "星海研发群");
        click(name, R.id.rightlayout);

        waitForToast("群聊创建成功");
        JsonObject group = StubServer.find(server.table("groups"), "groupName", "星海研发群");
        // The group is tied to its enterprise through extendMap's enterpriseCode.
        assertEquals("ENT1", group.getAsJsonObject("extendMap").get("enterpriseCode").getAsString());
        assertTrue(group.get("groupLogoLarge").getAsString().contains("/files/"));
        assertTrue(picture.isFinishing());
    }

    @Test
    public void listsProductsOpensOneCollectsAndSharesIt() {
        // The hub is opened directly with ENT1's id instead of through the address book.
        Activity manage = start(EmccCompanyManage1Activity.class, extra(EmccCompanyManage1Activity.GROUP_ID, "ENT1"));
        waitFor("details", () -> ((TextView) manage.findViewById(R.id.cciv_activity_company_manage_name)).length() > 0);
        click(manage, R.id.cciv_activity_company_manage_company_product);
        Activity products = next(manage, EnterpriseProductActivity.class);
        ListView rows = list(products, R.id.lv_enterprise_product_listview);
        clickRow(rows, waitForRow(rows, "高强度碳纤维板"));
        Activity detail = next(products, EnterpriseProductDetailsActivity.class);
        waitFor("title", () -> "高强度碳纤维板".equals(((TextView) detail.findViewById(R.id.tv_details_title)).getText().toString()));

        click(detail, R.id.iv_add_collection);
        waitForToast("收藏成功");
        click(detail, R.id.rl_share);
        Intent share = waitForStart(detail);
        assertEquals(ShareOutActivity.class.getName(), share.getComponent().getClassName());
        // The share screen receives a ShareEntity whose type is the enterprise-product ordinal.
        assertEquals(ShareEntity.TYPE.SHARE_ENTERPRISE_PRODUCT.ordinal(), ((ShareEntity) share.getSerializableExtra("Share_data")).type);
    }

    @Test
    public void aDetailAnswerWithoutTheProductFreesTheScreen() {
        // The detail call succeeds without a product, and the screen must still close its loading
        // dialog.
        whileEmpty("/changedig/enterprise/product/queryDetailApp", () -> {
            start(EnterpriseProductDetailsActivity.class, extra(EnterpriseProductDetailsActivity.ENTERPRISE_PRODUCT_DETAIL_CODE, "PRD1"));
            waitFor("dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        });
    }
}
