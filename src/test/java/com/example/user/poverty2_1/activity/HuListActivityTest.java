/*
 * Drills the map down from the district to the village 张家村 through marker windows. It then opens
 * HuListActivity from the list button, using the intent the map recorded. The test checks the
 * breadcrumb, the totals and each household's name and ID card number. It also checks that a row
 * click passes the household's id as both guid and HuZhuID. closeMap closes the map host after the
 * test.
 */
package com.example.user.poverty2_1.activity;

import static org.junit.Assert.assertEquals;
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

import java.util.Arrays;

/** The map's list button at village level: the village's households with their totals. */
@RunWith(RobolectricTestRunner.class)
public class HuListActivityTest extends BackendTest {

    private MapHost host;

    @After
    public void closeMap() {
        host.close();
    }

    /**
     * Joins a freshly inflated row's name and number fields with one space.
     */
    private static String row(ListView list, int i) {
        View v = list.getAdapter().getView(i, null, list);
        return text(v, R.id.list_item_name) + " " + text(v, R.id.list_item_num);
    }

    @Test
    public void theHouseholdsOfAVillageWithTheirTotals() throws Exception {
        host = new MapHost("371602000000");
        // Each level's markers must be on the map before one of its windows can be opened: two
        // towns, then two villages, then two households.
        waitFor(() -> host.markers().size() == 2);
        host.openWindow("东风镇").findViewById(R.id.map_pop_rel).performClick();
        waitFor(() -> host.markers().equals(Arrays.asList("张家村", "李家村")));
        host.openWindow("张家村").findViewById(R.id.map_pop_rel).performClick();
        waitFor(() -> host.markers().equals(Arrays.asList("张大山", "张秀兰")));
        host.activity.findViewById(R.id.btn_list).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HuListActivity households = Robolectric.buildActivity(HuListActivity.class, intent).setup().get();

        ListView list = (ListView) households.findViewById(R.id.list_activity_lv);
        waitFor(() -> list.getAdapter() != null);
        View root = households.getWindow().getDecorView();
        assertEquals("滨州市--滨城区--东风镇--张家村", text(root, R.id.name));
        // Two households with 3 people between them, matching the two rows checked below.
        assertEquals("总户数：2户", text(root, R.id.hu_all_num));
        assertEquals("总人数：3人", text(root, R.id.ren_all_num));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("张大山 371602195503120017", row(list, 0));
        assertEquals("张秀兰 371602196208230024", row(list, 1));

        // Clicking position 1 opens the second household, hu0002.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent next = shadowOf(households).getNextStartedActivity();
        assertEquals(InfoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("hu0002", next.getStringExtra("guid"));
        assertEquals("hu0002", next.getStringExtra("HuZhuID"));
    }
}
