/*
 * Logs in a user and drives MainActivity through a controller as it starts, then works its bottom
 * tabs, the left ExpandableListView menu, the right area drawer, the paged project list and the
 * back key. open rebuilds the screen for a login and waits for the menu adapter, and closeMain
 * tears it down and clears sticky EventBus events; open calls closeMain first, so one test can
 * switch users. Helpers find menu groups by name, pick drawer rows by text, read project rows past
 * the list header and simulate pull gestures with touch events. idle drains the main looper after
 * each click so posted fragment work and navigation finish before assertions.
 */
package com.example.user.poverty2_1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.example.user.poverty2_1.AppDriver;
import com.example.user.poverty2_1.BackendTest;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.eventmodel.SearchDataEvent;
import com.example.user.poverty2_1.fragment.HelpPeopleCountFragment;
import com.example.user.poverty2_1.fragment.MyFragment;
import com.example.user.poverty2_1.fragment.PeopleHelpFragment;
import com.example.user.poverty2_1.fragment.dynamic.DfActivity;
import com.example.user.poverty2_1.fragment.dynamic.DyFragment;
import com.example.user.poverty2_1.fragment.dynamic.UploadActivity;
import com.example.user.poverty2_1.hu.ObjectFragment;
import com.example.user.poverty2_1.hu.ObjectsFragment;
import com.example.user.poverty2_1.hu.TongjiActivity;
import com.example.user.poverty2_1.model.LeftMenuInfo;
import com.example.user.poverty2_1.office.OfficeActivity;
import com.example.user.poverty2_1.wutongshiyou.WuShiMain;
import com.google.gson.JsonElement;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Iterator;

/**
 * The main screen's jobs as the county user 371602000000 reaches them after login: the bottom tabs, the left menu's
 * dispatch, the area filter in the right drawer, the projects of an area, the back key.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends BackendTest {

    /**
     * Null when no screen is open or when a test has already destroyed it, so closeMain skips the
     * teardown.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ExpandableListView menu;

    @After
    public void closeMain() throws Exception {
        if (controller != null) {
            letAnswersLand(); // the area filter's lists, asked for at start, land before the screen goes
            controller.pause().stop().destroy();
        }
        // Sticky events stay in the process-wide EventBus until removed, so an area chosen in one
        // test would otherwise be delivered to the next test's screen.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** A user logged in, then MainActivity as it starts. */
    private void open(String login) throws Exception {
        // Tears down any screen already open, so a second login within one test starts from a
        // fresh activity.
        closeMain();
        logIn(login);
        grantMainPermissions();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        menu = (ExpandableListView) main.findViewById(R.id.id_lv_left_menu);
        // The menu's adapter may not be set when setup returns, so the helpers below wait for it
        // before reading groups.
        waitFor(() -> menu.getExpandableListAdapter() != null);
    }

    private void openCounty() throws Exception {
        open("371602000000");
    }

    private String text(int id) {
        return text(main, id);
    }

    /**
     * The fragment currently in the main frame; menu clicks and tab changes replace it.
     */
    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_main);
    }

    /**
     * Each call consumes one recorded start, so two calls in a row return two different intents.
     */
    private Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Runs the tasks posted to the main looper, which lets fragment transactions and click
     * handlers finish before the test asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches by the LeftMenuInfo name rather than a fixed index, because the groups differ per
     * user: the helper login has only two.
     */
    private int group(String name) {
        ExpandableListAdapter a = menu.getExpandableListAdapter();
        for (int g = 0; g < a.getGroupCount(); g++) {
            if (((LeftMenuInfo) a.getGroup(g)).name.equals(name)) {
                return g;
            }
        }
        throw new AssertionError("no menu group " + name);
    }

    private void clickGroup(String name) {
        int g = group(name);
        // performItemClick takes a flat list position, so the group index is packed and converted
        // first; the group index itself is passed as the id.
        int flat = menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g));
        menu.performItemClick(menu.getExpandableListAdapter().getGroupView(g, true, null, menu), flat, g);
        idle();
    }

    @Test
    public void theTabsSetTheirToolbarAndTheRightIconOpensUploadOrTheRankingFilter() throws Exception {
        openCounty();
        // The first tab shows 动态 with no area label on the right.
        assertEquals("动态", text(R.id.toolbar_text));
        assertEquals(View.GONE, main.findViewById(R.id.toolbar_ll_right).getVisibility());
        main.findViewById(R.id.toolbar_image_in).performClick();
        assertEquals(UploadActivity.class.getName(), next().getComponent().getClassName());

        // the 排行榜 page of the dynamics: the icon opens the ranking filter
        ((ViewPager) main.findViewById(R.id.vp_view)).setCurrentItem(2);
        // Switching to page 2 changes what the same right icon opens, from UploadActivity to
        // DfActivity.
        idle();
        main.findViewById(R.id.toolbar_image_in).performClick();
        assertEquals(DfActivity.class.getName(), next().getComponent().getClassName());

        BottomNavigationBar bar = (BottomNavigationBar) main.findViewById(R.id.bottom_navigation);
        bar.selectTab(1);
        idle();
        assertEquals("领导关注", text(R.id.toolbar_text));
        // The 领导关注 tab shows a DyFragment of type "57" and, unlike the first tab, shows the area
        // label.
        assertEquals("57", ((DyFragment) shown()).type);
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbar_ll_right).getVisibility());
        assertEquals("滨城区", text(R.id.text_diqu));
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.draw);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.LEFT));
        main.findViewById(R.id.toolbar_image_in).performClick();
        Intent upload = next();
        assertEquals(UploadActivity.class.getName(), upload.getComponent().getClassName());
        // The upload started from this tab carries cid "12", unlike the one from the first tab.
        assertEquals("12", upload.getStringExtra("cid"));

        bar.selectTab(2);
        idle();
        assertEquals("我的", text(R.id.toolbar_text));
        assertTrue(shown() instanceof MyFragment);
        // On the 我的 tab the left menu drawer is locked closed, while on the other tabs it stays
        // unlocked.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.LEFT));
    }

    @Test
    public void theMenuShowsItsEntriesAndOpensWhatEachNames() throws Exception {
        openCounty();
        ExpandableListAdapter a = menu.getExpandableListAdapter();
        int objects = group("扶贫对象");
        assertEquals("扶贫对象", text(a.getGroupView(objects, true, null, menu), R.id.item_group_text));
        // The objects group has four children; children 0 and 3 are the 2016 list and the 2017
        // map.
        assertEquals(4, a.getChildrenCount(objects));
        assertEquals("2016年贫困对象", text(a.getChildView(objects, 0, false, null, menu), R.id.item_child_text));
        assertEquals("2017年扶贫地图", text(a.getChildView(objects, 3, true, null, menu), R.id.item_child_text));
        int flat = menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(objects, 1));
        // Child clicks also need the flat position; the child index is passed as the id.
        menu.performItemClick(a.getChildView(objects, 1, false, null, menu), flat, 1);
        idle();
        // Child 1 opens ObjectsFragment with year "1", and child 2 opens HelpPeopleCountFragment
        // with year "0".
        assertEquals("1", ((ObjectsFragment) shown()).year);
        flat = menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(objects, 2));
        menu.performItemClick(a.getChildView(objects, 2, false, null, menu), flat, 2);
        idle();
        assertEquals("0", ((HelpPeopleCountFragment) shown()).year);

        clickGroup("基本情况");
        assertEquals("基本情况", text(R.id.toolbar_text));
        assertEquals("12", ((DyFragment) shown()).type);

        clickGroup("扶贫主体");
        // This group's fragment appears only after some delay, so the test polls instead of
        // asserting straight after the click.
        waitFor(() -> shown() instanceof PeopleHelpFragment);
        assertEquals("扶贫主体", text(R.id.toolbar_text));

        clickGroup("五通十有");
        Intent wushi = next();
        assertEquals(WuShiMain.class.getName(), wushi.getComponent().getClassName());
        // WuShiMain receives the logged-in county's own code as lookAreaCode.
        assertEquals("371602000000", wushi.getStringExtra("lookAreaCode"));

        // a helper (group "1", userType 2) gets the two local entries
        open("13800000001");
        // Switching to the helper login rebuilds the menu with only two groups.
        assertEquals(2, menu.getExpandableListAdapter().getGroupCount());
        clickGroup("扶贫案例");
        assertEquals("扶贫案例", text(R.id.toolbar_text));
        // 扶贫案例 opens a DyFragment of type "52".
        assertEquals("52", ((DyFragment) shown()).type);
    }

    @Test
    public void officeAndStatisticsGroupsOpenTheirScreens() throws Exception {
        openCounty();
        clickGroup("扶贫办公");
        Activity office = AppDriver.next(5000);
        assertTrue(office instanceof OfficeActivity);
        // The office screen counts as loaded once a row with this title text appears anywhere in
        // its view tree.
        waitFor(() -> !withText(office.getWindow().getDecorView(), "5月4日副主任到高新区调研0").isEmpty());
        clickGroup("扶贫统计");
        assertTrue(AppDriver.next(5000) instanceof TongjiActivity);
    }

    // ---- the area filter ----

    private void pick(int list, String name) throws Exception {
        // Rows exist as RecyclerView children only once their list has arrived and been laid out,
        // so the match is polled. The one-element array carries the matched row out of the lambda,
        // which may capture only effectively final locals.
        RecyclerView rv = (RecyclerView) main.findViewById(list);
        View[] row = new View[1];
        waitFor(() -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                View v = rv.getChildAt(i);
                if (name.equals(text(v, R.id.name))) {
                    row[0] = v;
                    return true;
                }
            }
            return false;
        });
        row[0].performClick();
        // The click may post work, such as loading a chosen town's villages, so the looper is
        // drained before the next pick.
        idle();
    }

    /** The area drawer (the toolbar's area label): a town, one of its villages, confirmed. */
    private void chooseVillage(String town, String village) throws Exception {
        // The toolbar's area label opens the right drawer that holds the town and village lists.
        main.findViewById(R.id.toolbar_ll_right).performClick();
        idle();
        pick(R.id.town_recycler_view, town);
        pick(R.id.village_recycler_view, village);
        // text_enter confirms the choice and closes the drawer.
        main.findViewById(R.id.text_enter).performClick();
        idle();
    }

    /** The area drawer: one entry of a list, confirmed. */
    private void choose(int list, String name) throws Exception {
        // Unlike chooseVillage, this picks one entry from any one list, such as the county list's
        // city entry.
        main.findViewById(R.id.toolbar_ll_right).performClick();
        idle();
        pick(list, name);
        main.findViewById(R.id.text_enter).performClick();
        idle();
    }

    private ListView projects() {
        // The pull-to-refresh view wraps a plain ListView, which holds the rows and the header.
        return ((PullToRefreshListView) main.findViewById(R.id.project_content)).getRefreshableView();
    }

    private int rows() {
        return rowCount(projects());
    }

    /**
     * Adapter positions count header views, so row i is read at i plus the header count; with one
     * header, row(0) asks position 1. The result is name, area and progress joined by single
     * spaces.
     */
    private String row(int i) {
        ListView list = projects();
        View v = list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
        return ((TextView) v.findViewById(R.id.project_adapter_name)).getText() + " "
                + ((TextView) v.findViewById(R.id.project_adapter_diqu_belong)).getText() + " "
                + ((TextView) v.findViewById(R.id.project_adapter_schedule)).getText();
    }

    @Test
    public void theAreaFilterLabelsTheChosenVillageAndTheOpenListReloadsForIt() throws Exception {
        openCounty();
        clickGroup("扶贫项目");
        // The first page shows 20 of the county's projects.
        waitFor(() -> rows() == 20);

        chooseVillage("东风镇", "李家村");

        // The label joins county, town and village with '>'.
        assertEquals("滨城区>东风镇>李家村", text(R.id.text_diqu));
        assertTrue(!((DrawerLayout) main.findViewById(R.id.draw)).isDrawerOpen(Gravity.RIGHT));
        // The open project list reloads for the village and shrinks from 20 rows to 5.
        waitFor(() -> rows() == 5);
        assertEquals("滨州市滨城区东风镇李家村", text(R.id.project_diqu));
        assertEquals("李家村冬枣种植 滨城区东风镇李家村 90%", row(0));
    }

    @Test
    public void theWholeCityChosenAfterATownListsTheCitysProjects() throws Exception {
        // Uses a city login, so the county list includes the city entry.
        open("371600000000");
        choose(R.id.town_recycler_view, "东风镇");
        choose(R.id.county_recycler_view, "滨州市"); // the city entry: no town, no village

        clickGroup("扶贫项目");
        waitFor(() -> rows() == 20); // a page of the city's 24, not 东风镇's 11
        // Asserting again after pending answers land checks that no late answer, such as one for
        // 东风镇, changes the page.
        letAnswersLand();
        assertEquals(20, rows());
    }

    @Test
    public void listsOpenedAfterAnAreaChoiceShowEachRowOnce() throws Exception {
        openCounty();
        chooseVillage("东风镇", "张家村");

        clickGroup("扶贫对象");
        ObjectsFragment objects = (ObjectsFragment) shown();
        // The tab fragments and their list views are created later than ObjectsFragment itself, so
        // both are polled before use.
        waitFor(() -> !objects.mFragments.isEmpty()
                && ((ObjectFragment) objects.mFragments.get(0)).mPullRefreshListView != null);
        ListView people = ((ObjectFragment) objects.mFragments.get(0)).mPullRefreshListView.getRefreshableView();
        waitFor(() -> rowCount(people) == 3);
        letAnswersLand();
        assertEquals(3, rowCount(people)); // 张家村's 张大山, 刘桂芬, 张秀兰

        clickGroup("扶贫项目");
        // After the area choice the project list must settle at 7 rows; the repeat assertion after
        // pending answers land shows that no answer adds its rows a second time.
        waitFor(() -> rows() == 7);
        letAnswersLand();
        assertEquals(7, rows());
    }

    @Test
    public void aRefusedAreaListShowsTheAppsMessage() throws Exception {
        // no towns in the data: getTowns refuses
        for (Iterator<JsonElement> it = server.data().list("areas").iterator(); it.hasNext(); ) {
            // Removing through the iterator lets entries be dropped while the list is being
            // walked.
            if (backend.Data.level(it.next().getAsJsonObject().get("code").getAsString()) == 3) {
                it.remove();
            }
        }
        openCounty();
        String message = main.getString(R.string.request_data_fail);
        // The screen shows the app's own failure message for the refused request.
        waitForToast(message);
        // A refused list leaves the screen open.
        assertTrue(!main.isFinishing());
        // with no lists to choose from, the filter's 确定 chooses nothing
        main.findViewById(R.id.text_enter).performClick();
        // Confirming with empty lists must post no sticky SearchDataEvent.
        assertNull(EventBus.getDefault().getStickyEvent(SearchDataEvent.class));
    }

    @Test
    public void leavingBeforeTheAreaListsLandIsQuiet() throws Exception {
        // Not done through open, because the activity must be built and destroyed while the
        // server's data lock is held.
        logIn("371602000000");
        grantMainPermissions();
        synchronized (server.data()) { // the back end answers once the user has left
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            controller.pause().stop().destroy(); // the user leaves at once, the filter's lists still on their way
        }
        // Cleared so closeMain does not pause, stop and destroy an activity already destroyed.
        controller = null;
        // Waits two seconds of wall time so late answers reach the destroyed screen; the test
        // passes if nothing throws meanwhile.
        long end = System.currentTimeMillis() + 2000; // they land meanwhile
        waitFor(() -> System.currentTimeMillis() > end);
    }

    // ---- the projects of an area ----

    private void pull(boolean up) {
        // Simulates a real drag on the pull-to-refresh view: up loads the next page and down
        // refreshes from the top.
        PullToRefreshListView view = (PullToRefreshListView) main.findViewById(R.id.project_content);
        ListView list = view.getRefreshableView();
        if (up) {
            list.setSelection(list.getCount() - 2); // the last row (the footer can't be selected)
        } else {
            // Capped at 50 half-height scrolls, so the loop ends even if the list never reaches
            // its first position.
            for (int i = 0; i < 50 && list.getFirstVisiblePosition() > 0; i++) {
                list.scrollListBy(-view.getHeight() / 2); // back to the top, header included
            }
        }
        idle();
        float x = view.getWidth() / 2f;
        // The drag starts 10 px inside the edge it moves away from: near the bottom for a pull up,
        // near the top for a pull down.
        float y = up ? view.getHeight() - 10 : 10;
        // Three moves of 100 px each: a pull up on an 800 px view goes from y 790 to 490, and the
        // up event lands at that final point.
        float step = up ? -100 : 100;
        // Event times are 20 ms apart from one base time, with the up event 100 ms after the down.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 3; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + step * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + step * 3, 0));
    }

    @Test
    public void projectsPageByPullUpRefreshByPullDownAndOpenTheirDetails() throws Exception {
        openCounty();
        clickGroup("扶贫项目");
        assertEquals("扶贫项目", text(R.id.toolbar_text));
        waitFor(() -> rows() == 20);
        assertEquals("张家村蔬菜大棚 滨城区东风镇张家村 100%", row(0));

        pull(true);
        // The second page adds the remaining 2 projects, so there are 22 in all.
        waitFor(() -> rows() == 22);
        assertEquals("张家村光伏扶贫电站 滨城区东风镇张家村 已并网发电", row(21));
        pull(true);
        // A third page is empty: the screen shows 暂无数据 and keeps the 22 rows.
        waitForToast("暂无数据");
        assertEquals(22, rows());

        ListView list = projects();
        // Row 21 is shifted by the header count to get its adapter position, as in row().
        int last = 21 + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(last, null, list), last, 0);
        Intent detail = next();
        assertEquals(ProjectItemActivity.class.getName(), detail.getComponent().getClassName());
        // The clicked project's id, "701", is passed to ProjectItemActivity.
        assertEquals("701", detail.getStringExtra("id"));
        ProjectItemActivity item = Robolectric.buildActivity(ProjectItemActivity.class, detail).setup().get();
        ListView timeline = (ListView) item.findViewById(R.id.list_view);
        waitFor(() -> timeline.getAdapter() != null); // its rows are ProjectItemActivityTest's
        assertEquals("项目名称 : 张家村光伏扶贫电站", ((TextView) timeline.getAdapter().getView(0, null, timeline)
                .findViewById(R.id.textview)).getText().toString());

        pull(false);
        // Pulling down reloads from the first page, back to 20 rows.
        waitFor(() -> rows() == 20);
    }

    // ---- the back key ----

    @Test
    public void backLeavesAMapLevelFirstThenAsksToExit() throws Exception {
        openCounty();
        clickGroup("扶贫地图");
        // The map group shows a HelpPeopleCountFragment, whose country field tracks the level
        // being shown.
        HelpPeopleCountFragment map = (HelpPeopleCountFragment) shown();
        // the county user's map opens at the county's level
        waitFor(() -> "滨城区".equals(map.country));

        // The first back press leaves the county level and clears country to "" without asking to
        // exit.
        main.onBackPressed();
        idle();
        assertEquals("", map.country);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With no map level left to leave, back opens the exit dialog.
        main.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出？", shadowOf(exit).getMessage().toString());
        // Confirming the dialog finishes MainActivity.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }
}
