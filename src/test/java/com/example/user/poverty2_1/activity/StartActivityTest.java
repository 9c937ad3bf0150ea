/*
 * Drives the app from its launcher entry under Robolectric against the shared test back end,
 * checking after each step which activity AppDriver.next reports within a timeout. The tests set
 * up start state through the "login" shared preferences: "isFirst" false skips the guide, and
 * "isLogin" true together with a logged-in account makes start try to log in by itself. One test
 * cuts the network through the shadow ConnectivityManager. Another stops the server and starts it
 * again in a finally block, so the tests that follow find it running.
 */
package com.example.user.poverty2_1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.example.user.poverty2_1.AppDriver;
import com.example.user.poverty2_1.BackendTest;
import com.example.user.poverty2_1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start as a person meets it: the launcher's StartActivity, the first-run guide, login, the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest extends BackendTest {

    /**
     * True when withText finds at least one view carrying the text anywhere under the activity's
     * decor view, so the check does not depend on which fragment or tab holds it.
     */
    private static boolean shows(Activity activity, String text) {
        return !withText(activity.getWindow().getDecorView(), text).isEmpty();
    }

    @Test
    public void firstLaunchLeadsThroughGuideAndLoginToMainAndTheNextLaunchLogsInByItself() throws Exception {
        AppDriver.launch();
        Activity guide = AppDriver.next(10000);
        assertTrue(guide instanceof GuideActivity);
        guide.findViewById(R.id.guide_btn_start).performClick();
        Activity login = AppDriver.next(10000);
        assertTrue(login instanceof LoginActivity);
        AppDriver.logIn(login, "371602001000", "123456");
        Activity main = AppDriver.next(10000);
        assertTrue(main instanceof MainActivity);
        assertTrue(shows(main, "动态") && shows(main, "脱贫关注") && shows(main, "我的"));

        // No preferences change between the two launches, so the first run alone must have stored
        // the state that makes this launch skip both the guide and the login screen.
        AppDriver.launch();
        assertTrue(AppDriver.next(10000) instanceof MainActivity);
    }

    @Test
    public void wrongPasswordKeepsTheLoginScreen() throws Exception {
        // Marking the guide as already seen makes the launch go straight to the login screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putBoolean("isFirst", false).commit();
        AppDriver.launch();
        Activity login = AppDriver.next(10000);
        assertTrue(login instanceof LoginActivity);
        AppDriver.logIn(login, "371602001000", "000000");
        waitForToast("账号或密码错误");
        // Null after waiting 1000 ms means no activity followed the refused login.
        assertNull(AppDriver.next(1000));
    }

    @Test
    public void savedLoginWithoutANetworkOpensTheLoginScreen() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putBoolean("isFirst", false)
                .putBoolean("isLogin", true).commit();
        logIn("371602001000");
        // With no active network, the saved login can't be confirmed, so start falls back to the
        // login screen and shows a toast.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppDriver.launch();
        assertTrue(AppDriver.next(10000) instanceof LoginActivity);
        assertTrue(ShadowToast.showedToast("网络未连接,请重试!"));
    }

    @Test
    public void backEndDownSaysSoAndCloses() throws Exception {
        server.stop();
        try {
            Activity start = AppDriver.launch();
            waitFor(start::isFinishing);
            assertTrue(ShadowToast.showedToast("网络连接失败"));
        } finally {
            // Restarting in finally keeps the server up for later tests even when an assertion
            // above fails.
            startServer();
        }
    }
}
