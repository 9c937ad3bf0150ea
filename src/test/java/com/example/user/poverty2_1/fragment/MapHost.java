package com.example.user.poverty2_1.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bc.base.APP;
import cn.bc.utils.SPUtils;

import com.alibaba.fastjson.JSON;
import com.example.user.poverty2_1.BackendTest;
import com.example.user.poverty2_1.EventArgs.UrlEventargMap;
import com.example.user.poverty2_1.HttpConst;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.model.DataSource;
import com.example.user.poverty2_1.model.LeftMenuAllData;
import com.example.user.poverty2_1.model.LeftMenuInfo;
import com.example.user.poverty2_1.model.PlaceInfo;
import com.example.user.poverty2_1.model.PlacePoint;
import com.example.user.poverty2_1.model.UserInfo;
import com.google.gson.JsonElement;
import com.tencent.tencentmap.mapsdk.map.MapView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

import backend.Data;

/**
 * The poverty map as MainActivity shows it for the left menu's 扶贫地图 (id 42): a logged-in user (as
 * StartActivity.setUser keeps it, with the area lists login loads into APP), the fragment in a frame beside the
 * breadcrumb text_diqu, and the sticky UrlEventargMap with the data sets the menu's URL serves. Markers and info
 * windows are child views of the stand-in MapView.
 */
public class MapHost {

    public final ActivityController<FragmentActivity> controller;
    public final FragmentActivity activity;
    public final HelpPeopleCountFragment fragment = new HelpPeopleCountFragment();

    /**
     * Logs in as {@code account} (data.json: 371600000000 the city, 371602000000 滨城区, 371602001001 张家村) and opens
     * the map.
     */
    public MapHost(String account) throws Exception {
        UserInfo user = BackendTest.logIn(account);
        String name = user.pname;
        // LoginActivity keeps the account in "uname" only when 记住密码 is ticked
        SPUtils.put(RuntimeEnvironment.getApplication(), "uname", "");
        APP.pointsXIAN = JSON.parseObject(get(HttpConst.INFO_PLACE_XIANQU), PlaceInfo.class);
        APP.pointsZHEN = JSON.parseObject(get(HttpConst.INFO_PLACE_XIANGZHEN), PlaceInfo.class);
        APP.pointsCUN = new PlaceInfo();
        APP.pointsCUN.info = JSON.parseArray(get(HttpConst.INFO_PLACE_CUN), PlacePoint.class);

        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView diqu = new TextView(activity);
        diqu.setId(R.id.text_diqu);
        root.addView(diqu);
        FrameLayout frame = new FrameLayout(activity);
        frame.setId(R.id.frame_main);
        root.addView(frame, new LinearLayout.LayoutParams(720, 1000));
        activity.setContentView(root);
        fragment.year = "2";
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_main, fragment).commitNow();
        // MainActivity.initChart2: the menu URL's data sets, then the user's county (none for the city), or a village
        // user's village (MainActivity.initInfo, mark "3")
        String menuUrl = null;
        for (LeftMenuInfo entry : JSON.parseObject(get(HttpConst.INFO_LEFT_MENU), LeftMenuAllData.class).info) {
            if (entry.id == 42) {
                menuUrl = entry.url;
            }
        }
        DataSource source = JSON.parseObject(get(menuUrl), DataSource.class);
        boolean village = "3".equals(user.mark);
        EventBus.getDefault().postSticky(new UrlEventargMap(source, 1000, 720,
                account.equals("371600000000") || village ? "" : name, "", village ? account : ""));
    }

    /**
     * A county's map without {@code town}'s villages in the stand-in's data: drills into the town, as its marker's
     * window does, and waits until its figures (no rows) are drawn.
     */
    public static MapHost atTownWithoutVillages(Data data, String town) throws Exception {
        synchronized (data) {
            for (Iterator<JsonElement> it = data.list("areas").iterator(); it.hasNext(); ) {
                if (town.equals(it.next().getAsJsonObject().get("parent").getAsString())) {
                    it.remove();
                }
            }
        }
        MapHost host = new MapHost("371602000000");
        BackendTest.waitFor(() -> host.markers().size() == 2);
        host.openWindow(data.area(town).get("name").getAsString()).findViewById(R.id.map_pop_rel).performClick();
        BackendTest.waitFor(() -> host.markers().isEmpty());
        return host;
    }

    public void close() {
        controller.pause().stop().destroy();
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return s.useDelimiter("\\A").next();
        }
    }

    public MapView map() {
        return (MapView) activity.findViewById(R.id.tentmap);
    }

    /** The names the area markers show, or the titles of the household markers, in the map's order. */
    public List<String> markers() {
        List<String> out = new ArrayList<>();
        MapView map = map();
        for (int k = 0; k < map.getChildCount(); k++) {
            View v = map.getChildAt(k);
            TextView name = (TextView) v.findViewById(R.id.area_name);
            if (name != null) {
                out.add(name.getText().toString());
            } else if (v.getContentDescription() != null) {
                out.add(v.getContentDescription().toString());
            }
        }
        return out;
    }

    /** Taps the marker of that name (opening its info window) and gives the window. */
    public ViewGroup openWindow(String name) {
        MapView map = map();
        int before = map.getChildCount();
        for (int k = 0; k < before; k++) {
            View v = map.getChildAt(k);
            TextView label = (TextView) v.findViewById(R.id.area_name);
            if (name.equals(label != null ? label.getText().toString() : String.valueOf(v.getContentDescription()))) {
                v.performClick();
                return (ViewGroup) map.getChildAt(map.getChildCount() - 1);
            }
        }
        throw new AssertionError("no marker " + name + " in " + markers());
    }

    public String text(int id) {
        return BackendTest.text(activity.findViewById(android.R.id.content), id);
    }
}
