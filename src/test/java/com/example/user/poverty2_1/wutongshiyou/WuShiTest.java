/*
 * Walks the 五通十有 screens the way the app opens them. Each screen is built from the intent the
 * previous one started, and what it shows is checked against the test back end's data. The tests
 * cover area totals, the per-area bar chart and its menus, and a village's indicator dynamics with
 * paging, publishing, collecting and deleting. They also cover the village search by initials.
 * Helpers at the end rebuild the extras each caller passes, unwrap the dynamics list and drive
 * popups and touch gestures. Back-end data is read only while holding server.data()'s lock.
 */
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

import com.example.user.poverty2_1.BackendTest;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.model.UserInfo;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Data;

/** 五通十有: the screens started as the app starts them (MainActivity's drawer item 9 and the screens it leads to). */
@RunWith(RobolectricTestRunner.class)
public class WuShiTest extends BackendTest {

    /**
     * The village user's code. It also serves as the user field of its collections and as the
     * lookAreaCode the search hands WuShiCun.
     */
    private static final String VILLAGE = "371602001001";

    @Test
    public void mainShowsTheIndicatorsOfTheUsersArea() throws Exception {
        WuShiMain main = start(WuShiMain.class, fromDrawer(logIn("371602000000")));
        ListView list = (ListView) main.findViewById(R.id.list_wtsy_zong);
        // The adapter is only set once the indicators arrive, so a null adapter means the back end
        // has not answered yet.
        waitFor(() -> list.getAdapter() != null);

        assertEquals("(总村数4)", text(main, R.id.wtsy_zong_zongcunshu));
        // One row per indicator, 15 in all; each value counts the area's villages that meet it,
        // out of the 4 in the header.
        assertEquals(15, list.getAdapter().getCount());
        assertEquals("通电", rowText(list.getAdapter(), 0, R.id.list_adapter_wtsy_name));
        assertEquals("4", rowText(list.getAdapter(), 0, R.id.list_adapter_wtsy_value));
        assertEquals("有致富项目", rowText(list.getAdapter(), 6, R.id.list_adapter_wtsy_name));
        assertEquals("1", rowText(list.getAdapter(), 6, R.id.list_adapter_wtsy_value));
    }

    @Test
    public void barChartShowsEachCountyOrTownAndAnotherIndicator() throws Exception {
        WuShiMain main = start(WuShiMain.class, fromDrawer(logIn("371600000000")));
        // The chart image starts WuShiBarChart_list, passing on the viewed area and mark "0".
        main.findViewById(R.id.wtsy_zhuzhuangtu_img).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WuShiBarChart_list.class.getName(), next.getComponent().getClassName());
        assertEquals("371600000000", next.getStringExtra("lookAreaCode"));
        assertEquals("0", next.getStringExtra("mark"));

        WuShiBarChart_list chart = start(WuShiBarChart_list.class, next);
        ListView list = (ListView) chart.findViewById(R.id.wtsy_barchart_test_tu);
        // The list shows one row per county or district, each a percentage, with the title naming
        // the indicator.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("滨州市县区通电情况表(%)", text(chart, R.id.wtsy_barchart_back_test_tubiao_title));
        assertEquals("滨城区", rowText(list.getAdapter(), 0, R.id.wtsy_barchart_list_name));
        assertEquals("100.0", rowText(list.getAdapter(), 0, R.id.wtsy_barchart_list_num));
        assertEquals("惠民县", rowText(list.getAdapter(), 1, R.id.wtsy_barchart_list_name));
        assertEquals("75.0", rowText(list.getAdapter(), 1, R.id.wtsy_barchart_list_num));

        chart.findViewById(R.id.wtsy_barchart_test_menu).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The menu's btn_yzfxm item switches the indicator to 有致富项目, so the title changes and the
        // same two rows are refilled with 25.0 and 50.0.
        pop.getContentView().findViewById(R.id.btn_yzfxm).performClick();
        waitFor(() -> "25.0".equals(rowText(list.getAdapter(), 0, R.id.wtsy_barchart_list_num)));
        assertEquals("50.0", rowText(list.getAdapter(), 1, R.id.wtsy_barchart_list_num));
        assertEquals("滨州市县区有致富项目情况表(%)", text(chart, R.id.wtsy_barchart_back_test_tubiao_title));

        // the city's menu switches to its towns and back
        chart.findViewById(R.id.wtsy_barchart_test_menu).performClick();
        // wtsy_pop_shi_xiang lists the city's towns (4 rows) and wtsy_pop_shi_xian returns to its
        // 2 counties. The chosen indicator is kept across the switch.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.wtsy_pop_shi_xiang).performClick();
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals("滨州市乡镇有致富项目情况表(%)", text(chart, R.id.wtsy_barchart_back_test_tubiao_title));
        assertEquals("石桥镇", rowText(list.getAdapter(), 3, R.id.wtsy_barchart_list_name));
        assertEquals("50.0", rowText(list.getAdapter(), 3, R.id.wtsy_barchart_list_num));
        chart.findViewById(R.id.wtsy_barchart_test_menu).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.wtsy_pop_shi_xian).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2);
    }

    @Test
    public void villageDynamicsOfAnIndicatorAndTheNextPage() throws Exception {
        WuShiCun cun = start(WuShiCun.class, fromDrawer(logIn(VILLAGE)));
        ListView ticks = (ListView) cun.findViewById(R.id.list_wtsy_liebiao_cun);
        waitFor(() -> ticks.getAdapter() != null);
        // Each indicator row shows or hides its value view per village: row 0 is shown and row 6
        // is hidden for this village.
        assertEquals(View.VISIBLE, ticks.getAdapter().getView(0, null, ticks)
                .findViewById(R.id.list_adapter_wtsy_cun_value).getVisibility());
        assertEquals(View.GONE, ticks.getAdapter().getView(6, null, ticks)
                .findViewById(R.id.list_adapter_wtsy_cun_value).getVisibility());

        // The toolbar menu starts WuShiLieBiaoDongTai_test, which shows one block per indicator
        // with its latest dynamic.
        cun.findViewById(R.id.wtsy_cun_toolbar_menu).performClick();
        WuShiLieBiaoDongTai_test overview = start(WuShiLieBiaoDongTai_test.class, shadowOf(cun).getNextStartedActivity());
        View electricity = overview.findViewById(R.id.wtsy_include_liebiao_dongtai_l0);
        // The electricity block stays hidden until its latest dynamic has loaded.
        waitFor(() -> electricity.findViewById(R.id.wtsy_liebiao_dongtai_linearzong).getVisibility() == View.VISIBLE);
        assertEquals("村里完成了第1段线路改造，户户用电稳定。",
                text(electricity, R.id.wtsy_include_liebiao_dongtai_text1));

        overview.findViewById(R.id.wtsy_liebiao_dontai_linear1).performClick();
        Intent next = shadowOf(overview).getNextStartedActivity();
        // Tapping the first block opens that indicator's dynamics with li "1".
        assertEquals("1", next.getStringExtra("li"));
        WuShiDongTai dongtai = start(WuShiDongTai.class, next);
        assertEquals("通电情况", text(dongtai, R.id.wtsy_dongtai_title));
        // The first page holds 10 dynamics, newest first.
        waitFor(() -> rows(dongtai) != null && rows(dongtai).getCount() == 10);
        assertEquals("村里完成了第1段线路改造，户户用电稳定。", rowText(rows(dongtai), 0, R.id.list_adapter_wtsy_dongtai_test_body));

        View first = rows(dongtai).getView(0, null, dongtai.list.getRefreshableView());
        first.findViewById(R.id.list_adapter_wtsy_dongtai_test_img1).performClick();
        Intent pictures = shadowOf(dongtai).getNextStartedActivity();
        assertEquals("com.example.user.poverty2_1.fragment.dynamic.Image1Activity", pictures.getComponent().getClassName());
        // The images extra is a comma-terminated list, and currentItem is the tapped picture's
        // index as a string.
        assertEquals("http://files.example/wushi/1_0.jpg,", pictures.getStringExtra("images"));
        assertEquals("0", pictures.getStringExtra("currentItem"));

        // rows bound from the bottom up, as when scrolling back: a month header shows where the month changes
        assertEquals("11月", rowText(rows(dongtai), 2, R.id.list_adapter_wtsy_dongtai_test_head_yue));
        assertEquals("", rowText(rows(dongtai), 1, R.id.list_adapter_wtsy_dongtai_test_head_yue));
        assertEquals("12月", rowText(rows(dongtai), 0, R.id.list_adapter_wtsy_dongtai_test_head_yue));

        pullUp(dongtai.list);
        // Pulling up past the end loads the next page, which adds 2 dynamics to the first 10.
        waitFor(() -> rows(dongtai).getCount() == 12);
        assertEquals("新装路灯12盏，夜间出行方便了。", rowText(rows(dongtai), 11, R.id.list_adapter_wtsy_dongtai_test_body));
    }

    @Test
    public void theDynamicsReloadFromTheStartForAnotherIndicatorAndAfterAFailedPull() throws Exception {
        UserInfo info = logIn(VILLAGE);
        Intent first = fromOverview(info, "1", "通电情况").setClass(RuntimeEnvironment.getApplication(), WuShiDongTai.class);
        // The controller is kept so that newIntent can hand the same screen another indicator.
        ActivityController<WuShiDongTai> screen = Robolectric.buildActivity(WuShiDongTai.class, first).setup();
        WuShiDongTai dongtai = screen.get();
        waitFor(() -> rows(dongtai) != null && rows(dongtai).getCount() == 10);

        // the screen is handed another indicator
        screen.newIntent(fromOverview(info, "2", "通路情况"));
        // The new indicator's list is loaded from its start, replacing the 10 rows with its own 2.
        waitFor(() -> rows(dongtai).getCount() == 2);
        assertEquals("通路情况", text(dongtai, R.id.wtsy_dongtai_title));

        // a pull while the back end can't be reached, then another once it can
        server.stop();
        // The finally restarts the server even if the toast never shows, so the second pull and
        // later tests can reach it.
        try {
            // A drag downward from y 50 to 400 starts a pull-to-refresh.
            drag(dongtai.list, 50, 400);
            waitForToast("连接服务器失败");
        } finally {
            startServer();
        }
        drag(dongtai.list, 50, 400);
        // The count stays at 2 after the successful pull, so a refresh reloads from the start
        // rather than appending.
        waitFor(() -> rows(dongtai).getCount() == 2);
    }

    @Test
    public void publishAddsADynamic() throws Exception {
        WuShiDongTai dongtai = start(WuShiDongTai.class, fromOverview(logIn(VILLAGE), "2", "通路情况"));
        waitFor(() -> rows(dongtai) != null && rows(dongtai).getCount() == 2);

        dongtai.findViewById(R.id.wtsy_dongtai_toolbar_menu).performClick();
        Intent publish = shadowOf(dongtai).getNextStartedActivity();
        WuShiFaBiao_test_test fabiao = start(WuShiFaBiao_test_test.class, publish);
        ((EditText) fabiao.findViewById(R.id.wtsy_fabiao_content)).setText("村西新修生产路500米。");
        // The toolbar menu posts the text, and the screen finishes once the back end accepts it.
        fabiao.findViewById(R.id.wtsy_fabiao_toolbar_menu).performClick();
        waitFor(fabiao::isFinishing);
        assertTrue(ShadowToast.showedToast("发布成功"));

        // The result is delivered by hand with no data. On RESULT_OK the list reloads, putting the
        // new dynamic first among 3.
        shadowOf(dongtai).receiveResult(publish, Activity.RESULT_OK, null);
        waitFor(() -> rows(dongtai).getCount() == 3);
        assertEquals("村西新修生产路500米。", rowText(rows(dongtai), 0, R.id.list_adapter_wtsy_dongtai_test_body));
    }

    @Test
    public void collectCancelAndDeleteADynamic() throws Exception {
        WuShiDongTai dongtai = start(WuShiDongTai.class, fromOverview(logIn(VILLAGE), "1", "通电情况"));
        waitFor(() -> rows(dongtai) != null && rows(dongtai).getCount() == 10);

        // Row 1 holds the dynamic with id "2". It is not collected yet, so its popup offers 收藏.
        View pop = popupOfRow(dongtai, 1);
        assertEquals("收藏", text(pop, R.id.pop_wtsy_shoucang_text));
        pop.findViewById(R.id.pop_wtsy_shoucang_Relat).performClick();
        waitFor(() -> collectionOf("2") != null);
        waitForToast("收藏成功");

        pop = popupOfRow(dongtai, 1);
        // The same popup item toggles, so after collecting it reads 取消收藏 and removes the
        // collection.
        assertEquals("取消收藏", text(pop, R.id.pop_wtsy_shoucang_text));
        pop.findViewById(R.id.pop_wtsy_shoucang_Relat).performClick();
        waitFor(() -> collectionOf("2") == null);

        // Deleting row 0, the dynamic with id "1", removes it from the back end.
        popupOfRow(dongtai, 0).findViewById(R.id.pop_wtsy_shanchu_Relat).performClick();
        waitFor(() -> {
            synchronized (server.data()) {
                return server.data().find("fiveTenDynamics", "id", "1") == null;
            }
        });
        // The count stays 10 because the list reloads its first page: the next dynamic moves up to
        // row 0 and one more fills the end.
        waitFor(() -> rows(dongtai).getCount() == 10
                && "供电所上门检修变压器（第2次巡检）。".equals(rowText(rows(dongtai), 0, R.id.list_adapter_wtsy_dongtai_test_body)));
        assertEquals(10, rows(dongtai).getCount());
    }

    @Test
    public void searchFindsAVillageByItsInitials() throws Exception {
        Bundle b = new Bundle();
        b.putString("code", "371600000000");
        b.putString("password", "123456");
        // Only code and password are passed here, unlike the drawer start.
        WuShiSearch search = start(WuShiSearch.class, new Intent().putExtras(b));
        ((EditText) search.findViewById(R.id.wtsy_search_edit)).setText("zjc");
        // The search_cancle button runs the search on the typed initials.
        search.findViewById(R.id.wtsy_search_cancle).performClick();
        ListView list = (ListView) search.findViewById(R.id.wtsy_search_list);
        waitFor(() -> list.getAdapter() != null);
        // Both villages whose names match "zjc" are listed, one from each county.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("滨城区东风镇张家村", rowText(list.getAdapter(), 0, R.id.wtsy_search_result_text));
        assertEquals("惠民县清河镇赵家村", rowText(list.getAdapter(), 1, R.id.wtsy_search_result_text));

        // Tapping a result opens WuShiCun for that village, with its code as lookAreaCode and its
        // full name.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(WuShiCun.class.getName(), next.getComponent().getClassName());
        assertEquals(VILLAGE, next.getStringExtra("lookAreaCode"));
        assertEquals("滨城区东风镇张家村", next.getStringExtra("name"));
    }

    // ---- helpers ----

    /** MainActivity's drawer item 9 (五通十有): the extras it gives WuShiMain / WuShiCun. */
    private static Intent fromDrawer(UserInfo info) {
        // Maps UserInfo to the drawer's keys: name to code, pwd to password, pcode to
        // lookAreaCode, and mark and pname as they are.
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
        // Same keys as fromDrawer but without mark, plus the indicator number li and its display
        // name liname.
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
        // Sets the class on the caller's intent, so the intent names the screen that was started.
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Each call binds the row afresh with no recycled view and no parent, so it reads what the
     * adapter gives that position now.
     */
    private static String rowText(ListAdapter adapter, int row, int id) {
        return text(adapter.getView(row, null, null), id);
    }

    /** The dynamics rows of WuShiDongTai's pull-to-refresh list (without its indicators). */
    private static ListAdapter rows(WuShiDongTai dongtai) {
        ListAdapter a = dongtai.list.getRefreshableView().getAdapter();
        // The pull-to-refresh list wraps its adapter with header and footer rows. Unwrapping it
        // makes positions count the dynamics only, so row 0 is the newest dynamic.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** Taps a row's "···" and returns the content of the popup it opens. */
    private static View popupOfRow(WuShiDongTai dongtai, int row) {
        // popIsShow is reset before each tap; the assertion below checks that with 0 the tap shows
        // a popup.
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
                // label "2" marks collections of five-ten dynamics; post_id is the dynamic's id
                // and user is the collector.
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
        // Idling the main looper lets the selection scroll and lay out before any touch is sent.
        shadowOf(Looper.getMainLooper()).idle();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        // Worked example: starting 10 px above the bottom, the finger moves up by 40, 200 and then
        // 300 px, with events 20 ms apart. It lifts at t + 100 at the last point, making the
        // upward drag a list at its end treats as load-more.
        float[] ys = {y, y - 40, y - 200, y - 300};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x, ys[i], 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, ys[3], 0));
        // The adapter is still set after the gesture.
        assertNotNull(lv.getAdapter());
    }
}
