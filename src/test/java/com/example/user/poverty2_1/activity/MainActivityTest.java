package com.example.user.poverty2_1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.bc.utils.MLAppDiskCache;

import com.example.user.poverty2_1.AppDriver;
import com.example.user.poverty2_1.BackendTest;
import com.example.user.poverty2_1.HttpConst;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.PeopleHelpFragment;
import com.example.user.poverty2_1.model.LeftMenuInfo;
import com.example.user.poverty2_1.model.UserInfo;
import com.example.user.poverty2_1.hu.TongjiActivity;
import com.example.user.poverty2_1.office.OfficeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's left menu, served by the back end (floatSidePulls), for a county user (userType 1). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends BackendTest {

    private MainActivity main;
    private ExpandableListView menu;

    @Before
    public void openMain() throws Exception {
        // as StartActivity.setUser keeps the county user 371602000000 (group "2") after login
        UserInfo user = new UserInfo();
        user.name = "371602000000";
        user.pwd = "123456";
        user.mid = "102";
        user.mark = "1";
        user.user = "滨城区";
        user.pid = "371600000000";
        user.pcode = "371602000000";
        user.pname = "滨城区";
        user.group = "2";
        MLAppDiskCache.setUser(user);
        HttpConst.userType = 1;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu = (ExpandableListView) main.findViewById(R.id.id_lv_left_menu);
        waitFor(() -> menu.getExpandableListAdapter() != null);
    }

    private int group(String name) {
        ExpandableListAdapter a = menu.getExpandableListAdapter();
        for (int i = 0; i < a.getGroupCount(); i++) {
            if (((LeftMenuInfo) a.getGroup(i)).name.equals(name)) {
                return i;
            }
        }
        throw new AssertionError("no menu group " + name);
    }

    private String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void povertyObjectsGroupShowsItsChildren() {
        ExpandableListAdapter a = menu.getExpandableListAdapter();
        int g = group("扶贫对象");
        assertEquals("扶贫对象", text(a.getGroupView(g, true, null, menu), R.id.item_group_text));
        assertEquals(4, a.getChildrenCount(g));
        assertEquals("2016年贫困对象", text(a.getChildView(g, 0, false, null, menu), R.id.item_child_text));
        assertEquals("2017年扶贫地图", text(a.getChildView(g, 3, true, null, menu), R.id.item_child_text));
    }

    @Test
    public void helpSubjectsGroupOpensPeopleHelpFragment() throws Exception {
        int g = group("扶贫主体");
        int flat = menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g));
        menu.performItemClick(menu.getExpandableListAdapter().getGroupView(g, true, null, menu), flat, g);

        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame_main) instanceof PeopleHelpFragment);
        assertEquals("扶贫主体", ((TextView) main.findViewById(R.id.toolbar_text)).getText().toString());
    }

    private Activity open(String group) throws Exception {
        int g = group(group);
        int flat = menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g));
        menu.performItemClick(menu.getExpandableListAdapter().getGroupView(g, true, null, menu), flat, g);
        return AppDriver.next(5000);
    }

    @Test
    public void officeAndStatisticsGroupsOpenTheirScreens() throws Exception {
        Activity office = open("扶贫办公");
        assertTrue(office instanceof OfficeActivity);
        java.util.ArrayList<android.view.View> rows = new java.util.ArrayList<>();
        waitFor(() -> {
            office.getWindow().getDecorView().findViewsWithText(rows, "5月4日副主任到高新区调研0",
                    android.view.View.FIND_VIEWS_WITH_TEXT);
            return !rows.isEmpty();
        });
        assertTrue(open("扶贫统计") instanceof TongjiActivity);
    }
}
