/*
 * Exercises the difficult-needs list of household hu0001 for two logins: a town account and the
 * helper 13800000001. open builds the activity with the HuZhuID extra and then waits for the list
 * adapter. row inflates a fresh row from that adapter. The tests check which rows carry the solve
 * toggle and delete controls, and follow a need into its help-measure detail and a picture. They
 * also verify that toggling and deleting change the server's needs records.
 */
package com.example.user.poverty2_1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.ListView;

import com.example.user.poverty2_1.BackendTest;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.dynamic.Image1Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** FamilyInfofragment's 困难需求 row → DiffcultDemandListActivity {HuZhuID}: the needs, their measures, solve, delete. */
@RunWith(RobolectricTestRunner.class)
public class DiffcultDemandListActivityTest extends BackendTest {

    private DiffcultDemandListActivity open() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DiffcultDemandListActivity.class);
        i.putExtra("HuZhuID", "hu0001");
        DiffcultDemandListActivity a = Robolectric.buildActivity(DiffcultDemandListActivity.class, i).setup().get();
        // The adapter is set only after the needs have loaded, so rows can't be read before this
        // wait ends.
        waitFor(() -> list(a).getAdapter() != null);
        return a;
    }

    private static ListView list(DiffcultDemandListActivity a) {
        return a.findViewById(R.id.difficult_demand_list);
    }

    /**
     * Passing null as convertView inflates a new row on every call, so repeated calls return
     * distinct views; the reuse check passes an existing view instead.
     */
    private static View row(DiffcultDemandListActivity a, int i) {
        return list(a).getAdapter().getView(i, null, list(a));
    }

    @Test
    public void aNeedOpensWithItsHelpMeasuresAndPictures() throws Exception {
        logIn("371602000000");
        DiffcultDemandListActivity a = open();
        // hu0001 has three needs, and for a town login the first shows no delete controls.
        assertEquals(3, list(a).getAdapter().getCount());
        assertEquals("住房屋顶漏雨，需要危房改造", text(row(a, 0), R.id.difficult_demand_value));
        assertEquals("是", text(row(a, 0), R.id.solve_value));
        assertEquals(View.GONE, row(a, 0).findViewById(R.id.delete_layout).getVisibility());

        list(a).performItemClick(row(a, 0), 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        DiffcultDemandHelpMeasureDetialActivity d = Robolectric.buildActivity(DiffcultDemandHelpMeasureDetialActivity.class, next)
                .setup().get();
        ListView measures = d.findViewById(R.id.difficult_demand_list);
        // The detail list puts the need itself in a header row at position 0, so its two measures
        // sit at positions 1 and 2.
        waitFor(() -> measures.getAdapter() != null && measures.getAdapter().getCount() == 3); // header + 2
        assertEquals("住房屋顶漏雨，需要危房改造", text(d, R.id.difficult_demand_content));
        View first = measures.getAdapter().getView(1, null, measures);
        assertEquals("申请危房改造资金1.5万元，已开工", text(first, R.id.help_measures));
        GridView grid = first.findViewById(R.id.gird_view);
        assertEquals(2, grid.getAdapter().getCount());
        // Clicking the second picture (position 1) opens Image1Activity with currentItem "1", the
        // clicked index as a string.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent image = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Image1Activity.class.getName(), image.getComponent().getClassName());
        assertEquals("1", image.getStringExtra("currentItem"));
    }

    /**
     * Reads a field of the detail's header row, position 0 of the measures list, where the need's
     * own text is shown.
     */
    private static String text(DiffcultDemandHelpMeasureDetialActivity d, int id) {
        ListView l = d.findViewById(R.id.difficult_demand_list);
        return text(l.getAdapter().getView(0, null, l), id);
    }

    @Test
    public void theHelperMarksOwnNeedSolvedAndOnlyOwnNeedsHaveTheControls() throws Exception {
        logIn("13800000001");
        DiffcultDemandListActivity a = open();
        // Row 2 is the town's need, not this helper's, so its controls stay hidden.
        assertEquals(View.GONE, row(a, 2).findViewById(R.id.delete_layout).getVisibility()); // the town's need
        View own = row(a, 1);
        // the row scrolled off, handed back by the list for the town's need: the same view, without the controls
        assertSame(own, list(a).getAdapter().getView(2, own, list(a)));
        assertEquals("缺少春耕资金", text(own, R.id.difficult_demand_value));
        assertEquals(View.GONE, own.findViewById(R.id.delete_layout).getVisibility());
        // A freshly inflated row 1, the helper's own need, is the one that shows the solve toggle.
        CheckedTextView toggle = row(a, 1).findViewById(R.id.disable_enable_button);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        // Exactly one view carrying the label text shows that the toggle does not repeat it.
        assertEquals(1, withText(row(a, 1), "是否解决").size()); // the toggle doesn't repeat the label
        assertEquals(false, toggle.isChecked());
        toggle.performClick();
        // The row is inflated again on each check because the checked state shows only once the
        // adapter's data reflects the server's answer.
        waitFor(() -> ((CheckedTextView) row(a, 1).findViewById(R.id.disable_enable_button)).isChecked());
        // Solving writes is_chuli "1" to need id 2 on the server.
        assertEquals("1", server.data().find("needs", "id", "2").get("is_chuli").getAsString());
    }

    @Test
    public void theHelperDeletesOwnNeed() throws Exception {
        logIn("13800000001");
        DiffcultDemandListActivity a = open();
        // Delete first opens a confirmation dialog; the request follows only its confirm button.
        row(a, 1).findViewById(R.id.delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm).performClick();
        // After the removal the list holds two needs and the former row 2 moves up to position 1.
        waitFor(() -> list(a).getAdapter().getCount() == 2);
        assertEquals("缺少春耕资金", text(row(a, 1), R.id.difficult_demand_value));
        assertTrue(server.data().find("needs", "id", "2") == null);
    }
}
