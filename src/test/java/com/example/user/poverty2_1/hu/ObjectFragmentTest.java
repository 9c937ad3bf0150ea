/*
 * Runs ObjectsFragment inside MainActivity and exercises its household and people tabs against the
 * backend data. `openObjects` logs in with the county code and adds nine households to one
 * village, so the county has twelve, which makes two pages. It then swaps the fragment into
 * MainActivity and waits until the pager has created its tab fragments, keeping the first two and
 * the households ListView in fields. The tests cover paging by pull-up, recovery from a pull-up
 * made with the network cut, and the filter wheels with both a reason chosen and a refused login.
 * They also cover the people tab's area event, its text filter and opening a person's detail.
 * `names` turns the data rows of a list into their name texts, which is what most assertions
 * compare.
 */
package com.example.user.poverty2_1.hu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import cn.ml.base.widget.citypop.ScrollerNumberPicker;

import com.example.user.poverty2_1.AppDriver;
import com.example.user.poverty2_1.BackendTest;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.activity.InfoDetailActivityTest;
import com.example.user.poverty2_1.activity.MainActivity;
import com.example.user.poverty2_1.fragment.dynamic.MLStrUtil;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** 扶贫对象 (left menu id 40): ObjectsFragment put into MainActivity's frame as its menu does, year "2". */
@RunWith(RobolectricTestRunner.class)
public class ObjectFragmentTest extends BackendTest {

    /**
     * Tab fragments 0 and 1 of the pager, set in `openObjects`; `list` is the inner ListView of
     * the households tab.
     */
    private ObjectFragment people;
    private ObjectFragment households;
    private ListView list;

    @Before
    public void openObjects() throws Exception {
        logIn("371602000000");
        // nine more households in 张家村, so that 滨城区 has twelve: a page of ten and one of two
        for (int n = 1; n <= 9; n++) {
            // Each added household gets a distinct guid and id card from n (1 to 9) and the same
            // village code, so the county's total rises from three to twelve.
            JsonObject h = new JsonObject();
            h.addProperty("guid", "hu01" + n);
            h.addProperty("name", "张家户" + n);
            h.addProperty("idcard", "37160219700101" + (1000 + n));
            h.addProperty("village", "371602001001");
            server.data().list("households").add(h);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ObjectsFragment objects = new ObjectsFragment();
        // The year is set before `replace`, so it is in place when the fragment is attached.
        objects.year = "2";
        main.replace(objects);
        // the tabs 贫困人口, 贫困户, 贫困村; the pager makes the first two
        waitFor(() -> objects.mFragments.size() == 3
                && ((ObjectFragment) objects.mFragments.get(1)).mPullRefreshListView != null);
        people = (ObjectFragment) objects.mFragments.get(0);
        households = (ObjectFragment) objects.mFragments.get(1);
        list = households.mPullRefreshListView.getRefreshableView();
    }

    @After
    public void clearEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    private List<String> names() {
        return names(list);
    }

    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        // Positions run from the header count up to the count less the footers, so only data rows
        // are read; each one gets a freshly built view.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            out.add(text(v, R.id.text_name));
        }
        return out;
    }

    @Test
    public void listsTheHouseholdsOfTheAreaLoadsPageTwoOnPullUpAndPageOneOnAnEmptyFilter() throws Exception {
        waitFor(() -> names().size() == 10);
        assertEquals("张大山", names().get(0));
        // The header count is the adapter position of the first data row, the same row whose name
        // was checked above.
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("滨城区东风镇张家村", text(first, R.id.text_add));

        // Selecting the last data row, then waiting until the footer's position is the last one
        // visible, leaves the list at its bottom before the drag.
        list.setSelection(list.getCount() - 1 - list.getFooterViewsCount()); // the last row
        waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1);
        drag(households.mPullRefreshListView, 400, 50);
        // Twelve names are the ten of page one and the two of page two, and the ninth added
        // household ends the list at index 11.
        waitFor(() -> names().size() == 12);
        assertEquals("张家户9", names().get(11));

        // the filter confirmed with nothing chosen lists the area again from its first page
        households.getView().findViewById(R.id.img_filter).performClick();
        // OK is pressed without moving any wheel, and the list goes back to ten rows instead of
        // keeping the twelve loaded so far.
        households.getView().findViewById(R.id.text_ok).performClick();
        waitFor(() -> names().size() == 10);
        assertEquals("张大山", names().get(0));
    }

    @Test
    public void aPullUpWithoutTheNetworkEndsItsIndicatorAndCanBeTriedAgain() throws Exception {
        waitFor(() -> names().size() == 10);
        // The loading indicator is taken from the footer view before the network is cut, so the
        // test can follow the visibility of that same view.
        View indicator = ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0); // 正在加载…
        list.setSelection(list.getCount() - 1 - list.getFooterViewsCount()); // the last row
        waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1);
        cutTheNetwork();
        // `reconnect` sits in `finally` so that a failed assertion inside does not leave the
        // network cut for the steps after it.
        try {
            drag(households.mPullRefreshListView, 400, 50);
            // The indicator is visible straight after the drag, and the failed request must end
            // with it set to GONE.
            assertEquals(View.VISIBLE, indicator.getVisibility());
            waitFor(() -> indicator.getVisibility() == View.GONE);
        } finally {
            reconnect();
        }
        // The same bottom position and drag a second time must now load page two, which shows the
        // failed pull-up left paging usable.
        list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
        waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1);
        drag(households.mPullRefreshListView, 400, 50);
        waitFor(() -> names().size() == 12);
        assertEquals("张家户9", names().get(11));
    }

    @Test
    public void theFilterWheelsKeepTheirOwnOptionsWhenTheServerRefusesTheLogin() throws Exception {
        waitFor(() -> names().size() == 10);
        // the password was changed on another phone: the server refuses the one kept here
        server.data().user("371602000000").addProperty("password", MLStrUtil.MD5("654321"));
        int asked = server.answered("203.0.113.1:801/api.php"); // optStandard, one per tab's wheels
        // A new ObjectsFragment makes its tabs ask for their wheel options again, this time under
        // a password the server no longer accepts.
        ObjectsFragment again = new ObjectsFragment();
        again.year = "2";
        ((MainActivity) households.getActivity()).replace(again);
        waitFor(() -> again.mFragments.size() == 3 && again.mFragments.get(1).getView() != null
                && server.answered("203.0.113.1:801/api.php") >= asked + 2);
        // Once at least two more requests have been answered, another 300 milliseconds pass so the
        // replies are handled before the wheel is read.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end); // the answers reach the wheels
        ScrollerNumberPicker reasons = again.mFragments.get(1).getView().findViewById(R.id.picker3);
        assertEquals(13, reasons.getListSize()); // 请选择 and the twelve reasons built in
    }

    @Test
    public void theFilterWheelsNarrowTheListToAReason() throws Exception {
        waitFor(() -> names().size() == 10);
        households.getView().findViewById(R.id.img_filter).performClick();
        ScrollerNumberPicker reasons = households.getView().findViewById(R.id.picker3);
        // 请选择 and the eleven reasons of the back end's dictionary
        waitFor(() -> reasons.getListSize() == 12);
        // One wheel row is taken as 2.4 times a 16sp size in pixels; the pixel value depends on
        // the display metrics, so it is computed here and not fixed.
        float row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                reasons.getResources().getDisplayMetrics()) * 2.4f;
        drag(reasons, 300, 300 - row); // one row down the wheel: 因病
        assertEquals("因病", reasons.getSelectedText().trim());
        households.getView().findViewById(R.id.text_ok).performClick();
        // Only one household in the county has this reason, so the confirmed filter narrows the
        // list to one row.
        waitFor(() -> names().size() == 1);
        assertEquals("张大山", names().get(0));
        // Confirming the choice also hides the picker container.
        assertEquals(View.GONE, households.getView().findViewById(R.id.citypicker).getVisibility());
    }

    @Test
    public void thePeopleTabListsFollowsTheAreaSearchesAndOpensAPerson() throws Exception {
        ListView rows = people.mPullRefreshListView.getRefreshableView();
        // Five people are listed for the whole county before any area event is posted.
        waitFor(() -> names(rows).size() == 5);
        assertEquals("[张大山, 刘桂芬, 张秀兰, 李长河, 李小军]", names(rows).toString());

        // the area drawer's choice, as LocationFilterFragment posts it
        EventBus.getDefault().postSticky(place("371602000000", "滨城区", "371602001000", "东风镇", "371602001001", "张家村"));
        // The sticky area event alone narrows the people tab to the three in the chosen village.
        waitFor(() -> names(rows).size() == 3);
        assertEquals("[张大山, 刘桂芬, 张秀兰]", names(rows).toString());

        ((EditText) people.getView().findViewById(R.id.et_filter)).setText("张");
        // Setting the text is enough to filter, with no search key pressed; only the two names
        // containing that character stay.
        waitFor(() -> names(rows).size() == 2);
        assertEquals("[张大山, 张秀兰]", names(rows).toString());

        // Header count plus one is the second data row, the second name in the filtered list;
        // `AppDriver.next` gives the activity this tap starts.
        rows.performItemClick(rows.getAdapter().getView(rows.getHeaderViewsCount() + 1, null, rows),
                rows.getHeaderViewsCount() + 1, 0);
        Activity person = AppDriver.next(5000);
        // the person's section comes with the detail's answer
        waitFor(() -> person.findViewById(R.id.listview) != null
                && ((ListView) person.findViewById(R.id.listview)).getAdapter() != null);
        // The detail rows include the tapped person's name, which confirms the second row's person
        // was opened.
        assertTrue(InfoDetailActivityTest.rows(person.findViewById(R.id.listview)).contains("姓名=张秀兰"));
    }
}
