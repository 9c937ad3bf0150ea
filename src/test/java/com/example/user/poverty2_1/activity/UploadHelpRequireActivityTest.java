/*
 * Opens the help-need form for household hu0001 with an empty village code, as
 * InfoDetailActivity's menu does, and checks both the form and the list it feeds. Submitting with
 * no text is refused with a toast. A need with a date picked in the dialog is posted, and the
 * activity finishes. Opening DiffcultDemandListActivity for the same household then shows the new
 * need as the last row of the list the back end returns.
 */
package com.example.user.poverty2_1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import com.example.user.poverty2_1.BackendTest;
import com.example.user.poverty2_1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** InfoDetailActivity's menu → 帮扶需求 (UploadHelpRequireActivity {HuZhuID, cunCode}), then the needs list. */
@RunWith(RobolectricTestRunner.class)
public class UploadHelpRequireActivityTest extends BackendTest {

    @Test
    public void anEmptyNeedIsRefusedAndAPostedOneShowsInTheList() throws Exception {
        logIn("13800000001");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UploadHelpRequireActivity.class);
        i.putExtra("HuZhuID", "hu0001");
        i.putExtra("cunCode", "");
        UploadHelpRequireActivity a = Robolectric.buildActivity(UploadHelpRequireActivity.class, i).setup().get();
        // R.id.search is the submit button; with no text typed it must only toast and must not
        // post anything.
        a.findViewById(R.id.search).performClick();
        assertTrue(ShadowToast.showedToast(a.getString(R.string.please_input_help_require)));

        // DatePicker months count from zero, so updateDate(2025, 4, 6) in the next step reads back
        // as "2025-05-06".
        a.findViewById(R.id.time_layout).performClick();
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.date_picker)).updateDate(2025, 4, 6);
        ShadowDialog.getLatestDialog().findViewById(R.id.commit_date).performClick();
        assertEquals("2025-05-06", text(a, R.id.time_value));
        ((EditText) a.findViewById(R.id.edit_upload)).setText("希望安排公益岗位");
        a.findViewById(R.id.search).performClick();
        // The activity finishing is the sign that the upload succeeded.
        waitFor(a::isFinishing);
        assertTrue(ShadowToast.showedToast(a.getString(R.string.upload_success)));

        Intent list = new Intent(RuntimeEnvironment.getApplication(), DiffcultDemandListActivity.class);
        list.putExtra("HuZhuID", "hu0001");
        DiffcultDemandListActivity l = Robolectric.buildActivity(DiffcultDemandListActivity.class, list).setup().get();
        ListView rows = l.findViewById(R.id.difficult_demand_list);
        waitFor(() -> rows.getAdapter() != null);
        // Four rows, with the posted need at index 3, means the household already had three needs
        // before this one.
        assertEquals(4, rows.getAdapter().getCount());
        android.view.View last = rows.getAdapter().getView(3, null, rows);
        assertEquals("希望安排公益岗位", text(last, R.id.difficult_demand_value));
        assertEquals("2025-05-06", text(last, R.id.publish_time_value));
        // The responsible person is never typed on the form, so this value comes from the list's
        // own data for the household.
        assertEquals("王明", text(last, R.id.help_responsible_value));
    }
}
