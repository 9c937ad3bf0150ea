/*
 * Hosts DsFragment with type "3" and checks the post-count ranking it shows for the logged-in
 * user's area. It also checks how the ranking follows the scope and dates chosen on DfActivity.
 * The filter screen is built as a separate activity, and what it commits reaches the fragment
 * already hosted, which then reloads. Rows are adapter items formatted as "name：count条". Each test
 * destroys the host and clears sticky events afterwards.
 */
package com.example.user.poverty2_1.fragment.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.example.user.poverty2_1.BackendTest;
import com.example.user.poverty2_1.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The 排行榜 tab, a DsFragment hosted as DynamicFragment hosts it. */
@RunWith(RobolectricTestRunner.class)
public class DsFragmentTest extends BackendTest {

    /**
     * Destroys the host before dropping the sticky events, so the fragment can't receive a cleared
     * event while it still exists.
     */
    @After
    public void clearEvents() {
        host.destroy();
        EventBus.getDefault().removeAllStickyEvents();
    }

    private ActivityController<FragmentActivity> host;

    private ListView host() {
        DsFragment fragment = new DsFragment();
        fragment.type = "3";
        host = host(fragment);
        return (ListView) host.get().findViewById(R.id.list_rank);
    }

    @Test
    public void showsHowManyDynamicsEachTownOfTheUsersCountyPostedAndFollowsTheFilterOfDfActivity() throws Exception {
        logIn("371602000000");
        ListView list = host();
        // A county user's ranking lists its two towns.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("东风镇：9条", list.getAdapter().getItem(0));
        assertEquals("杨柳镇：5条", list.getAdapter().getItem(1));
        assertEquals("滨城区乡镇动态排行", text(host.get(), R.id.text_scope));

        ActivityController<DfActivity> filterScreen = Robolectric.buildActivity(DfActivity.class).setup();
        filterScreen.get().findViewById(R.id.ll_start).performClick();
        // Idling the main looper lets the click open the start-date dialog.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog must survive recreation, so later steps work on the restored activity and its
        // dialog.
        filterScreen.recreate(); // the phone turns while the start date dialog is open
        DfActivity filter = filterScreen.get();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog start = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from zero, so 9 is October; the date label shows "2025-10-1" without zero
        // padding.
        start.updateDate(2025, 9, 1);
        start.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2025-10-1", text(filter, R.id.Start_Time));
        filter.findViewById(R.id.Inner).performClick();
        filter.findViewById(R.id.Street).performClick(); // the one scope a county user has stays chosen
        filter.findViewById(R.id.text_enter).performClick();
        // Confirming the filter finishes DfActivity.
        assertTrue(filter.isFinishing());

        // each town, then its villages
        waitFor(() -> list.getAdapter().getCount() == 6);
        assertEquals("东风镇：9条", list.getAdapter().getItem(0));
        assertEquals("东风镇·张家村：6条", list.getAdapter().getItem(1));
        assertEquals("杨柳镇·王庄村：2条", list.getAdapter().getItem(4));
    }

    @Test
    public void theCityRanksItsCountiesAndDfActivityOffersTheTowns() throws Exception {
        // The city account ranks its counties.
        logIn("371600000000");
        ListView list = host();
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("滨城区：17条", list.getAdapter().getItem(0));
        assertEquals("滨州市县区动态排行", text(host.get(), R.id.text_scope));

        DfActivity filter = Robolectric.buildActivity(DfActivity.class).setup().get();
        // Only a user above county level is offered the county scope.
        assertEquals(View.VISIBLE, filter.findViewById(R.id.County).getVisibility());
        filter.findViewById(R.id.Street).performClick();
        filter.findViewById(R.id.text_enter).performClick();
        waitFor(() -> list.getAdapter().getCount() == 4);
        // The town scope lists every town, including 石桥镇 with no posts.
        assertEquals("石桥镇：0条", list.getAdapter().getItem(3));
    }
}
