/*
 * Checks the poverty map fragment that MapHost builds: area markers with their figure windows,
 * drilling down from the city through a county and a town to a village's households, and going
 * back up by btn_back or the back key. Each test makes a fresh MapHost for an account at a given
 * level, and closeMap tears it down afterwards. Markers load asynchronously, so every step waits
 * for the expected marker names before it checks anything. The tests also cover the spinner and
 * the toast when a request fails, and a second data set that changes the figures a window shows.
 */
package com.example.user.poverty2_1.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.example.user.poverty2_1.BackendTest;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.activity.HuListActivity;
import com.example.user.poverty2_1.activity.InfoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The poverty map (left menu 扶贫地图), its drill-down, households and data sets. */
@RunWith(RobolectricTestRunner.class)
public class HelpPeopleCountFragmentTest extends BackendTest {

    private MapHost host;

    @After
    public void closeMap() {
        // Destroys the hosting activity and drops the sticky events, so the next test's map does
        // not start from this test's URL event.
        host.close();
    }

    @Test
    public void theCityMapShowsACountyMarkerWithItsFiguresThenDrillsDownToItAndComesBackUp() throws Exception {
        // The city account, so the top level shows the city's two counties.
        host = new MapHost("371600000000");
        waitFor(() -> host.markers().size() == 2);
        assertEquals(Arrays.asList("滨城区", "惠民县"), host.markers());

        ViewGroup window = host.openWindow("滨城区");
        String figures = text(window, R.id.map_pop_textView);
        // Household counts by family size add up to the total: 1 + 2 + 0 = 3.
        assertTrue(figures, figures.startsWith("地区：滨城区\n代码：371602000000\n户数：3\n1口之家：1\n2口之家：2\n3口之家：0"));
        // A county's window offers the step down to towns; a village's window instead offers
        // "到户级".
        assertEquals("到镇级", text(window, R.id.map_pop_btn));
        // Tapping the window's body drills into that area and replaces the markers.
        window.findViewById(R.id.map_pop_rel).performClick();

        waitFor(() -> host.markers().equals(Arrays.asList("东风镇", "杨柳镇")));
        assertEquals("滨城区", host.text(R.id.text_diqu));
        assertTrue(text(host.openWindow("东风镇"), R.id.map_pop_textView).contains("户数：3"));
        View back = host.activity.findViewById(R.id.btn_back);
        assertEquals(View.VISIBLE, back.getVisibility());

        back.performClick();
        waitFor(() -> host.markers().equals(Arrays.asList("滨城区", "惠民县")));
        // At the top level the breadcrumb falls back to the administration-division label instead
        // of an area name.
        assertEquals(host.activity.getString(R.string.administration_division), host.text(R.id.text_diqu));
    }

    @Test
    public void aVillageShowsItsHouseholdsWhichOpenTheirRecords() throws Exception {
        // A county account opens on its own towns, one level below the city.
        host = new MapHost("371602000000");
        waitFor(() -> host.markers().equals(Arrays.asList("东风镇", "杨柳镇")));
        host.openWindow("东风镇").findViewById(R.id.map_pop_rel).performClick();
        waitFor(() -> host.markers().equals(Arrays.asList("张家村", "李家村")));
        ViewGroup village = host.openWindow("张家村");
        assertEquals("到户级", text(village, R.id.map_pop_btn));
        village.findViewById(R.id.map_pop_rel).performClick();

        waitFor(() -> host.markers().equals(Arrays.asList("张大山", "张秀兰")));
        // Household markers have no size until layout has run, hence the wait on width before the
        // bounds check.
        for (int k = 0; k < 2; k++) { // drawn inside the map
            View m = host.map().getChildAt(k);
            waitFor(() -> m.getWidth() > 0);
            assertTrue(m.getLeft() >= 0 && m.getTop() >= 0 && m.getRight() <= host.map().getWidth()
                    && m.getBottom() <= host.map().getHeight());
        }
        // Tapping a household's window, not its marker, opens its record with its guid and the
        // FAMILY type.
        host.openWindow("张秀兰").performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("hu0002", detail.getStringExtra("guid"));
        assertEquals(InfoDetailActivity.DataType.FAMILY, detail.getSerializableExtra("currentType"));

        // The list button hands over the code of the village whose households are shown.
        host.activity.findViewById(R.id.btn_list).performClick();
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HuListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("371602001001", list.getStringExtra("code"));

        // the back key, as MainActivity.onBackPressed hands it to the map
        host.fragment.onBackPressed();
        // The back key goes up one level, from households to the town's villages.
        waitFor(() -> host.markers().equals(Arrays.asList("张家村", "李家村")));
        assertEquals("滨城区>东风镇", host.text(R.id.text_diqu));

        // back on the map (from a household's record, say): it stays at the level the back key left it at
        host.controller.pause().resume();
        // After pause and resume the fragment loads again; the spinner going away marks that
        // reload as finished.
        View bar = host.activity.findViewById(R.id.fragment_help_progressBar);
        waitFor(() -> bar.getVisibility() == View.GONE);
        assertEquals(Arrays.asList("张家村", "李家村"), host.markers());
    }

    @Test
    public void aVillageUserOpensOnItsHouseholdsAndGoesBackUp() throws Exception {
        // A village account opens straight on its households, with the back button already
        // visible.
        host = new MapHost("371602001001");
        waitFor(() -> host.markers().equals(Arrays.asList("张大山", "张秀兰")));
        View back = host.activity.findViewById(R.id.btn_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        // From a village user's households, back leads to the city's counties.
        waitFor(() -> host.markers().equals(Arrays.asList("滨城区", "惠民县")));
    }

    @Test
    public void aFailedRequestHidesTheSpinnerAndSaysSo() throws Exception {
        host = new MapHost("371602000000");
        waitFor(() -> host.markers().equals(Arrays.asList("东风镇", "杨柳镇")));
        host.openWindow("东风镇").findViewById(R.id.map_pop_rel).performClick();
        waitFor(() -> host.markers().equals(Arrays.asList("张家村", "李家村")));
        View bar = host.activity.findViewById(R.id.fragment_help_progressBar);
        String error = host.activity.getString(R.string.net_work_error);
        // From here every request fails; reconnecting in finally restores the network for later
        // tests.
        cutTheNetwork();
        try {
            // the households of a village
            host.openWindow("张家村").findViewById(R.id.map_pop_rel).performClick();
            // The spinner shows as soon as the request starts, before its failure comes back.
            assertEquals(View.VISIBLE, bar.getVisibility());
            waitFor(() -> bar.getVisibility() == View.GONE);
            assertTrue(ShadowToast.showedToast(error));
            // the statistics of the level above (the back key)
            int toasts = ShadowToast.shownToastCount();
            // Going back requests the statistics of the level above, which fail the same way.
            host.fragment.onBackPressed();
            assertEquals(View.VISIBLE, bar.getVisibility());
            waitFor(() -> bar.getVisibility() == View.GONE);
            // Exactly one new toast shows that the failure was reported once.
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals(error, ShadowToast.getTextOfLatestToast());
        } finally {
            reconnect();
        }
    }

    @Test
    public void anotherDataSetRedrawsTheMarkersWithItsFigures() throws Exception {
        host = new MapHost("371600000000");
        waitFor(() -> host.markers().size() == 2);
        // btn_choose opens a popup whose expandable list holds the data sets.
        host.activity.findViewById(R.id.btn_choose).performClick();
        ExpandableListView sets = (ExpandableListView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.list_data);
        sets.expandGroup(1);
        // Turns group 1, child 0 into the flat position that the adapter and performItemClick use.
        int child = sets.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0));
        sets.performItemClick(sets.getAdapter().getView(child, null, sets), child, 0);

        // The button takes the name of the chosen set.
        assertEquals("基本情况", ((android.widget.Button) host.activity.findViewById(R.id.btn_choose)).getText().toString());
        waitFor(() -> host.activity.findViewById(R.id.fragment_help_progressBar).getVisibility() == View.GONE);
        String figures = text(host.openWindow("滨城区"), R.id.map_pop_textView);
        // With this set the window shows head counts by sex instead of households by family size.
        assertTrue(figures, figures.contains("人数：5\n男性：3"));
    }
}
