package com.example.user.poverty2_1;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bc.utils.MLAppDiskCache;

import com.example.user.poverty2_1.eventmodel.SearchDataEvent;
import com.example.user.poverty2_1.model.UserInfo;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.Data;

/** Base of the tests that run the app's code against the stand-in back end, reached through the JVM proxy setting. */
public abstract class BackendTest {
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // a free port, so that builds side by side don't meet; the JVM's proxy setting then points at it
        server = BackendServer.start(0);
        reconnect();
    }

    /** Points the JVM's proxy setting at a port where nothing listens: every request fails as without a network. */
    protected static void cutTheNetwork() throws IOException {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
    }

    /** Points the JVM's proxy setting at the stand-in back end again. */
    protected static void reconnect() {
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshData() {
        server.data().reload();
    }

    @After
    public void letAnswersLand() throws Exception {
        // answers still on their way belong to this test: run them now, not in the next one
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper until the condition holds: answers come back from other threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(condition, 10000);
    }

    static void waitFor(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // the app's own delays (postDelayed) run on the looper's clock, which moves with real time here
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /**
     * Logs {@code login} (a user of data.json) in as the app keeps a login: StartActivity.setUser's UserInfo from the
     * user's record, StartActivity.Login's userType (2 for the group "1" helper), no sticky events of an earlier screen.
     */
    public static UserInfo logIn(String login) {
        JsonObject u;
        synchronized (server.data()) {
            u = server.data().user(login);
        }
        UserInfo info = new UserInfo();
        info.name = login;
        info.pwd = "123456";
        info.mid = Data.str(u, "mid");
        info.mark = Data.str(u, "mark");
        info.user = Data.str(u, "name");
        info.pid = Data.str(u, "pid");
        info.pcode = Data.str(u, "pcode");
        info.pname = Data.str(u, "pname");
        info.group = Data.str(u, "group");
        EventBus.getDefault().removeAllStickyEvents();
        MLAppDiskCache.setUser(info);
        HttpConst.userType = "1".equals(info.group) ? 2 : 1;
        return info;
    }

    /** The permissions MainActivity asks for, granted on an earlier start, so it asks for nothing. */
    protected static void grantMainPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** A plain FragmentActivity showing {@code fragment} in its content, as the app's hosts replace it into a frame. */
    protected static ActivityController<FragmentActivity> host(Fragment fragment) {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** The text of the TextView {@code id} under {@code root}, or in {@code activity}. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The rows a list's adapter shows, without a pull-to-refresh list's header and footer (0 before it has one). */
    protected static int rowCount(ListView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The views under {@code root} that show {@code text}. */
    public static ArrayList<View> withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    /** A finger down at {@code fromY}, four moves, up at {@code toY}: a pull on a pull-to-refresh list or a wheel. */
    protected static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10,
                    fromY + (toY - fromY) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    /** The area filter's choice, as LocationFilterFragment posts it. */
    protected static SearchDataEvent place(String county, String nameCounty, String town, String nameTown,
            String cun, String nameCun) {
        SearchDataEvent place = new SearchDataEvent();
        place.codeCounty = county;
        place.nameCounty = nameCounty;
        place.codeStreet = town;
        place.nameStreet = nameTown;
        place.codeCun = cun;
        place.nameCun = nameCun;
        return place;
    }

    protected static void waitForToast(String text) throws Exception {
        // a toast shown in this test; one left over from an answer of the test before may come later
        waitFor(() -> ShadowToast.showedToast(text));
    }
}
