package com.example.user.poverty2_1.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import cn.bc.utils.MLAppDiskCache;

import com.example.user.poverty2_1.BackendTest;
import com.example.user.poverty2_1.EventArgs.UrlEventargHelp;
import com.example.user.poverty2_1.HttpConst;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.activity.InfoDetailActivity;
import com.example.user.poverty2_1.eventmodel.SearchDataEvent;
import com.example.user.poverty2_1.model.UserInfo;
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

/** 扶贫主体 (left menu id 5), hosted and fed as MainActivity does: replace into a frame, then the sticky menu URL. */
@RunWith(RobolectricTestRunner.class)
public class PeopleHelpFragmentTest extends BackendTest {

    /** The URL the left menu's id-5 entry carries. */
    static final String URL = HttpConst.API_DEFAULT_HOST + "api.php?app=api&mod=PostVerTwo&act=getAreaHelps";

    private ActivityController<FragmentActivity> host;
    private FragmentActivity activity;
    private ListView list;

    @Before
    public void openMenuEntry() {
        EventBus.getDefault().removeAllStickyEvents();
        UserInfo user = new UserInfo();
        user.name = "371602000000";
        user.pwd = "123456";
        user.mid = "102";
        user.mark = "1";
        user.group = "2";
        user.pcode = "371602000000";
        user.pname = "滨城区";
        user.user = "滨城区";
        MLAppDiskCache.setUser(user);
        HttpConst.userType = 1;
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = host.get();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new PeopleHelpFragment()).commitNow();
        EventBus.getDefault().postSticky(new UrlEventargHelp(URL));
        list = ((PullToRefreshListView) activity.findViewById(R.id.people_help_list)).getRefreshableView();
    }

    @After
    public void clearEvents() {
        host.pause().stop().destroy();
        EventBus.getDefault().removeAllStickyEvents();
    }

    private String row(int i) {
        android.view.View v = list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
        return ((TextView) v.findViewById(R.id.people_help_name)).getText() + " "
                + ((TextView) v.findViewById(R.id.people_help_address)).getText() + " "
                + ((TextView) v.findViewById(R.id.people_help_tel)).getText();
    }

    private int rows() {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void showsTheHelpedHouseholdsOfTheUsersAreaAndOpensOne() throws Exception {
        waitFor(() -> rows() == 2);
        assertEquals("张大山 滨城区东风镇张家村 13905431001", row(0));
        assertEquals("张秀兰 滨城区东风镇张家村 13905431002", row(1));
        assertEquals("滨城区", ((TextView) activity.findViewById(R.id.people_help_diqu)).getText().toString());

        int second = 1 + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(second, null, list), second, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("hu0002", next.getStringExtra("HuZhuID"));
        assertEquals(InfoDetailActivity.DataType.FAMILY, next.getSerializableExtra("currentType"));
    }

    @Test
    public void theAreaFilterReloadsForTheChosenVillage() throws Exception {
        waitFor(() -> rows() == 2);
        SearchDataEvent place = new SearchDataEvent();
        place.codeCounty = "371602000000";
        place.nameCounty = "滨城区";
        place.codeStreet = "371602001000";
        place.nameStreet = "东风镇";
        place.codeCun = "371602001002";
        place.nameCun = "李家村";
        EventBus.getDefault().postSticky(place);
        waitFor(() -> rows() == 0);
        assertEquals("滨州市滨城区东风镇李家村",
                ((TextView) activity.findViewById(R.id.people_help_diqu)).getText().toString());
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }
}
