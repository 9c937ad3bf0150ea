package com.example.user.poverty2_1.wodeshoucang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.bc.utils.MLAppDiskCache;

import com.example.user.poverty2_1.BackendTest;
import com.example.user.poverty2_1.HttpConst;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.model.UserInfo;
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

    @Before
    public void login() {
        UserInfo u = new UserInfo();
        u.name = "371602001001";
        u.pwd = "123456";
        u.mid = "104";
        u.mark = "3";
        u.user = "张家村";
        u.pid = "371602001000";
        u.pcode = "371602001001";
        u.pname = "张家村";
        u.group = "2";
        MLAppDiskCache.setUser(u);
        HttpConst.userType = 1;
    }

    private static ListView list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.my_collection_list)).getRefreshableView();
    }

    /** The rows shown (the pull-to-refresh list has a header and a footer row). */
    private static int rows(Activity a) {
        ListView list = list(a);
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheCollectionsAndRemovesOne() throws Exception {
        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        waitFor(() -> rows(a) == 4 && list(a).getChildCount() > 1);

        // newest first: the dynamic collected last, with where it came from
        View first = list(a).getChildAt(list(a).getHeaderViewsCount());
        assertEquals("　　走访贫困户张大山，了解春耕准备情况，帮助联系了化肥和种子。\n",
                text(first, R.id.adapter_shoucang_dongtai_content));
        assertEquals("来自：王明", text(first, R.id.adapter_shoucang_dongtai_from));

        first.findViewById(R.id.adapter_shoucang_dongtai_tan_pop).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.pop_my_collection_shanchu_Relat).performClick();

        waitFor(() -> rows(a) == 3);
        assertEquals("删除收藏成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.data()) {
            assertNull(server.data().find("collections", "collection_id", "2"));
            assertEquals(5, server.data().list("collections").size());
        }
    }

    @Test
    public void searchFindsByKeyword() throws Exception {
        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        waitFor(() -> rows(a) == 4);

        a.findViewById(R.id.my_collection_search).performClick();
        Intent toSearch = shadowOf(a).getNextStartedActivity();
        shoucang_search search = Robolectric.buildActivity(shoucang_search.class, toSearch).setup().get();
        ((EditText) search.findViewById(R.id.include_edit_search)).setText("脱贫");
        search.findViewById(R.id.search_cancle).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        shadowOf(a).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        waitFor(() -> rows(a) == 1 && list(a).getChildCount() > 1);
        View row = list(a).getChildAt(list(a).getHeaderViewsCount());
        assertEquals("养殖致富带头人的脱贫故事", text(row, R.id.adapter_shoucang_wenzhang_title));
        assertEquals("搜索结果", ((TextView) a.findViewById(R.id.my_collection_title)).getText().toString());
    }
}
