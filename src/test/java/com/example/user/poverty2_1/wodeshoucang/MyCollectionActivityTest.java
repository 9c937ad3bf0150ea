/*
 * Drives MyCollectionActivity against the test back end while logged in as the village user. One
 * test checks the listed collections and deletes the newest one through its row popup. The other
 * opens the search screen, passes its result back and checks the filtered list. Before asserting,
 * each test uses waitFor until the list reaches an expected row count, because rows arrive only
 * after the back end answers.
 */
package com.example.user.poverty2_1.wodeshoucang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.user.poverty2_1.BackendTest;
import com.example.user.poverty2_1.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 我的 → 我的收藏 (MyFragment starts it with no extras), as the village user 371602001001. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest extends BackendTest {

    /**
     * Runs before each test, so every test starts logged in as the same village user.
     */
    @Before
    public void logInVillage() {
        logIn("371602001001");
    }

    /**
     * PullToRefreshListView wraps the real ListView; the tests read children and header count from
     * the inner one that getRefreshableView returns.
     */
    private static ListView list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.my_collection_list)).getRefreshableView();
    }

    @Test
    public void listsTheCollectionsAndRemovesOne() throws Exception {
        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        // The second condition waits for layout too: the child count includes the header, so more
        // than one child means a data row is attached and can be read.
        waitFor(() -> rowCount(list(a)) == 4 && list(a).getChildCount() > 1);

        // newest first: the dynamic collected last, with where it came from
        View first = list(a).getChildAt(list(a).getHeaderViewsCount());
        assertEquals("　　走访贫困户张大山，了解春耕准备情况，帮助联系了化肥和种子。\n",
                text(first, R.id.adapter_shoucang_dongtai_content));
        assertEquals("来自：王明", text(first, R.id.adapter_shoucang_dongtai_from));

        // The row's "···" button opens a popup that is not in the activity's view tree, so the
        // shadow application's latest popup is used to reach its delete item.
        first.findViewById(R.id.adapter_shoucang_dongtai_tan_pop).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.pop_my_collection_shanchu_Relat).performClick();

        // Deleting the newest of the 4 rows leaves 3.
        waitFor(() -> rowCount(list(a)) == 3);
        assertTrue(ShadowToast.showedToast("删除收藏成功"));
        // Reads of the back end's data are locked on server.data() so they do not overlap its own
        // updates.
        synchronized (server.data()) {
            assertNull(server.data().find("collections", "collection_id", "2"));
            // 5 collections remain in the store while 3 are listed, so the store holds rows this
            // user's list does not show.
            assertEquals(5, server.data().list("collections").size());
        }
    }

    @Test
    public void searchFindsByKeyword() throws Exception {
        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        waitFor(() -> rowCount(list(a)) == 4);

        // Robolectric only records the started activity, so the search screen is built from the
        // captured intent.
        a.findViewById(R.id.my_collection_search).performClick();
        Intent toSearch = shadowOf(a).getNextStartedActivity();
        shoucang_search search = Robolectric.buildActivity(shoucang_search.class, toSearch).setup().get();
        ((EditText) search.findViewById(R.id.include_edit_search)).setText("脱贫");
        search.findViewById(R.id.search_cancle).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // Robolectric does not deliver the result itself, so it is passed to the collection screen
        // by hand with the intent that started the search.
        shadowOf(a).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        waitFor(() -> rowCount(list(a)) == 1 && list(a).getChildCount() > 1);
        View row = list(a).getChildAt(list(a).getHeaderViewsCount());
        assertEquals("养殖致富带头人的脱贫故事", text(row, R.id.adapter_shoucang_wenzhang_title));
        // After a search result, the title switches from its normal text to 搜索结果.
        assertEquals("搜索结果", text(a, R.id.my_collection_title));
    }
}
