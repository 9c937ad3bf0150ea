/*
 * Runs DyFragment inside a Robolectric host after logging in with an area code, then checks its
 * rows through the list adapter. `open` builds the fragment and gives it to `host`, then keeps
 * four things in fields for the tests and for `text`: the controller, its activity, the
 * pull-to-refresh view and that view's inner ListView. One test reads the first page of ten
 * dynamics and pulls up for more, which brings the list to fourteen rows. The other taps an
 * article row, checks the extras on the Intent it starts, and builds ArticleDetailActivity from
 * that Intent. `clearEvents` destroys the host and removes sticky EventBus events, so no state
 * carries over into the next test.
 */
package com.example.user.poverty2_1.fragment.dynamic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.example.user.poverty2_1.BackendTest;
import com.example.user.poverty2_1.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A DyFragment of a type, hosted as DynamicFragment and MainActivity host it: type set, then attached. */
@RunWith(RobolectricTestRunner.class)
public class DyFragmentTest extends BackendTest {

    /**
     * Assigned only by `open`, and `clearEvents` calls `destroy` on it, so every test must call
     * `open` before it ends or the After method fails on a null controller.
     */
    private ActivityController<FragmentActivity> host;
    private FragmentActivity activity;
    private PullToRefreshListView pull;
    private ListView list;

    private void open(String type) {
        DyFragment fragment = new DyFragment();
        // The type is set on the bare fragment before it is handed to `host`, so it is already in
        // place when the fragment is attached.
        fragment.type = type;
        host = host(fragment);
        activity = host.get();
        pull = (PullToRefreshListView) activity.findViewById(R.id.list_view_dy);
        list = pull.getRefreshableView();
    }

    @After
    public void clearEvents() {
        host.destroy();
        EventBus.getDefault().removeAllStickyEvents();
    }

    private String text(int row, int id) {
        // The header count is added, so row 0 means the first data row rather than the
        // pull-to-refresh header; a null convertView makes the adapter build a fresh view on each
        // call.
        View v = list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
        return text(v, id);
    }

    @Test
    public void listsTheOthersDynamicsOfTheUsersAreaAndLoadsPageTwoOnPullUp() throws Exception {
        logIn("371602000000");
        open("2"); // 动态列表
        waitFor(() -> rowCount(list) == 10);
        assertEquals("王明", text(0, R.id.text_name));
        assertEquals("走访贫困户张大山，了解春耕准备情况，帮助联系了化肥和种子。", text(0, R.id.text_content));

        // scrolled to the end of the list, then dragged up
        for (int i = 0; i < 20; i++) {
            // Twenty scrolls of 400 bring the list to its end, so the drag that follows starts
            // from the bottom of the list.
            list.scrollListBy(400);
        }
        // The drag goes from 400 to 50 on the pull-to-refresh view, against the direction of the
        // pull-down at the top.
        drag(pull, 400, 50);
        // 14 dynamics inside 滨城区 are not the county's own
        waitFor(() -> rowCount(list) == 14);
        assertEquals("杨柳镇刘庄村扶贫车间正式投产。", text(13, R.id.text_content));
    }

    @Test
    public void anArticleRowOpensTheArticleWithItsBodyTitleAndKeys() throws Exception {
        logIn("371602001001");
        open("12"); // 基本情况: the articles on 张家村's branch
        waitFor(() -> rowCount(list) == 1);
        assertEquals("张家村基本情况", text(0, R.id.text_title));

        // Adapter position 1, used both for the view and the click, is the row that `text(0, …)`
        // read above, the one after the list's header.
        View row = list.getAdapter().getView(1, null, list);
        list.performItemClick(row, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("张家村基本情况", next.getStringExtra("title"));
        assertEquals("<p>张家村位于东风镇北部，全村182户、640人，其中建档立卡贫困户23户、61人。</p><p>村内主要种植小麦、玉米和冬枣。</p>",
                next.getStringExtra("id"));
        // type, user mid, post_id, the user's collection of it (mine.json), category, poster
        assertEquals("12,104,201,1,12,103", next.getStringExtra("mt"));

        // The Intent captured from the fragment is passed to `buildActivity`, so the detail screen
        // is built from the same extras asserted above.
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, next).setup().get();
        assertEquals("张家村基本情况", text(detail, R.id.text_title));
    }
}
