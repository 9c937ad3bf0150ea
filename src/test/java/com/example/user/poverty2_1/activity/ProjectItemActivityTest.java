/*
 * Opens ProjectItemActivity directly with a project id, after a login, and checks its single list.
 * The info rows, the earnings header, the earnings and the progress entries all come from one
 * adapter, each row type with its own TextView id.
 */
package com.example.user.poverty2_1.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.example.user.poverty2_1.BackendTest;
import com.example.user.poverty2_1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** FamilyInfofragment's 受益项目 row → ProjectItemActivity {id = projectid}. */
@RunWith(RobolectricTestRunner.class)
public class ProjectItemActivityTest extends BackendTest {

    @Test
    public void showsTheProjectsRowsEarningsAndProgress() throws Exception {
        logIn("371602000000");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ProjectItemActivity.class);
        i.putExtra("id", "701");
        ProjectItemActivity a = Robolectric.buildActivity(ProjectItemActivity.class, i).setup().get();
        ListView list = a.findViewById(R.id.list_view);
        // The adapter is set only after the project's data arrives, so the test waits for it.
        waitFor(() -> list.getAdapter() != null);
        // 7 info rows (the "0" one left out), the earnings header and 2 earnings, 2 progress entries
        assertEquals(12, list.getAdapter().getCount());
        // Rows 0 to 6 are the info rows, 8 is an earnings entry and 10 is a progress entry,
        // following the count in the comment above.
        assertEquals("项目名称 : 张家村光伏扶贫电站", text(list, 0, R.id.textview));
        assertEquals("受益户数 : 2", text(list, 6, R.id.textview));
        assertEquals("每户分红500元", text(list, 8, R.id.project_jilu));
        assertEquals("光伏板安装完成", text(list, 10, R.id.content));
    }

    /**
     * Inflates row 'row' fresh from the adapter and reads the TextView with the given id from it.
     */
    private static String text(ListView list, int row, int id) {
        return text(list.getAdapter().getView(row, null, list), id);
    }
}
