/*
 * Hosts PeopleHelpFragment in a plain activity, logs in as the 滨城区 account and then posts the
 * sticky help URL event, as MainActivity does for the left menu's 扶贫主体 entry. The list is loaded
 * from the back end for the user's area. Tapping a row starts InfoDetailActivity for that
 * household. Posting an area choice reloads the list and the area label for the chosen village.
 * Each test closes the activity and clears sticky events, so a later test does not receive this
 * test's events.
 */
package com.example.user.poverty2_1.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.example.user.poverty2_1.BackendTest;
import com.example.user.poverty2_1.EventArgs.UrlEventargHelp;
import com.example.user.poverty2_1.HttpConst;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.activity.InfoDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 扶贫主体 (left menu id 5), hosted and fed as MainActivity does: replace into a frame, then the sticky menu URL. */
@RunWith(RobolectricTestRunner.class)
public class PeopleHelpFragmentTest extends BackendTest {

    /** The URL the left menu's id-5 entry carries. */
    static final String URL = HttpConst.API_DEFAULT_HOST + "api.php?app=api&mod=PostVerTwo&act=getAreaHelps";

    /**
     * Created fresh before each test and closed after it.
     */
    private ActivityController<FragmentActivity> host;
    private FragmentActivity activity;
    private ListView list;

    @Before
    public void openMenuEntry() {
        // The login must come before hosting, since the fragment loads for the user's area.
        logIn("371602000000");
        host = host(new PeopleHelpFragment());
        activity = host.get();
        // Posted after the fragment is hosted; the list starts loading only once this URL arrives.
        EventBus.getDefault().postSticky(new UrlEventargHelp(URL));
        // The pull-to-refresh view wraps a plain ListView; its adapter counts header views ahead
        // of the data rows.
        list = ((PullToRefreshListView) activity.findViewById(R.id.people_help_list)).getRefreshableView();
    }

    @After
    public void clearEvents() {
        host.pause().stop().destroy();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Skips the header views and joins the row's name, address and phone with single spaces, so
     * one string compares a whole row.
     */
    private String row(int i) {
        android.view.View v = list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
        return ((TextView) v.findViewById(R.id.people_help_name)).getText() + " "
                + ((TextView) v.findViewById(R.id.people_help_address)).getText() + " "
                + ((TextView) v.findViewById(R.id.people_help_tel)).getText();
    }

    @Test
    public void showsTheHelpedHouseholdsOfTheUsersAreaAndOpensOne() throws Exception {
        waitFor(() -> rowCount(list) == 2);
        assertEquals("张大山 滨城区东风镇张家村 13905431001", row(0));
        assertEquals("张秀兰 滨城区东风镇张家村 13905431002", row(1));
        assertEquals("滨城区", text(activity, R.id.people_help_diqu));

        // The second data row sits one place after the header views.
        int second = 1 + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(second, null, list), second, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("hu0002", next.getStringExtra("HuZhuID"));
        assertEquals(InfoDetailActivity.DataType.FAMILY, next.getSerializableExtra("currentType"));
    }

    @Test
    public void theAreaFilterReloadsForTheChosenVillage() throws Exception {
        waitFor(() -> rowCount(list) == 2);
        // Choosing 李家村 through its county, town and village codes reloads the list for that
        // village alone.
        EventBus.getDefault().postSticky(place("371602000000", "滨城区", "371602001000", "东风镇", "371602001002", "李家村"));
        waitFor(() -> rowCount(list) == 0);
        // The area label spells out the full path, starting at the city.
        assertEquals("滨州市滨城区东风镇李家村",
                text(activity, R.id.people_help_diqu));
        // An empty result gives the 暂无数据 toast instead of an error.
        assertTrue(ShadowToast.showedToast("暂无数据"));
    }
}
