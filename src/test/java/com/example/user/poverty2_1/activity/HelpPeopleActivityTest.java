/*
 * Logs in as the helper 13800000001, opens HelpPeopleActivity without extras and checks the
 * helper's two households in list order. Clicking the first row must start InfoDetailActivity as a
 * FAMILY detail. Its extras carry guid and HuZhuID both as hu0001, plus the head's name, the
 * village code and an empty year.
 */
package com.example.user.poverty2_1.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.example.user.poverty2_1.BackendTest;
import com.example.user.poverty2_1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 我的 → 我的帮扶户 (MyFragment starts it with no extras for a helper), as the group "1" helper 13800000001. */
@RunWith(RobolectricTestRunner.class)
public class HelpPeopleActivityTest extends BackendTest {

    @Test
    public void listsTheHelpersHouseholdsAndOpensOne() throws Exception {
        logIn("13800000001");

        HelpPeopleActivity a = Robolectric.buildActivity(HelpPeopleActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.help_people_list);
        // Both the adapter count and the laid-out children must reach 2, because the rows are read
        // through getChildAt.
        waitFor(() -> list.getCount() == 2 && list.getChildCount() == 2);
        View row = list.getChildAt(0);
        assertEquals("张大山", text(row, R.id.help_people_item_name));
        assertEquals("滨城区东风镇张家村", text(row, R.id.help_people_item_address));
        assertEquals("张秀兰",
                text(list.getChildAt(1), R.id.help_people_item_name));

        list.performItemClick(row, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(InfoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(InfoDetailActivity.DataType.FAMILY, next.getSerializableExtra("currentType"));
        assertEquals("hu0001", next.getStringExtra("guid"));
        assertEquals("hu0001", next.getStringExtra("HuZhuID"));
        assertEquals("张大山", next.getStringExtra("HuZhuName"));
        assertEquals("371602001001", next.getStringExtra("cunCode"));
        // The year extra is sent as an empty string rather than being left out.
        assertEquals("", next.getStringExtra("year"));
    }
}
