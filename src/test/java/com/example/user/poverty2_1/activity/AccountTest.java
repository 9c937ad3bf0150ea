/*
 * Drives the account screens against the back end that BackendTest starts: login checks, the
 * remember box, the user type a login sets, logging out, changing the password, and the about
 * screen. Every test begins past the guide, and users log in with password 123456 as data.json
 * holds it. Checks that run before any request are asserted at once, while those that wait on the
 * back end use waitForToast or AppDriver.next.
 */
package com.example.user.poverty2_1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.bc.utils.MLAppDiskCache;

import com.example.user.poverty2_1.AppDriver;
import com.example.user.poverty2_1.BackendTest;
import com.example.user.poverty2_1.HttpConst;
import com.example.user.poverty2_1.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Account jobs: login rules, remember, user type, log out, change password, about. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends BackendTest {

    @Before
    public void pastTheGuide() {
        // With isFirst false, a launch goes on to the login screen instead of the guide, as
        // loginScreen expects.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putBoolean("isFirst", false).commit();
    }

    private static Activity loginScreen() throws Exception {
        AppDriver.launch();
        Activity login = AppDriver.next(10000);
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    /**
     * Builds LoginActivity directly rather than through a launch, sets the remember box first, and
     * expects MainActivity within 10 s.
     */
    private static Activity logIn(String user, boolean remember) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_rember)).setChecked(remember);
        AppDriver.logIn(login, user, "123456");
        Activity main = AppDriver.next(10000);
        assertTrue(main instanceof MainActivity);
        return main;
    }

    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so that the work the click posted, such as starting an activity,
        // has run before the test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginNeedsNameAndPassword() throws Exception {
        // Both empty-field checks toast at once, with no request, so assertTrue needs no wait.
        Activity login = loginScreen();
        AppDriver.logIn(login, "", "123456");
        assertTrue(ShadowToast.showedToast("请输入正确的账号"));
        AppDriver.logIn(login, "371602001000", "");
        assertTrue(ShadowToast.showedToast("密码不能为空"));
    }

    @Test
    public void rememberFillsTheFieldsNextTimeAndAHelperBecomesUserType2() throws Exception {
        // A remembered login by the group "1" helper makes userType 2, and a fresh login screen
        // comes back filled with its name and password.
        logIn("13800000001", true);
        assertEquals(2, HttpConst.userType);
        assertEquals("3", MLAppDiskCache.getUser().mark);
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000001", ((EditText) again.findViewById(R.id.login_et_name)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.login_et_pwd)).getText().toString());

        // Logging in with the box unchecked leaves the next login screen's name field empty, and
        // this user's type is 1.
        logIn("371602000000", false);
        assertEquals(1, HttpConst.userType);
        again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("", ((EditText) again.findViewById(R.id.login_et_name)).getText().toString());
    }

    @Test
    public void logOutLeadsToLoginAndTheNextLaunchAsksForIt() throws Exception {
        logIn("371602001000", false);
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.exit_login).performClick();
        confirm();
        // Confirming the log-out opens the login screen and clears the kept user, so a new launch
        // also stops at login.
        assertTrue(AppDriver.next(5000) instanceof LoginActivity);
        assertNull(MLAppDiskCache.getUser());
        assertTrue(loginScreen() instanceof LoginActivity);
    }

    @Test
    public void changedPasswordIsStoredAndTheNextLaunchAsksForLogin() throws Exception {
        logIn("371602001000", false);
        Activity change = Robolectric.buildActivity(ChangePassActivity.class).setup().get();
        EditText old = (EditText) change.findViewById(R.id.et_change_psw_old_psw);
        EditText pwd = (EditText) change.findViewById(R.id.et_setting_account_psw);
        EditText again = (EditText) change.findViewById(R.id.tv_check_psw);
        // The first three clicks are refused before any request: all fields empty, wrong old
        // password, then mismatched new passwords.
        change.findViewById(R.id.up_password).performClick();
        assertTrue(ShadowToast.showedToast("请完整填写数据"));
        old.setText("111111");
        pwd.setText("654321");
        again.setText("654321");
        change.findViewById(R.id.up_password).performClick();
        assertTrue(ShadowToast.showedToast("原密码不正确"));
        old.setText("123456");
        again.setText("654322");
        change.findViewById(R.id.up_password).performClick();
        assertTrue(ShadowToast.showedToast("新密码与重复密码不一致"));
        again.setText("654321");
        change.findViewById(R.id.up_password).performClick();
        // Only the accepted change goes to the server, so its toast is awaited; the check after it
        // reads the MD5 the server stored for the user.
        waitForToast("密码修改成功，新密码将在下次启动时生效");
        assertEquals(backend.Data.md5("654321"), backend.Data.str(server.data().user("371602001000"), "password"));

        // the kept user still has the old password: the automatic login is refused and the login screen opens
        Activity login = loginScreen();
        // Logging in by hand with the new password reaches the main screen.
        AppDriver.logIn(login, "371602001000", "654321");
        assertTrue(AppDriver.next(10000) instanceof MainActivity);
    }

    @Test
    public void changingThePasswordWhileTheBackEndIsDownSaysSo() throws Exception {
        // Keeps the user without going through the login screen, so the server can be stopped
        // before the click.
        BackendTest.logIn("371602001000");
        Activity change = Robolectric.buildActivity(ChangePassActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.et_change_psw_old_psw)).setText("123456");
        ((EditText) change.findViewById(R.id.et_setting_account_psw)).setText("654321");
        ((EditText) change.findViewById(R.id.tv_check_psw)).setText("654321");
        server.stop();
        try {
            change.findViewById(R.id.up_password).performClick();
            waitForToast("请求服务器异常");
        } finally {
            // Starts a fresh server and points the proxy setting back at it, so the class's later
            // tests and its @AfterClass still have one.
            startServer();
        }
    }

    @Test
    public void aboutShowsTheVersionOpensTheWebsiteAndMailAndAsksBeforeCalling() throws Exception {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("2.1", text(about, R.id.ver));
        about.findViewById(R.id.url_jialianjia).performClick();
        // The website link starts an ACTION_VIEW intent without asking first.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        about.findViewById(R.id.act_about_mail_info).performClick();
        confirm();
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The mail link starts an intent that carries a SENDTO intent under EXTRA_INTENT.
        assertEquals(Intent.ACTION_SENDTO, ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        about.findViewById(R.id.act_about_phone_info).performClick();
        confirm();
        // Without CALL_PHONE, confirming the call only asks for the permission and starts nothing.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(about).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        about.findViewById(R.id.act_about_phone_info).performClick();
        confirm();
        // Once the permission is granted, the same click and confirmation start ACTION_CALL.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
    }
}
