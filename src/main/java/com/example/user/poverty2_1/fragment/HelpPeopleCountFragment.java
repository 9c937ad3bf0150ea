/*
 * Shows poverty statistics on a Tencent map and lets the user drill down from the whole city
 * through county, town and village to single households. A sticky UrlEventargMap supplies the
 * data-source menu and the starting place. collect and getArea then fetch area statistics, parse
 * them into MCLAllData and re-post them as a sticky MCLAllDataMapEvent, which onDataEvent consumes
 * to center the map and draw one marker per area through initMark. Tapping a marker's info window,
 * the back button or onBackPressed changes the place, and getPlace turns a posted SearchDataEvent
 * into a new area load or, when a village code is set, a household load through huCollect and
 * initHu. All three subscribers run on the main thread and only between onResume and onPause, so
 * sticky events posted while paused arrive on the next resume.
 */
package com.example.user.poverty2_1.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bc.base.APP;
import cn.bc.utils.MLAppDiskCache;
import cn.bc.utils.SPUtils;

import com.alibaba.fastjson.JSON;
import com.example.user.poverty2_1.EventArgs.MCLAllDataMapEvent;
import com.example.user.poverty2_1.EventArgs.UrlEventargMap;
import com.example.user.poverty2_1.HttpConst;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.activity.ChartActivity;
import com.example.user.poverty2_1.activity.HuListActivity;
import com.example.user.poverty2_1.activity.InfoDetailActivity;
import com.example.user.poverty2_1.activity.ListActivity;
import com.example.user.poverty2_1.adapter.ChartDataAdapter;
import com.example.user.poverty2_1.eventmodel.SearchDataEvent;
import com.example.user.poverty2_1.model.DataSource;
import com.example.user.poverty2_1.model.HuData;
import com.example.user.poverty2_1.model.HuDetailInfo;
import com.example.user.poverty2_1.model.MCLAllData;
import com.example.user.poverty2_1.model.MapOnMapInfo;
import com.example.user.poverty2_1.model.PlacePoint;
import com.example.user.poverty2_1.model.PointData;
import com.example.user.poverty2_1.other.Coordinate;
import com.example.user.poverty2_1.utils.MapTileProvider;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tencent.mapsdk.raster.model.BitmapDescriptor;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.raster.model.TileOverlay;
import com.tencent.mapsdk.raster.model.TileOverlayOptions;
import com.tencent.mapsdk.raster.model.TileProvider;
import com.tencent.tencentmap.mapsdk.map.ItemizedOverlay;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.OverlayItem;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HelpPeopleCountFragment extends Fragment {
    /**
     * Sent to InfoDetailActivity as the "year" extra when a household marker's info window is
     * tapped; starts empty.
     */
    public String year = "";
    @ViewInject(R.id.tentmap)
    private MapView tMapView;
    /**
     * Obtained from tMapView in initView, which must run before initMap and every other map call.
     */
    private TencentMap tencentMap;

    @ViewInject(R.id.blank)
    private ImageView imageView;
    @ViewInject(R.id.btn_back)
    private Button buttonBack;
    @ViewInject(R.id.btn_list)
    private Button buttonList;
    @ViewInject(R.id.btn_choose)
    private Button buttonSource;
    @ViewInject(R.id.btn_chart)
    private Button buttonChart;
    @ViewInject(R.id.fragment_help_progressBar)
    private ProgressBar bar;
    /**
     * Breadcrumb label, looked up in the host activity's layout rather than this fragment's view,
     * so it is null if the activity has no R.id.text_diqu.
     */
    private TextView textView;

    /**
     * Data-source menu from UrlEventargMap: groups in info, each with oValue entries that hold a
     * display name and a request url.
     */
    private DataSource source;
    private ChartDataAdapter adapter;
    /**
     * Latest area statistics, set by initJson or onDataEvent; the chart and list buttons do
     * nothing while it is null.
     */
    private MCLAllData mclData;
    /**
     * Household records from the last successful huCollect; the list button reads them in
     * household mode, and the info-window click handler uses them to map a marker title to a guid.
     */
    private HuData huData;
    /**
     * Raw body of the last area response, kept only for initJson to parse.
     */
    private String data;
    private PopupWindow popupwindow;

    /**
     * Popup size copied from UrlEventargMap; both stay 0 until getSoure runs.
     */
    private int width;
    private int height;
    private TileOverlayOptions options;
    private TileProvider tileProvider;
    /**
     * At most one tile layer is kept: huCollect and initMark remove it and null it before drawing,
     * and only huCollect adds a new one.
     */
    private TileOverlay tileOverlay;
    private PointData pointData;
    /**
     * Shared marker icon loaded in initMap and used for both area and household markers.
     */
    private BitmapDescriptor tInfoMarker;


    /**
     * Current place names. An empty string means that level is not chosen, and which of country,
     * town and codeCun are empty decides the level in onDataEvent, collect, onBackPressed and the
     * back button.
     */
    public String country = "";
       public String town = "";
       public String cun = "";
       /**
        * A non-empty codeCun selects household data: getSoure, getPlace and the source popup then
        * call huCollect instead of collect.
        */
       public String codeCun = "";
    /**
     * Copied into the PointData tags of area markers by initMark and updated by the back button
     * and marker clicks.
     */
    public String codeCuntry="";
    public String codeStreet="";

    boolean isOK = false;

    /**
     * Base request url of the chosen data source; it is null until getSoure or a popup choice sets
     * it, and while it is null getPlace clears the map instead of loading.
     */
    private String url;
    /**
     * url plus the place query parameters, rebuilt by collect before each getArea call.
     */
    private String dataUrl;
    /**
     * Map center for huCollect; when null, the village is looked up in APP.pointsCUN by its code.
     */
    private LatLng cunPoint;
    /**
     * Title passed to the chart and list screens; replaced by the name of the chosen data source.
     */
    private String name = "贫困人口基本信息统计表";
    /**
     * True while household markers are shown; it switches the list button to HuListActivity and
     * the back button to its household branch.
     */
    private boolean isHu = false;

    private HttpUtils httpUtils;

    /**
     * Account name read in initView; getLevel ranks it only to decide whether the back button is
     * visible.
     */
    private  String loginAccount ="";

    /**
     * One HttpUtils per fragment carries both the area and the household requests.
     */
    public  HelpPeopleCountFragment() {
        httpUtils = new HttpUtils();
    }

    /**
     * Marker whose info window is open, or null; the click listener in initMark keeps it current.
     */
    private Marker shownMarker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fargment_help_people_count, container, false);
        ViewUtils.inject(this, view);
        textView=(TextView)getActivity().findViewById(R.id.text_diqu);
        initView();
        initMap();
        return view;
    }

    @OnClick({R.id.btn_list, R.id.btn_chart, R.id.btn_choose,R.id.btn_back})
    public void onClick(View v) {
        SearchDataEvent searchDataEvent=new  SearchDataEvent();
        switch (v.getId()) {
            case R.id.btn_back:
                // Back from village or town level outside household mode: keep the county, clear
                // street and village in the event, so getPlace reloads the county view.
                if(!country.isEmpty()&&!town.isEmpty()&&!cun.isEmpty()&&!isHu){
                    searchDataEvent.nameCounty=pointData.nameCounty;
                    searchDataEvent.nameStreet="";
                    searchDataEvent.codeCun="";
                    searchDataEvent.cunPoint=pointData.latLng;
                    searchDataEvent.nameCun="";
                    searchDataEvent.codeStreet="";
                    searchDataEvent.codeCounty=pointData.codeCounty;
                     codeCuntry=pointData.codeCounty;
                    codeStreet=pointData.codeStreet;
                    // Breadcrumb: the county, then ">" and the street, then ">" and the village,
                    // each added only if the one before is set, with the administration_division
                    // string as fallback. The street is empty here, so county "A" gives just "A".
                    String dq="";
                    if (searchDataEvent.nameCounty.length() > 0) {
                        dq = searchDataEvent.nameCounty;
                        if (searchDataEvent.nameStreet.length() > 0) {
                            dq += ">" + searchDataEvent.nameStreet;
                            if (searchDataEvent.nameCun.length() > 0)
                                dq += ">" + searchDataEvent.nameCun;
                        }
                    }
                    if (dq.length() == 0)
                        dq = getText(R.string.administration_division).toString();
                    textView.setText(dq);
                    // Posted sticky, so getPlace receives it now and again after each resume until
                    // it is replaced.
                    EventBus.getDefault().postSticky(searchDataEvent);
                    }
               else if(!country.isEmpty()&&!town.isEmpty()&&cun.isEmpty()&&!isHu){
                    searchDataEvent.nameCounty=pointData.nameCounty;
                    searchDataEvent.nameStreet="";
                    searchDataEvent.codeCun="";
                    searchDataEvent.cunPoint=pointData.latLng;
                    searchDataEvent.nameCun="";
                    searchDataEvent.codeStreet="";
                    searchDataEvent.codeCounty=pointData.codeCounty;
                    codeCuntry=pointData.codeCounty;
                    codeStreet=pointData.codeStreet;
                    String dq="";
                    if (searchDataEvent.nameCounty.length() > 0) {
                        dq = searchDataEvent.nameCounty;
                        if (searchDataEvent.nameStreet.length() > 0) {
                            dq += ">" + searchDataEvent.nameStreet;
                            if (searchDataEvent.nameCun.length() > 0)
                                dq += ">" + searchDataEvent.nameCun;
                        }
                    }
                    if (dq.length() == 0)
                        dq = getText(R.string.administration_division).toString();
                    textView.setText(dq);
                    EventBus.getDefault().postSticky(searchDataEvent);
                }
                else if(!country.isEmpty()&&town.isEmpty()&&cun.isEmpty()&&!isHu){

                    searchDataEvent.nameCounty="";
                    searchDataEvent.nameStreet="";
                    searchDataEvent.codeCun="";
                    searchDataEvent.cunPoint=pointData.latLng;
                    searchDataEvent.nameCun="";
                    searchDataEvent.codeStreet="";
                    searchDataEvent.codeCounty="";
                    codeCuntry=pointData.codeCounty;
                    codeStreet=pointData.codeStreet;
                    String dq="";
                    if (searchDataEvent.nameCounty.length() > 0) {
                        dq = searchDataEvent.nameCounty;
                        if (searchDataEvent.nameStreet.length() > 0) {
                            dq += ">" + searchDataEvent.nameStreet;
                            if (searchDataEvent.nameCun.length() > 0)
                                dq += ">" + searchDataEvent.nameCun;
                        }
                    }
                    if (dq.length() == 0)
                        dq = getText(R.string.administration_division).toString();
                    textView.setText(dq);
                    EventBus.getDefault().postSticky(searchDataEvent);
                }

                else if(isHu){
                    searchDataEvent.nameCounty=pointData.nameCounty;
                    searchDataEvent.nameStreet=pointData.nameStreet;
                    searchDataEvent.codeCun="";
                    searchDataEvent.cunPoint=null;
                    searchDataEvent.nameCun="";
                    searchDataEvent.codeStreet=pointData.codeStreet;
                    searchDataEvent.codeCounty=pointData.codeCounty;
                    codeCuntry=pointData.codeCounty;
                    codeStreet=pointData.codeStreet;
                    String dq="";
                    if (searchDataEvent.nameCounty.length() > 0) {
                        dq = searchDataEvent.nameCounty;
                        if (searchDataEvent.nameStreet.length() > 0) {
                            dq += ">" + searchDataEvent.nameStreet;
                            if (searchDataEvent.nameCun.length() > 0)
                                dq += ">" + searchDataEvent.nameCun;
                        }
                    }
                    if (dq.length() == 0)
                        dq = getText(R.string.administration_division).toString();
                    textView.setText(dq);
                    EventBus.getDefault().postSticky(searchDataEvent);
                }
                break;
            case R.id.btn_chart:
                // Needs area data already loaded; the whole MCLAllData goes along as a
                // Serializable extra.
                if (mclData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", mclData);
                    bundle.putString("title", this.name);
                    Intent i = new Intent(this.getActivity(), ChartActivity.class);
                    i.putExtras(bundle);
                    startActivity(i);
                }
                break;
            case R.id.btn_choose:
                // Toggles the source menu; the popup is rebuilt each time it opens, so its adapter
                // always reflects the current source.
                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                } else {
                    initmPopupWindowView();
                    int[] location = new int[2];
                    imageView.getLocationOnScreen(location);
                    popupwindow.showAsDropDown(imageView);
                }
                break;
            case R.id.btn_list:
                // The household list's region string joins the city literal and each set name with
                // "--"; county A, town B and village C give the city name followed by "--A--B--C".
                // The village code goes along too.
                if (isHu) {
                    if (huData != null) {
                        Bundle bundle = new Bundle();
                        String dq = "滨州市";
                        if (this.country.length() > 0)
                            dq += "--" + this.country;
                        if (this.town.length() > 0)
                            dq += "--" + this.town;
                        if (this.cun.length() > 0)
                            dq += "--" + this.cun;
                        bundle.putString("dq", dq);
                        bundle.putSerializable("data2", huData);
                        bundle.putString("title", name);
                        bundle.putString("code", "" + codeCun);
                        Intent i = new Intent(this.getActivity(), HuListActivity.class);
                        i.putExtras(bundle);
                        getActivity().startActivity(i);
                    }
                } else {
                    // The area list gets mclData, and its region string stops at the town.
                    if (mclData != null) {
                        Bundle bundle = new Bundle();
                        String dq="滨州市";
                        if(country.length()>0)
                            dq+="--"+country;
                        if(town.length()>0)
                            dq+="--"+town;
                        bundle.putString("dq",dq);
                        bundle.putSerializable("data2", mclData);
                        bundle.putString("title", name);
                        Intent i = new Intent(this.getActivity(), ListActivity.class);
                        i.putExtras(bundle);
                        getActivity().startActivity(i);
                    }
                }
                break;
        }
    }

    private void initmPopupWindowView() {
        // Popup content is inflated without a parent and sized later from the width and height
        // fields that getSoure sets.
        View sortView = getActivity().getLayoutInflater().inflate(R.layout.fragment_help_item, null, false);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        final ExpandableListView listView = (ExpandableListView) sortView.findViewById(R.id.list_data);

        adapter = new ChartDataAdapter(this.getActivity(), this.source);
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            // Choosing an entry closes the menu, makes that entry the current url and title, and
            // reloads at the current level: household data when a village code is set, area data
            // otherwise. The entry is found by groupPosition and childPosition in source.info, so
            // it must match the adapter built from the same source.
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                popupwindow.dismiss();
                // Dropping the reference makes the next source-button press build a new popup.
                popupwindow = null;
                buttonSource.setText(source.info.get(groupPosition).oValue.get(childPosition).name);
                url = source.info.get(groupPosition).oValue.get(childPosition).url;
                name = source.info.get(groupPosition).oValue.get(childPosition).name;
                buttonChart.setVisibility(View.VISIBLE);
                buttonList.setVisibility(View.VISIBLE);
                buttonSource.setVisibility(View.VISIBLE);
                if(!codeCun.equals("")){
                    buttonChart.setVisibility(View.GONE);
                    buttonList.setVisibility(View.VISIBLE);
                    buttonSource.setVisibility(View.VISIBLE);
                    huCollect();
                }else{
                    buttonChart.setVisibility(View.VISIBLE);
                    buttonList.setVisibility(View.VISIBLE);
                    buttonSource.setVisibility(View.VISIBLE);
                    collect();
                }
                isOK = true;
                return false;
            }
        });
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Keeps at most one group expanded by collapsing every other group whenever one opens.
            @Override
            public void onGroupExpand(int groupPosition) {
                int count = adapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    if (groupPosition != i)
                        listView.collapseGroup(i);
                }
            }
        });
        // The popup is one pixel shorter than the height from the last UrlEventargMap.
        popupwindow = new PopupWindow(sortView, width, this.height - 1);
        sortView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                    popupwindow = null;
                }
                return false;
            }
        });
    }

    public void initJson() {
        // Replaces mclData with fastjson's parse of the raw response in data; getArea posts the
        // result.
        mclData = JSON.parseObject(this.data, MCLAllData.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getSoure(final UrlEventargMap event) {
        source = event.source;
        height = event.height;
        width = event.width;
        country = event.country;
        // The city name given as the county means city level, which is stored as an empty county.
        if ("滨州市".equals(country)) {
            country = "";
        }
        town = event.town;
        codeCun = event.codecun;
        // The back button reads pointData, which no place event or marker may have set yet.
        if (pointData == null) {
            pointData = new PointData();
            pointData.nameCounty = country;
            pointData.nameStreet = town;
        }
        // Default source is the first entry of the first group, so source.info and that group's
        // oValue must both be non-empty or get(0) throws.
        url = this.source.info.get(0).oValue.get(0).url;
        // A village code means household data, and the chart button stays hidden at that level.
        if(!codeCun.equals("")){
            buttonChart.setVisibility(View.GONE);
            buttonList.setVisibility(View.VISIBLE);
            buttonSource.setVisibility(View.VISIBLE);
            huCollect();
        }else{
            buttonChart.setVisibility(View.VISIBLE);
            buttonList.setVisibility(View.VISIBLE);
            buttonSource.setVisibility(View.VISIBLE);
            collect();
        }
        isOK = true;
        // Removing the sticky event makes it apply once; without this, every resume would reset
        // the source and the place.
        EventBus.getDefault().removeStickyEvent(UrlEventargMap.class);
    }

    /**
     * Ranks an account string by its shape, checked in this order: any 11-character string gives
     * 0, the literal "371600000000" gives 1, seven digits then five zeros give 2, nine digits then
     * three zeros give 3, anything else gives -1. The order matters: "371600000000" also fits the
     * level-2 pattern but returns 1. Example: "123456789000" fails the 11-character test, the
     * literal and the five-zero pattern, then matches nine digits plus "000" and gives 3.
     */
    private int getLevel(String account){
        int level = -1;
        if(account.length() == 11)
            level = 0;
        else if ("371600000000".equals(account))
            level = 1;
        else if(account.matches("^(\\d){7}(00000)$"))
            level = 2;
        else if(account.matches("^(\\d){9}(000)$"))
            level = 3;

        return level;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getPlace(SearchDataEvent event) {
        country = event.nameCounty;
        town = event.nameStreet;
        cun = event.nameCun;
        codeCun = event.codeCun;
        cunPoint = event.cunPoint;
        codeCuntry=event.codeCounty;
        codeStreet=event.codeStreet;
        // pointData is created lazily here or in getSoure, or replaced by a marker's tag in
        // initMark. The back button reads it.
        if(pointData==null ) pointData=new PointData();
        // When the county code equals the same literal that getLevel ranks 1, pointData gets no
        // county, so the back button builds a city-level breadcrumb.
        if("371600000000".equals(codeCuntry)) {
            pointData.codeCounty = "";
            pointData.nameCounty="";
        }
        else {
            pointData.codeCounty = codeCuntry;
            pointData.nameCounty=country;
        }
        pointData.codeStreet = codeStreet;
        pointData.nameStreet=town;

        pointData.codeCun = codeCun;
        pointData.nameCun=cun;
        // With no data source nothing can be loaded, so the map is only cleared.
        if (url != null) {
            if(!codeCun.equals("")){
                buttonChart.setVisibility(View.GONE);
                buttonList.setVisibility(View.VISIBLE);
                buttonSource.setVisibility(View.VISIBLE);
                huCollect();
            }else{
                buttonChart.setVisibility(View.VISIBLE);
                buttonList.setVisibility(View.VISIBLE);
                buttonSource.setVisibility(View.VISIBLE);
                collect();
            }
        } else {
            tencentMap.clearAllOverlays();
        }
    }

    /**
     * Steps one level up by clearing the deepest set level: village code and name first, then
     * town, then county. Example: county A, town B and village C become "A>B" on the label, and
     * the town's area data is loaded. It always reloads through collect, never huCollect.
     */
    public void onBackPressed() {
        if (codeCun.length() > 0) {
            codeCun = "";
            cun = "";
        } else if (town.length() > 0) {
            town = "";
        } else if (country.length() > 0) {
            country = "";
        }
        String dq = "";
        if (country.length() > 0) {
            dq = country;
            if (town.length() > 0) {
                dq += ">" + town;
                if (cun.length() > 0)
                    dq += ">" + cun;
            }
        }
        if (dq.length() == 0)
            dq = getText(R.string.administration_division).toString();
        textView.setText(dq);
        // The sticky place goes up with the map, or the next resume would bring back the level left.
        SearchDataEvent place = EventBus.getDefault().getStickyEvent(SearchDataEvent.class);
        if (place != null) {
            place.codeCun = codeCun;
            place.nameCun = cun;
            // Street and county are cleared in the sticky event only after their fields were
            // cleared above, so the event ends at the same level as the map.
            if (town.length() == 0) {
                place.codeStreet = "";
                place.nameStreet = "";
            }
            if (country.length() == 0) {
                place.codeCounty = "";
                place.nameCounty = "";
            }
        }
        collect();
    }

    public void huCollect() {
        // Loads the household records for codeCun; each callback hides the progress bar again.
        this.bar.setVisibility(View.VISIBLE);
        httpUtils.send(HttpRequest.HttpMethod.GET,HttpConst.INFO_HU + "&villageCode=" + codeCun, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                bar.setVisibility(View.GONE);
                try {
                    // The integer "code" in the body decides: 200 means households exist, and any
                    // other value is handled as no households. A body that is not JSON or has no
                    // "code" only prints the exception.
                    JSONObject json=new JSONObject(responseInfo.result);
                    int code = json.getInt("code");
                    if (code == 200) {
                        huData = JSON.parseObject(responseInfo.result, HuData.class);
                        // Without a point from the event, the village is found in APP.pointsCUN by
                        // its code, ignoring case. The loop does not stop at a match, so the last
                        // match wins. The converted pair is read in reverse: xy[1] becomes the
                        // latitude and xy[0] the longitude.
                        if(cunPoint==null && APP.pointsCUN!=null && APP.pointsCUN.info!=null) {
                            for (int i = 0; i < APP.pointsCUN.info.size(); i++)
                            {
                                if (APP.pointsCUN.info.get(i).code.equalsIgnoreCase(codeCun)) {
                                    PlacePoint placePoint = APP.pointsCUN.info.get(i);
                                    Coordinate coor = new Coordinate();
                                    double[] xy = coor.bd092GCJ(placePoint.lat, placePoint.lon);
                                    cunPoint = new LatLng(xy[1], xy[0]);
                                }

                            }
                        }

                        if(cunPoint!=null){
                            tencentMap.animateTo(cunPoint);
                        }

                        // Replaces any earlier tile layer with a new disk-cached MapTileProvider
                        // layer and zooms to 18 before the household markers are drawn.
                        if(tileOverlay!=null){
                            tileOverlay.remove();
                            tileOverlay=null;
                        }

                            tileProvider = new MapTileProvider();

                            options = new TileOverlayOptions();
                            options.diskCacheEnabled(true);
                            options.tileProvider(tileProvider);
                            options.visible(true);
                            tileOverlay = tencentMap.addTileOverlay(options);
                            tencentMap.setZoom(18);

                        initHu();
                    } else {
                        // No households: drop the tile layer, show the toast and restore all three
                        // buttons.
                        if(tileOverlay!=null){
                            tileOverlay.remove();
                            tileOverlay=null;
                            }
                        Toast.makeText(getActivity(),"该村无贫困人口",Toast.LENGTH_SHORT).show();
                        buttonChart.setVisibility(View.VISIBLE);
                        buttonList.setVisibility(View.VISIBLE);
                        buttonSource.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On network failure the earlier markers and data stay as they were.
                bar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), R.string.net_work_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void collect() {
        // Builds the area query from the source url plus county and town parameters, and the city
        // literal is not sent as a county. getArea then sends the request.
        dataUrl = url;
        if (country != "" && !country.equals("滨州市")) {
            dataUrl += "&country=" + country;
        }
        if (town != "")
            dataUrl += "&town=" + town;
        this.bar.setVisibility(View.VISIBLE);
        getArea();
    }

    public void getArea() {
        // The parsed result is not drawn here. It is posted as a sticky MCLAllDataMapEvent, which
        // onDataEvent picks up on the main thread now or, if the fragment is paused, at the next
        // resume.
        httpUtils.send(HttpRequest.HttpMethod.GET, dataUrl, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                bar.setVisibility(View.GONE);
                data = responseInfo.result;
                initJson();
                EventBus.getDefault().postSticky(new MCLAllDataMapEvent(mclData));
            }

            @Override
            public void onFailure(HttpException e, String s) {
                bar.setVisibility(View.GONE);
                // String.valueOf turns a null exception message into the text "null" for the log.
                Log.i("map",String.valueOf(e.getMessage()));
                Toast.makeText(getActivity(), R.string.net_work_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDataEvent(@NonNull MCLAllDataMapEvent event) {
        mclData=event.mclAllData;
        if (mclData != null) {
            if (country.equals("")) {
                isHu = false;
                LatLng latLng=new LatLng(37.424161,118.020019);
                tencentMap.animateTo(latLng);
                tencentMap.setZoom(10);
                initMark();
                buttonBack.setVisibility(View.GONE);
            } else if (town.equals("")) {
                isHu = false;
                // Only a level-1 account may go back from a county view.
                if(getLevel(loginAccount) == 1){
                    buttonBack.setVisibility(View.VISIBLE);
                }else{
                    buttonBack.setVisibility(View.GONE);
                }
                for (int i = 0; i < APP.pointsXIAN.info.size(); i++) {
                    if (APP.pointsXIAN.info.get(i).name.equals(country)) {
                        Coordinate coor= new Coordinate();
                        double[] d = coor.bd092GCJ(APP.pointsXIAN.info.get(i).lat, APP.pointsXIAN.info.get(i).lon);
                        LatLng latLng=new LatLng(d[1],d[0]);
                        tencentMap.animateTo(latLng);
                        tencentMap.setZoom(11);
                        initMark();
                    }
                }
            } else if(codeCun.equals("")) {
                isHu = false;
                // Level-1 and level-2 accounts may go back from a town view.
                if(getLevel(loginAccount) == 2 || getLevel(loginAccount) == 1){
                    buttonBack.setVisibility(View.VISIBLE);
                }else{
                    buttonBack.setVisibility(View.GONE);
                }
                for (int i = 0; i < APP.pointsZHEN.info.size(); i++) {
                    if (APP.pointsZHEN.info.get(i).name.equals(town)) {
                        Coordinate coor= new Coordinate();
                        double[] d = coor.bd092GCJ(APP.pointsZHEN.info.get(i).lat, APP.pointsZHEN.info.get(i).lon);
                        LatLng latLng=new LatLng(d[1],d[0]);
                        tencentMap.animateTo(latLng);
                        tencentMap.setZoom(12);
                        initMark();
                    }
                }
            }else{
                isHu = true;
                for (int i = 0; i < APP.pointsCUN.info.size(); i++) {
                    if (APP.pointsCUN.info.get(i).name.equals(cun)) {
                        Coordinate coor= new Coordinate();
                        double[] d = coor.bd092GCJ(APP.pointsCUN.info.get(i).lat, APP.pointsCUN.info.get(i).lon);
                        LatLng latLng=new LatLng(d[1],d[0]);
                        tencentMap.animateTo(latLng);
                        tencentMap.setZoom(13);
                        initMark();
                    }
                }
            }
        }
        // Consumed once, so a resume does not draw the same data again.
        EventBus.getDefault().removeStickyEvent(MCLAllDataMapEvent.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering replays any sticky UrlEventargMap, SearchDataEvent or MCLAllDataMapEvent
        // still held, each handled on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // While unregistered, events reach this fragment later only if they were posted sticky.
        EventBus.getDefault().unregister(this);
    }

    private void initHu() {
        // Switches to household mode: back and list are pinned to the right edge 50 pixels in, all
        // overlays are cleared, then one untagged marker is added per household with its name as
        // the title. onInfoWindowClick uses that title to find the guid, so households with the
        // same name resolve to the last one.
        isHu = true;
        buttonBack.setVisibility(View.VISIBLE);
        buttonList.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams btnListRight = (RelativeLayout.LayoutParams)buttonList.getLayoutParams();
        btnListRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btnListRight.rightMargin = 50;
        RelativeLayout.LayoutParams btnBackRight = (RelativeLayout.LayoutParams)buttonBack.getLayoutParams();
        btnBackRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btnBackRight.rightMargin = 50;
        // Setting the same params objects again makes the new rules take effect in layout.
        buttonList.setLayoutParams(buttonList.getLayoutParams());
        buttonBack.setLayoutParams(buttonBack.getLayoutParams());
        tencentMap.clearAllOverlays();
        for (HuDetailInfo detail : huData.info) {

            LatLng ll = new LatLng(detail.lon, detail.lat);
            String title = detail.name;

            tencentMap.addMarker(new MarkerOptions()
                    .position(ll)
                    .icon(tInfoMarker)
                    .draggable(false)
                    .title(title));
            System.out.println(title + "," + detail.lon + "," + detail.lat);
        }
    }

    /**
     * Rebuilds the area markers from mclData. It removes the tile layer and all overlays, then
     * adds one centered marker for each map entry whose lat and lon both exceed 0.01; entries at
     * or below that bound, such as zero coordinates, draw nothing. Each marker shows the entry's
     * "d" value as its label and is tagged with a PointData for the next level down. A null map
     * only shows a toast.
     */
    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)

    //地图marker标签的刷新
    private void initMark() {
        if(tileOverlay!=null){
            tileOverlay.remove();
            tileOverlay=null;
        }
        tencentMap.clearAllOverlays();
        if (mclData.info.map == null)
            Toast.makeText(getContext(), "暂无相关数据", Toast.LENGTH_LONG).show();
        else
            for (int i = 0; i < mclData.info.map.size(); i++) {
                MapOnMapInfo info = mclData.info.map.get(i);
                double lat = info.m.get("lat").doubleValue();
                double lon = info.m.get("lon").doubleValue();
                if (lat > 0.01 && lon > 0.01) {
                    // The same adapter is set again for each drawn entry; it serves every marker
                    // on the map.
                    tencentMap.setInfoWindowAdapter(new TencentMap.InfoWindowAdapter() {

                        @Override
                        public View getInfoWindow(Marker marker) {
                            Object obj = marker.getTag();
                            // Untagged markers, such as household ones, get no custom window from
                            // this adapter.
                            if (null == obj)
                                return null;
                            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View view = inflater.inflate(R.layout.map_pop_view, null);
                            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                            TextView popTextView = (TextView) view.findViewById(R.id.map_pop_textView);
                            TextView popButton =  (TextView) view.findViewById(R.id.map_pop_btn);
                            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.map_pop_rel);
                            // The tapped marker's tag becomes the shared pointData, which the back
                            // button and the click handler below read.
                            pointData = (PointData) marker.getTag();
                            popTextView.setText(pointData.info);
                            textView =(TextView)getActivity().findViewById(R.id.text_diqu);
                            // The button text follows the code's trailing zeros: "123456000000"
                            // ends in six zeros and gets the town label, "123456789000" the
                            // village label, and any other code the household label.
                            if(pointData.code.endsWith("000000"))
                                popButton.setText("到镇级");
                            else if(pointData.code.endsWith("000"))
                                popButton.setText("到村级");
                            else
                                popButton.setText("到户级");
                            final SearchDataEvent searchDataEvent=new  SearchDataEvent();
                            relativeLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Copies the marker's place into a SearchDataEvent, updates
                                    // the breadcrumb and posts the event sticky, so getPlace loads
                                    // the next level down. pointData is read at click time, so the
                                    // click uses the place of the window built last.
                                    searchDataEvent.nameCounty=pointData.nameCounty;
                                    searchDataEvent.nameStreet=pointData.nameStreet;
                                    searchDataEvent.codeCun=pointData.codeCun;
                                    searchDataEvent.cunPoint=pointData.latLng;
                                    searchDataEvent.nameCun=pointData.nameCun;
                                    searchDataEvent.codeStreet=pointData.codeStreet;
                                    searchDataEvent.codeCounty=pointData.codeCounty;
                                    codeCuntry=pointData.codeCounty;
                                    codeStreet=pointData.codeStreet;

                                    String dq="";
                                    if (pointData.nameCounty.length() > 0) {
                                        dq = pointData.nameCounty;
                                        if (pointData.nameStreet.length() > 0) {
                                            dq += ">" + pointData.nameStreet;
                                            if (pointData.nameCun.length() > 0)
                                                dq += ">" + pointData.nameCun;
                                        }
                                    }
                                    if (dq.length() == 0)
                                        dq = getText(R.string.administration_division).toString();
                                    textView.setText(dq);
                                    EventBus.getDefault().postSticky(searchDataEvent);
                                }
                            });
                            return view;
                        }

                        @Override
                        public void onInfoWindowDettached(Marker marker, View view) {

                        }

                    });
                    Coordinate co = new Coordinate();
                    // Here bd092GCJ takes longitude first, and latlon[0] becomes the latitude.
                    double[] latlon = co.bd092GCJ(lon, lat);
                    LatLng latLng = new LatLng(latlon[0], latlon[1]);
                    Marker marker = tencentMap.addMarker(new MarkerOptions()
                            .position(latLng)
                            .anchor(0.5f, 0.5f)
                            .icon(tInfoMarker)
                            .draggable(false));
                    // Custom marker view. The local imageView and textView shadow the fields of
                    // the same name, so the breadcrumb field is not changed here.
                    View v = LayoutInflater.from(getContext()).inflate(R.layout.mark_layout,null);
                    ImageView imageView = (ImageView) v.findViewById(R.id.sign);
                    TextView textView = (TextView) v.findViewById(R.id.area_name);
                    textView.setText(info.i.get("d"));
                    marker.setMarkerView(v);


                    // Popup text: each key of info.i that has a label in mclData.info.config
                    // becomes label, full-width colon, value. Entries are joined by "\n", with a
                    // space after the last key, and keys without a label are skipped. Example:
                    // keys a, b and c with labels only for a and b give "A：1\nB：2\n", and removing
                    // the last character leaves "A：1\nB：2". Order follows the map's iteration
                    // order.
                    Iterator it = info.i.entrySet().iterator();
                    List<String> keys = new ArrayList<String>();
                    while (it.hasNext()) {
                        keys.add(((Map.Entry) it.next()).getKey().toString());
                    }
                    StringBuilder sb = new StringBuilder();
                    for (int j = 0; j < keys.size(); j++) {
                        String key = mclData.info.config.get(keys.get(j));
                        if (key != null) {
                            sb.append(key).append("：").append(info.i.get(keys.get(j)));
                            if (j != keys.size() - 1)
                                sb.append("\n");
                            else
                                sb.append(" ");
                        }
                    }
                    // drop the trailing separator
                    if (sb.length() > 0)
                        sb.deleteCharAt(sb.length() - 1);
                    // The tag's fields depend on the current level: at city level the entry is a
                    // county, at county level a town, otherwise a village, which also keeps the
                    // marker position for huCollect.
                    PointData pointData = new PointData();
                    pointData.info=sb.toString();
                    if(country.equals("")) {
                        pointData.nameCounty = info.i.get("d");
                        pointData.code=info.i.get("q");
                        pointData.codeCounty = info.i.get("q");
                    }else if(town.equals("")){
                        pointData.nameCounty=country;
                        pointData.nameStreet=info.i.get("d");
                        pointData.code=info.i.get("q");
                        pointData.codeStreet = info.i.get("q");
                        pointData.codeCounty=codeCuntry;
                    }else{
                        pointData.nameCounty=country;
                        pointData.nameStreet=town;
                        pointData.nameCun=info.i.get("d");
                        pointData.code=info.i.get("q");
                        pointData.codeCun = info.i.get("q");
                        pointData.codeStreet=codeStreet;
                        pointData.codeCounty=codeCuntry;
                        pointData.latLng = latLng;
                    }
                    marker.setTag(pointData);
                }
            }
        // At most one info window is open, tracked in shownMarker. Tapping the same marker closes it,
        // and tapping another switches. Returning true consumes the click.
        tencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (shownMarker == null) {
                    shownMarker = marker;
                    shownMarker.hideInfoWindow();
                    shownMarker.showInfoWindow();
                } else if (shownMarker.equals(marker)) {
                    marker.hideInfoWindow();
                    shownMarker = null;
                } else {
                    shownMarker.hideInfoWindow();
                    marker.showInfoWindow();
                    shownMarker = marker;
                }
                return true;
            }
        });
        // Tapping the map away from markers hides the open info window.
        tMapView.getMap().setOnMapClickListener(new TencentMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (shownMarker != null)
                    shownMarker.hideInfoWindow();
            }
        });

    }

    private void initView() {
        // The logged-in account (the "uname" preference holds it only when the password is
        // remembered); getLevel ranks the city's account as level 1.
        loginAccount = MLAppDiskCache.getUser().name;
        tencentMap =tMapView.getMap();
       // Camera changes are only logged.
       tencentMap.setOnMapCameraChangeListener(new TencentMap.OnMapCameraChangeListener() {
           @Override
           public void onCameraChange(CameraPosition cameraPosition) {
               Log.i("MapCamera",cameraPosition.toString());
           }

          @Override
           public void onCameraChangeFinish(CameraPosition cameraPosition) {
               Log.i("MapCamera",cameraPosition.toString());
           }
       });
        /**
         * OnMapClickListener接口对应onMapClick方法
         * */

       tencentMap.setOnMapClickListener(new TencentMap.OnMapClickListener() {
           @Override
           public void onMapClick(final LatLng poi) {

           }
       });


        /**
         * OnInfoWindowClickListener接口对应的onInfoWindowClick方法
         * */
        tencentMap.setOnInfoWindowClickListener(new TencentMap.OnInfoWindowClickListener() {

            // Household markers carry titles. Tapping their window opens InfoDetailActivity for
            // the household whose name equals the title, and the last match wins; if no name
            // matches, the guid extras are null. Area markers have no title and return early. The
            // loop reads huData, so a household load must have filled it.
            @Override
            public void onInfoWindowClick(Marker marker) {
                String markerName = marker.getTitle();
                if (null == markerName) {
                    return;
                }
                String matchedGuid = null;
                for (HuDetailInfo detail : huData.info) {
                    String name = detail.name;
                    String idcard = detail.idcard;
                    String guid = detail.guid;
                    if (name.equals(markerName)) {
                        matchedGuid = guid;
                    }
                }
                Intent i = new Intent(getActivity(), InfoDetailActivity.class);
                i.putExtra("guid", matchedGuid);
                i.putExtra("currentType", InfoDetailActivity.DataType.FAMILY);
                i.putExtra("HuZhuID", matchedGuid);
                i.putExtra("year",HelpPeopleCountFragment.this.year);
                getActivity().startActivity(i);
            }
        });

    }

    private void initMap() {
        // Loads the shared marker icon and starts at zoom 10 on the same default center that the
        // city view uses.
        tInfoMarker = BitmapDescriptorFactory.fromResource(R.mipmap.icon_map);
        tencentMap.setZoom(10);
        LatLng ll = new LatLng(37.424161, 118.020019);
        tencentMap.animateTo(ll);
    }

    /**
     * OverlayItem subclass that only passes the point and two strings to super.
     */
    private class itemOverlayData extends OverlayItem {

        public itemOverlayData(GeoPoint point, String s, String s1) {
            super(point, s, s1);
        }
    }

    /**
     * ItemizedOverlay whose createItem returns null and whose size returns 0, so it exposes no
     * items.
     */
    private class MyItemOverlay extends ItemizedOverlay<itemOverlayData> {

        public MyItemOverlay(Drawable defaultMarker) {
            super(defaultMarker);
        }

        public MyItemOverlay(Context context) {
            super(context);
        }

        @Override
        protected HelpPeopleCountFragment.itemOverlayData createItem(int i) {
            return null;
        }

        @Override
        public int size() {
            return 0;
        }
    }
}
