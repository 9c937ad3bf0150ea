/*
 * Publishes a dynamic through UploadActivity and checks what the backend stores and how the user's
 * own list reacts. `open` logs in and builds the activity before each test. `last` reads the
 * newest stored record under the data object's lock. The first test hosts a type-1 DyFragment
 * beside the upload screen and submits text. It expects four things: the activity finishes, a
 * success toast appears, the record is stored with the text and the user's uid, and a fourth row
 * shows at the top of that list. The second test submits blank text and expects a refusal toast,
 * an open screen and an unchanged record count.
 */
package com.example.user.poverty2_1.fragment.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.user.poverty2_1.BackendTest;
import com.example.user.poverty2_1.R;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Publishing from the dynamics tab's edit icon (UploadActivity without extras, a dynamic), beside the 我的动态 list. */
@RunWith(RobolectricTestRunner.class)
public class UploadActivityTest extends BackendTest {

    private UploadActivity activity;

    @Before
    public void open() {
        logIn("371602000000");
        activity = Robolectric.buildActivity(UploadActivity.class).setup().get();
    }

    @After
    public void clearEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * The list is read while holding the same monitor as other code that synchronizes on
     * `server.data()`; the newest record is the last element, and an empty list would make
     * `get(-1)` throw.
     */
    private JsonObject last() {
        synchronized (server.data()) {
            java.util.List<JsonObject> all = server.data().objects("dynamics");
            return all.get(all.size() - 1);
        }
    }

    @Test
    public void publishesTheTextAndTheUsersListShowsIt() throws Exception {
        DyFragment mine = new DyFragment();
        mine.type = "1"; // 我的动态
        ActivityController<FragmentActivity> host = host(mine);
        ListView list = ((PullToRefreshListView) host.get().findViewById(R.id.list_view_dy)).getRefreshableView();
        // Subtracting 2 removes the two non-data views the pull-to-refresh list adds to the
        // adapter, so this condition means three of the user's dynamics are listed.
        waitFor(() -> list.getAdapter().getCount() - 2 == 3);

        ((EditText) activity.findViewById(R.id.et_content)).setText("滨城区召开帮扶责任人座谈会");
        activity.findViewById(R.id.text_publish).performClick();
        // The screen finishing is the point after which the toast and the stored record are
        // checked.
        waitFor(activity::isFinishing);
        assertTrue(ShadowToast.showedToast("上传成功"));
        assertEquals("滨城区召开帮扶责任人座谈会", last().get("content").getAsString());
        assertEquals("102", last().get("uid").getAsString());
        // Nothing is done to the list after publishing, so reaching four rows shows the publish
        // alone made it reload, with the new dynamic as the first data row at position 1.
        waitFor(() -> list.getAdapter().getCount() - 2 == 4);
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("滨城区召开帮扶责任人座谈会", text(first, R.id.text_content));
        host.destroy();
    }

    @Test
    public void refusesAnEmptyText() {
        // The count is taken before the click so that the last assertion can show no record was
        // added.
        int before = server.data().objects("dynamics").size();
        ((EditText) activity.findViewById(R.id.et_content)).setText("   ");
        activity.findViewById(R.id.text_publish).performClick();
        assertTrue(ShadowToast.showedToast("请输入内容"));
        // After a refusal the screen stays open for the user to write something.
        assertFalse(activity.isFinishing());
        assertEquals(before, server.data().objects("dynamics").size());
    }
}
