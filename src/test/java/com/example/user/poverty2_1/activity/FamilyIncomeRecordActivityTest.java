/*
 * Checks FamilyIncomeRecordActivity's two tabs for a household. 年度收入 shows yearly totals in a
 * RecyclerView, and 收入流水 shows the payment stream in a pull-to-refresh list. Both follow the year
 * spinner, so picking another year reloads both. yearRows binds every adapter position into a
 * fresh holder and reads key=value, and text reads a stream row offset past the list's header
 * views. The first test follows paging, a year change and a failing refresh; the second rebinds
 * reused views to check that no field carries over from the previous record.
 */
package com.example.user.poverty2_1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.user.poverty2_1.BackendTest;
import com.example.user.poverty2_1.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** FamilyInfofragment's 收入记录 → FamilyIncomeRecordActivity {HuZhuID}: 收入流水 paged, 年度收入, the year picker. */
@RunWith(RobolectricTestRunner.class)
public class FamilyIncomeRecordActivityTest extends BackendTest {

    @Test
    public void theIncomeStreamPagesAndTheYearIncomeFollowsTheYearPicker() throws Exception {
        logIn("371602000000");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FamilyIncomeRecordActivity.class);
        i.putExtra("HuZhuID", "hu0001");
        FamilyIncomeRecordActivity a = Robolectric.buildActivity(FamilyIncomeRecordActivity.class, i).setup().get();
        Spinner years = a.findViewById(R.id.spinner);
        assertEquals("2025", years.getSelectedItem()); // the year before this one (2026 here)

        // 年度收入 (the tab it opens on) of 2025: twelve 低保金 of 280 and two 产业分红 of 600
        waitFor(() -> yearRows(a).size() == 5);
        // The totals add up: 12 × 280 = 3360 and 2 × 600 = 1200 give 4560, and 4560 over 2 people
        // is 2280 per head.
        assertEquals(List.of("家庭年收入（元）=4560", "低保金=3360", "产业分红=1200", "家庭人口（人）=2", "人均收入（元）=2280"),
                yearRows(a));

        // 收入流水: a page of ten newest first, then the last four on a pull-up
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(0).select();
        // The stream lives in the first tab's fragment; the ListView inside the pull-to-refresh
        // wrapper is the one that holds the rows.
        PullToRefreshListView pull = a.familyIncomeSequenceFragment.getView().findViewById(R.id.pull_to_refresh_listview);
        ListView stream = pull.getRefreshableView();
        waitFor(() -> rowCount(stream) == 11); // the title row + 10
        // Newest first: the first record after the title row is the year's last payment, 600 on
        // 25-12-31.
        assertEquals("25-12-31", text(stream, 1, R.id.time));
        assertEquals("600元", text(stream, 1, R.id.count));
        stream.setSelection(stream.getCount() - 1 - stream.getFooterViewsCount()); // the last row
        // The drag counts as a pull-up only once the end of the list is on screen, hence the wait
        // for the last position to be visible.
        waitFor(() -> stream.getLastVisiblePosition() == stream.getCount() - 1);
        // An upward drag, from 400 to 50, asks for the next page.
        drag(pull, 400, 50);
        // Ten plus the remaining four gives the fourteen 2025 payments (12 + 2), 15 rows with the
        // title, and the oldest, 25-01-15, comes last.
        waitFor(() -> rowCount(stream) == 15);
        assertEquals("25-01-15", text(stream, 14, R.id.time));

        years.setSelection(8); // 2024
        // The year spinner reloads both tabs: 2024's total is 3620, and its stream holds five
        // records, six rows with the title.
        waitFor(() -> yearRows(a).size() == 5 && yearRows(a).get(0).equals("家庭年收入（元）=3620"));
        waitFor(() -> rowCount(stream) == 6);
        assertEquals("24-12-31", text(stream, 1, R.id.time));
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(1).select();
        RecyclerView rv = a.familyIncomeYearFragment.getView().findViewById(R.id.recycler_view);
        // The holder exists only after the RecyclerView has laid out, which follows selecting its
        // tab.
        waitFor(() -> rv.findViewHolderForAdapterPosition(1) != null);
        // the four 低保金 payments of 2024 under their line
        ViewGroup payments = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.child_content);
        assertEquals(4, payments.getChildCount());

        // a pull-down that fails (no network) says so and ends its refreshing
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(0).select();
        // A pull-down starts only with the list at its top, so the first position must be visible
        // before dragging.
        stream.setSelection(0);
        waitFor(() -> stream.getFirstVisiblePosition() == 0);
        // The network is restored in finally, so a failing assertion doesn't leave the later steps
        // and tests offline.
        cutTheNetwork();
        try {
            drag(pull, 50, 400);
            // The first child of position 0 is the refreshing indicator: visible while the request
            // runs, gone once the failure toast has shown.
            View refreshing = ((ViewGroup) stream.getAdapter().getView(0, null, stream)).getChildAt(0);
            assertEquals(View.VISIBLE, refreshing.getVisibility());
            waitForToast("请求失败");
            assertEquals(View.GONE, refreshing.getVisibility());
        } finally {
            reconnect();
        }
    }

    @Test
    public void aReusedRowShowsOnlyItsOwnRecord() throws Exception {
        logIn("371602000000");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FamilyIncomeRecordActivity.class);
        i.putExtra("HuZhuID", "hu0002");
        FamilyIncomeRecordActivity a = Robolectric.buildActivity(FamilyIncomeRecordActivity.class, i).setup().get();

        // 年度收入 of 2025: 残疾人补贴 with its two payments, 实物救助 (in kind) with one, then lines without parts;
        // one holder bound to each in turn, as the list rebinds a holder scrolled off
        waitFor(() -> yearRows(a).size() == 5);
        // One holder is rebound to positions 1, 2 and 3, so each bind must reset the parts
        // container the previous bind filled.
        RecyclerView rv = a.familyIncomeYearFragment.getView().findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder h = adapter.onCreateViewHolder(rv, adapter.getItemViewType(1));
        ViewGroup parts = h.itemView.findViewById(R.id.child_content);
        adapter.onBindViewHolder(h, 1);
        // Position 1, 残疾人补贴, fills two part views, and rebinding to position 2 must replace them
        // with its single one.
        assertEquals(2, parts.getChildCount());
        adapter.onBindViewHolder(h, 2);
        assertEquals(1, parts.getChildCount());
        adapter.onBindViewHolder(h, 3);
        // A line with no parts hides the container rather than leaving the previous line's parts
        // showing.
        assertEquals(View.GONE, parts.getVisibility());

        // 收入流水, newest first: the in-kind help has no amount and no account, also in the row the payment showed
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(0).select();
        ListView stream = ((PullToRefreshListView) a.familyIncomeSequenceFragment.getView()
                .findViewById(R.id.pull_to_refresh_listview)).getRefreshableView();
        waitFor(() -> rowCount(stream) == 4); // the title row + 3
        // Header count + 2 is the third and oldest record, the 360 payment shown with its masked
        // account.
        View row = stream.getAdapter().getView(stream.getHeaderViewsCount() + 2, null, stream);
        assertEquals("360元", text(row, R.id.count));
        assertEquals("***5521", text(row, R.id.account));
        // Handing that row back as convertView for the in-kind record must return the same view,
        // with amount and account cleared to empty strings.
        assertSame(row, stream.getAdapter().getView(stream.getHeaderViewsCount() + 1, row, stream));
        assertEquals("25-12-20", text(row, R.id.time));
        assertEquals("", text(row, R.id.count));
        assertEquals("", text(row, R.id.account));
    }

    /**
     * Returns an empty list while the fragment's view or adapter is not yet there, so it can be
     * polled before loading finishes.
     */
    private static List<String> yearRows(FamilyIncomeRecordActivity a) {
        List<String> out = new ArrayList<>();
        View root = a.familyIncomeYearFragment.getView();
        RecyclerView rv = root == null ? null : (RecyclerView) root.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = rv == null ? null : rv.getAdapter();
        for (int n = 0; adapter != null && n < adapter.getItemCount(); n++) {
            RecyclerView.ViewHolder h = adapter.onCreateViewHolder(rv, adapter.getItemViewType(n));
            adapter.onBindViewHolder(h, n);
            out.add(((TextView) h.itemView.findViewById(R.id.key)).getText() + "="
                    + ((TextView) h.itemView.findViewById(R.id.value)).getText());
        }
        return out;
    }

    /**
     * Row numbers count from the first row after the header views, so index 1 is the first record
     * below the title row.
     */
    private static String text(ListView list, int row, int id) {
        return text(list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list), id);
    }
}
