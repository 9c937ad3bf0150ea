package com.example.user.poverty2_1.wutongshiyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.user.poverty2_1.BackendTest;
import com.example.user.poverty2_1.HttpConst;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.model.UserInfo;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Data;
import cn.bc.utils.MLAppDiskCache;

/** 五通十有: the screens started as the app starts them (MainActivity's drawer item 9 and the screens it leads to). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class WuShiScratchTest extends BackendTest {
    static void png(Activity a, String name) throws Exception {
        View v = a.getWindow().getDecorView();
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(v.getWidth(), v.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(b));
        try (java.io.FileOutputStream o = new java.io.FileOutputStream("/tmp/wushi/" + name + ".png")) { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test public void shots() throws Exception {
        WuShiMain main = start(WuShiMain.class, fromDrawer(logIn("371600000000")));
        waitFor(() -> ((ListView) main.findViewById(R.id.list_wtsy_zong)).getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle(); png(main, "main");
        WuShiDongTai d = start(WuShiDongTai.class, fromOverview(logIn(VILLAGE), "1", "通电情况"));
        waitFor(() -> rows(d) != null); shadowOf(Looper.getMainLooper()).idle(); png(d, "dongtai");
        main.findViewById(R.id.wtsy_zhuzhuangtu_img).performClick();
        WuShiBarChart_list c = start(WuShiBarChart_list.class, shadowOf(main).getNextStartedActivity());
        waitFor(() -> ((ListView) c.findViewById(R.id.wtsy_barchart_test_tu)).getAdapter() != null); shadowOf(Looper.getMainLooper()).idle(); png(c, "chart");
    }


    private static final String VILLAGE = "371602001001";

    // ---- helpers ----

    /** The user kept after a login, as StartActivity.setUser fills it from the back end's answer. */
    private static UserInfo logIn(String login) {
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
        MLAppDiskCache.setUser(info);
        HttpConst.userType = 1;
        return info;
    }

    /** MainActivity's drawer item 9 (五通十有): the extras it gives WuShiMain / WuShiCun. */
    private static Intent fromDrawer(UserInfo info) {
        Bundle b = new Bundle();
        b.putString("code", info.name);
        b.putString("password", info.pwd);
        b.putString("lookAreaCode", info.pcode);
        b.putString("mark", info.mark);
        b.putString("name", info.pname);
        return new Intent().putExtras(b);
    }

    /** WuShiLieBiaoDongTai_test's start of WuShiDongTai for one indicator. */
    private static Intent fromOverview(UserInfo info, String li, String liname) {
        Bundle b = new Bundle();
        b.putString("code", info.name);
        b.putString("password", info.pwd);
        b.putString("lookAreaCode", info.pcode);
        b.putString("name", info.pname);
        b.putString("li", li);
        b.putString("liname", liname);
        return new Intent().putExtras(b);
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String rowText(ListAdapter adapter, int row, int id) {
        return ((TextView) adapter.getView(row, null, null).findViewById(id)).getText().toString();
    }

    /** The dynamics rows of WuShiDongTai's pull-to-refresh list (without its indicators). */
    private static ListAdapter rows(WuShiDongTai dongtai) {
        ListAdapter a = dongtai.list.getRefreshableView().getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** Taps a row's "···" and returns the content of the popup it opens. */
    private static View popupOfRow(WuShiDongTai dongtai, int row) {
        dongtai.popIsShow = 0;
        rows(dongtai).getView(row, null, dongtai.list.getRefreshableView())
                .findViewById(R.id.list_adapter_wtsy_dongtai_test_tan_pop).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop.getContentView();
    }

    /** The village user's collection of the five-ten dynamic {@code id}, or null. */
    private static JsonObject collectionOf(String id) {
        synchronized (server.data()) {
            for (JsonObject c : server.data().objects("collections")) {
                if (Data.str(c, "label").equals("2") && Data.str(c, "post_id").equals(id)
                        && Data.str(c, "user").equals(VILLAGE)) {
                    return c;
                }
            }
        }
        return null;
    }

    /** Scrolls the list to its end and drags it up, as a person loads the next page. */
    private static void pullUp(PullToRefreshListView list) {
        ListView lv = list.getRefreshableView();
        lv.setSelection(lv.getCount() - 2); // the last row (the footer can't be selected)
        shadowOf(Looper.getMainLooper()).idle();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        float[] ys = {y, y - 40, y - 200, y - 300};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x, ys[i], 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, ys[3], 0));
        assertNotNull(lv.getAdapter());
    }
}
