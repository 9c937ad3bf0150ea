/*
 * Starts at the map's list button, captures the intent it fires, builds ListActivity from that
 * intent and checks the title, column headers and one row per area. Then it follows a row click
 * into ListDetailActivity to check one area's figures. Each test sets the shared host, and
 * closeMap closes it after every test. An empty level is also covered: a toast, and no adapter on
 * the list.
 */
package com.example.user.poverty2_1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.example.user.poverty2_1.BackendTest;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.MapHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The map's list button: the level's areas with their two figures, then one area's full figures. */
@RunWith(RobolectricTestRunner.class)
public class ListActivityTest extends BackendTest {

    /**
     * Set by each test before anything else and closed in closeMap, so every test must assign it.
     */
    private MapHost host;

    @After
    public void closeMap() {
        host.close();
    }

    /**
     * Inflates the row fresh from the adapter (no convertView) and joins the two TextViews with
     * one space, so one assertion checks both columns, as in "东风镇 3".
     */
    private static String row(ListView list, int i, int left, int right) {
        View v = list.getAdapter().getView(i, null, list);
        return text(v, left) + " " + text(v, right);
    }

    @Test
    public void theTownsOfACountyThenOneTownsFigures() throws Exception {
        host = new MapHost("371602000000");
        // Both of the county's town markers must be placed before the list button is pressed; the
        // table that follows has the same two areas.
        waitFor(() -> host.markers().size() == 2);
        host.activity.findViewById(R.id.btn_list).performClick();
        // Robolectric records started activities instead of launching them, so the test takes the
        // intent and builds ListActivity with it itself.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ListActivity table = Robolectric.buildActivity(ListActivity.class, intent).setup().get();

        View root = table.getWindow().getDecorView();
        assertEquals("滨州市--滨城区", text(root, R.id.name));
        assertEquals("地区 户数", text(root, R.id.list_activity_key) + " "
                + text(root, R.id.list_activity_value));
        ListView list = (ListView) table.findViewById(R.id.list_activity_lv);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("东风镇 3", row(list, 0, R.id.list_item_name, R.id.list_item_num));
        assertEquals("杨柳镇 0", row(list, 1, R.id.list_item_name, R.id.list_item_num));

        // The item listener receives position 0 and id 0; ListDetailActivity is started from the
        // table activity, so its intent is read from that activity's shadow.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = shadowOf(table).getNextStartedActivity();
        ListDetailActivity detail = Robolectric.buildActivity(ListDetailActivity.class, next).setup().get();
        assertEquals("东风镇", text(detail.getWindow().getDecorView(), R.id.activity_listdetail_title));
        ListView figures = (ListView) detail.findViewById(R.id.activity_detail_lv);
        // Twelve figure rows; row 3 shows the label suffix "(基础数据)" next to row 0's plain one.
        assertEquals(12, figures.getAdapter().getCount());
        assertEquals("1口之家 1.0", row(figures, 0, R.id.activity_detail_tv_label, R.id.activity_detail_tv_info));
        assertEquals("2口之家(基础数据) 2.0", row(figures, 3, R.id.activity_detail_tv_label, R.id.activity_detail_tv_info));
    }

    @Test
    public void aTownWithoutVillagesSaysThereIsNoData() throws Exception {
        // A host opened directly at a town that has no villages, built from the server's data, so
        // no marker wait is needed.
        host = MapHost.atTownWithoutVillages(server.data(), "371602002000");
        host.activity.findViewById(R.id.btn_list).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ListActivity table = Robolectric.buildActivity(ListActivity.class, intent).setup().get();

        assertEquals("滨州市--滨城区--杨柳镇", text(table.getWindow().getDecorView(), R.id.name));
        assertTrue(ShadowToast.showedToast("暂无相关数据"));
        // On no data the list is left with no adapter at all, not with an empty one.
        assertNull(((ListView) table.findViewById(R.id.list_activity_lv)).getAdapter());
    }
}
