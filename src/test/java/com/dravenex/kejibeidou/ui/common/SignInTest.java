/*
 * Robolectric tests of the sign-in flows against the stub server: the launcher's choice between
 * login and home, sign-in with bad input, registering with an SMS code, and resetting a forgotten
 * password. Screens are built directly with Robolectric and driven by typing into fields and
 * clicking buttons by id. A check made right after a click reads the latest toast at once, which
 * shows the screen refused the input itself. Checks that need a server reply go through
 * waitForToast or waitFor instead.
 */
package com.dravenex.kejibeidou.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ServerTestBase;
import com.dravenex.kejibeidou.constant.ServerUrl;
import com.dravenex.kejibeidou.ui.common.imageoperate.HeadPreviewAndChangeActivity;
import com.dravenex.kejibeidou.ui.home.HomeActivity;
import com.dravenex.kejibeidou.ui.me.MeActivity;
import com.dravenex.kejibeidou.ui.me.MyInfoActivity;
import com.dravenex.kejibeidou.view.TextCommonItemView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends ServerTestBase {

    /**
     * Builds the activity through setup, which runs its create, start and resume steps, and
     * returns the class name of the first activity it started; it throws if none was started,
     * since getNextStartedActivity then returns null.
     */
    private static String startedBy(Class<? extends Activity> cls) {
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherOpensLoginWithoutStoredLoginAndHomeWithOne() {
        // Before any sign-in the launcher goes to login; once signIn has stored a login, the same
        // launcher goes to home.
        assertEquals(LoginActivity.class.getName(), startedBy(AppCacheActivity.class));
        signIn("13800000001", "123456");
        assertEquals(HomeActivity.class.getName(), startedBy(AppCacheActivity.class));
    }

    @Test
    public void signInReachesHomeAndRefusesBadInput() {
        // signIn returns the intent of the screen reached after login.
        assertEquals(HomeActivity.class.getName(), signIn("13800000001", "123456").getComponent().getClassName());

        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_login_name, "");
        click(login, R.id.btn_login_login);
        // An empty name is refused on the screen itself, so the toast is already shown when click
        // returns.
        assertEquals("用户名或密码不能为空！", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_login_login_name, "13800000001");
        type(login, R.id.et_login_password, "wrong-password");
        click(login, R.id.btn_login_login);
        waitForToast("用户名或密码错误");
        // A refused sign-in starts no other screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Asks for a code on the screen and gives the one the server "sent" by SMS. */
    private static String smsCode(Activity activity, int telId, int buttonId, String mobile) {
        // Dropping any earlier code for this number means the value returned was sent for this
        // request, or is null if none was.
        server.smsCodes.remove(mobile);
        type(activity, telId, mobile);
        click(activity, buttonId);
        waitForToast("验证码已发送!");
        return server.smsCodes.get(mobile);
    }

    @Test
    public void registerThenSignIn() {
        Activity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        click(regist, R.id.tv_regist_agreement);
        Activity agreement = next(regist, UseAgreementActivity.class);
        // The agreement link opens a web page that loads the agreement URL constant.
        assertEquals(ServerUrl.GET_AGREEMNET, shadowOf((WebView) agreement.findViewById(R.id.web_show)).getLastLoadedUrl());
        String code = smsCode(regist, R.id.et_regist_tel, R.id.btn_get_regist_code, "13600000011");
        type(regist, R.id.et_regist_code, code);
        // A 5-character password fails the 6-character minimum before any other check.
        type(regist, R.id.et_regist_password, "12345");
        type(regist, R.id.et_regist_password_confirm, "12345");
        type(regist, R.id.et_regist_truename, "王五");
        click(regist, R.id.btn_regist_regist);
        assertEquals("密码长度不能小于6位!", ShadowToast.getTextOfLatestToast());
        // The password is now long enough, but the confirm field still holds 12345, so the
        // mismatch check fires next.
        type(regist, R.id.et_regist_password, "abcdef");
        click(regist, R.id.btn_regist_regist);
        assertEquals("两次密码不一致!", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.et_regist_password_confirm, "abcdef");
        // The name with # breaks the rule of Chinese, English letters and digits only.
        type(regist, R.id.et_regist_truename, "王五#");
        click(regist, R.id.btn_regist_regist);
        assertEquals("真实姓名不能含有特殊字符,只允许中文,英文和数字", ShadowToast.getTextOfLatestToast());

        type(regist, R.id.et_regist_truename, "王五");
        click(regist, R.id.btn_regist_regist);
        // A successful registration finishes the screen; asking for a code again for the same
        // number is then refused as already registered.
        waitFor("registered", regist::isFinishing);
        click(regist, R.id.btn_get_regist_code);
        waitForToast("该手机号已注册");
        // The new account signs in with the password set at registration and can open its profile
        // and the head change screen.
        assertEquals(HomeActivity.class.getName(), signIn("13600000011", "abcdef").getComponent().getClassName());
        Activity me = start(MeActivity.class);
        click(me, R.id.rl_me_info);
        Activity info = next(me, MyInfoActivity.class);
        waitFor("the profile", () -> "王五".equals(((TextCommonItemView) info.findViewById(R.id.textCommonItemView_name_activity_my_info)).getText()));
        click(info, R.id.rl_head_image);
        next(info, HeadPreviewAndChangeActivity.class);
    }

    @Test
    public void resetForgottenPassword() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_login_forget_password);
        // The forget screen is built from the intent the login screen started, so any extras that
        // intent carries reach it.
        Intent forgetIntent = shadowOf(login).getNextStartedActivity();
        Activity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, forgetIntent).setup().get();
        String code = smsCode(forget, R.id.et_forget_tel, R.id.btn_forget_get_code, "13800000003");
        type(forget, R.id.et_forget_code, code);
        type(forget, R.id.et_forget_password, "newpass1");
        type(forget, R.id.et_forget_password_confirm, "newpass1");
        click(forget, R.id.btn_forget_submit);
        waitFor("password reset", forget::isFinishing);

        // After the reset the old password 123456 is refused and the new one signs in.
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.et_login_login_name, "13800000003");
        type(again, R.id.et_login_password, "123456");
        click(again, R.id.btn_login_login);
        waitForToast("用户名或密码错误");
        assertTrue(signIn("13800000003", "newpass1").getComponent().getClassName().endsWith("HomeActivity"));
    }
}
