/*
 * Posts a change report for hu0001 as the helper 13800000001, then opens the feedback list for the
 * same household and deletes that report. Submitting an empty text must raise a prompt toast. With
 * text filled in, the activity finishes after the upload. The list then holds three reports, the
 * new one last with its delete controls, while row 1 shows none. Deleting the new report leaves
 * two on the server.
 */
package com.example.user.poverty2_1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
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

/**
 * InfoDetailActivity's menu → 信息变动 (InfoChangeFeedbackActivity {HuZhuID, cunCode}); FamilyInfofragment's 信息变化
 * row → InfoChangeFeedbackListActivity {HuZhuID}: the list, deleting one's own.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoChangeFeedbackActivityTest extends BackendTest {

    @Test
    public void aPostedChangeReportShowsInTheListAndItsPosterDeletesIt() throws Exception {
        logIn("13800000001");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InfoChangeFeedbackActivity.class);
        i.putExtra("HuZhuID", "hu0001");
        // cunCode is sent as an empty string, and the report still posts.
        i.putExtra("cunCode", "");
        InfoChangeFeedbackActivity a = Robolectric.buildActivity(InfoChangeFeedbackActivity.class, i).setup().get();
        // The search button is the submit button; pressed with an empty text it toasts the input
        // prompt.
        a.findViewById(R.id.search).performClick();
        assertTrue(ShadowToast.showedToast(a.getString(R.string.please_input_info_change_content)));
        ((EditText) a.findViewById(R.id.edit_upload)).setText("孙女出生，家庭人口增加");
        a.findViewById(R.id.search).performClick();
        // The activity finishing marks the completed upload, and the success toast is checked
        // after it.
        waitFor(a::isFinishing);
        assertTrue(ShadowToast.showedToast(a.getString(R.string.upload_success)));

        Intent l = new Intent(RuntimeEnvironment.getApplication(), InfoChangeFeedbackListActivity.class);
        l.putExtra("HuZhuID", "hu0001");
        InfoChangeFeedbackListActivity list = Robolectric.buildActivity(InfoChangeFeedbackListActivity.class, l).setup().get();
        ListView rows = list.findViewById(R.id.info_change_list);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals(3, rows.getAdapter().getCount());
        View mine = rows.getAdapter().getView(2, null, rows);
        assertEquals("孙女出生，家庭人口增加", text(mine, R.id.content_value));
        // Row 1 is not this helper's report, so its delete controls stay gone.
        assertEquals(View.GONE, rows.getAdapter().getView(1, null, rows).findViewById(R.id.delete_layout).getVisibility());

        mine.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitFor(() -> rows.getAdapter().getCount() == 2);
        // The server's changes collection is back to two, so the delete reached it.
        assertEquals(2, server.data().list("changes").size());
    }
}
