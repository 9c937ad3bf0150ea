/*
 * Lets the user pick a county, town and village from three linked lists loaded from a server, then
 * reports the choice to a listener and posts it as a sticky EventBus event. onCreateView reads a
 * preselection map from the arguments and starts a chain of three GET requests, each begun from
 * the previous one's success callback, so counties, towns and villages load in that order. The
 * last callback trims the lists to the user's own area level and builds the views. The county,
 * town and village setup methods cascade: each fills its list and calls the next with the selected
 * or first code as the parent filter. Item clicks move the three adapters' selections and refill
 * the lower lists, and confirm reads those selections back out of the adapters.
 */
package com.example.user.poverty2_1.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.activity.MainActivity;
import com.example.user.poverty2_1.adapter.LocationListAdapter;
import com.example.user.poverty2_1.adapter.OnItemClickListener;
import com.example.user.poverty2_1.eventmodel.SearchDataEvent;
import com.example.user.poverty2_1.modelm.AreaDataJson;
import com.example.user.poverty2_1.modelm.AreasData;
import com.example.user.poverty2_1.utils.CommonUtil;
import com.example.user.poverty2_1.utils.JSONHelper;
import com.example.user.poverty2_1.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LocationFilterFragment extends Fragment {

    private Context mContext;
    /**
     * The preselection, taken from selectMap or set by operationAreaList; it decides what each
     * adapter starts with as current and which code filters the next list down, and clicks on a
     * higher level clear entries that no longer belong.
     */
    private AreasData currentCounty;
    private AreasData currentTown;
    private AreasData currentVillage;
    @InjectView(R.id.text_cancel)
    TextView textCancel;
    @InjectView(R.id.text_enter)
    TextView textEnter;
    @InjectView(R.id.text_select)
    TextView textSelect;
    @InjectView(R.id.tv_clear)
    TextView tvClear;
    @InjectView(R.id.edit_search)
    EditText editSearch;
    @InjectView(R.id.county_content)
    FrameLayout countyContent;
    @InjectView(R.id.town_content)
    FrameLayout townContent;
    @InjectView(R.id.village_content)
    FrameLayout villageContent;
    @InjectView(R.id.county_recycler_view)
    IRecyclerView countyRecyclerView;
    @InjectView(R.id.town_recycler_view)
    IRecyclerView townRecyclerView;
    @InjectView(R.id.village_recycler_view)
    IRecyclerView villageRecyclerView;
    private OnLocationSelectListener onLocationSelectListener;
    /**
     * Keys "county", "town" and "village" map to AreasData; the map comes from the arguments or
     * setSelectMap, is filled in place on confirm and then handed to the listener.
     */
    public HashMap selectMap;
    /**
     * The lists as loaded (possibly trimmed by operationAreaList); the town and village adapters
     * get filtered copies, while these stay whole for filtering and for parent lookups on clicks.
     */
    private LinkedList<AreasData> listCounty;
    private LinkedList<AreasData> listTown;
    private LinkedList<AreasData> listVillage;
    /**
     * Each adapter is created on first use and then reused through setAreasDataLinkedList; each
     * holds the current selection for its level, which OnClick reads on confirm.
     */
    private LocationListAdapter countyListAdapter;
    private LocationListAdapter townListAdapter;
    private LocationListAdapter villageListAdapter;
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // container.
        View view = inflater.inflate(R.layout.location_layout, null);
        mContext = getContext();
        // Precondition: arguments must be set, as newInstance does; the map itself may be null,
        // meaning no preselection.
        selectMap = (HashMap) getArguments().get("selectMap");
        if (selectMap != null) {
            currentCounty = (AreasData) selectMap.get("county");
            currentTown = (AreasData) selectMap.get("town");
            currentVillage = (AreasData) selectMap.get("village");
        }
        // The request is asynchronous, so injecting views after starting it is still in time: the
        // callbacks that touch the views run later, once responses arrive.
        reqcounty();
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * Replaces the preselection and rebuilds all three lists at once; it calls
     * setCountyRecyclerView directly, so the lists must already be loaded and the views injected.
     */
    public void setSelectMap(HashMap selectMap) {
        this.selectMap = selectMap;
        if (selectMap != null) {
            currentCounty = (AreasData) selectMap.get("county");
            currentTown = (AreasData) selectMap.get("town");
            currentVillage = (AreasData) selectMap.get("village");
        }
        setCountyRecyclerView();
    }

    /**
     * The map goes into the arguments as a Serializable so onCreateView can read it back through
     * getArguments.
     */
    public static LocationFilterFragment newInstance(final HashMap selectMap) {
        LocationFilterFragment fragment = new LocationFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectMap", selectMap);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnLocationSelectListener(final OnLocationSelectListener
                                                    onLocationSelectListener) {
        this.onLocationSelectListener = onLocationSelectListener;
    }


    @OnClick({R.id.text_cancel, R.id.text_enter})
    public void OnClick(View view) {
        // Both ids reach this method; cancel only notifies the listener, confirm also builds and
        // posts the event.
        switch (view.getId()) {
            case R.id.text_cancel:
                if (onLocationSelectListener != null) {
                    onLocationSelectListener.onLocationCancel();

                }
                break;
            case R.id.text_enter:
                // The adapters exist only after the load chain has finished, so confirm does
                // nothing until the lists have loaded.
                if (onLocationSelectListener != null && villageListAdapter != null) {
                    // With no preselection map a fresh one is made to carry the result to the
                    // listener.
                    if (selectMap == null) {
                        selectMap = new HashMap();
                    }
                    // The result comes from the adapters' current selections, not the current*
                    // fields, because clicks update the adapters; any of the three may be null.
                    selectMap.put("county", countyListAdapter.getCurrentAreasData());
                    selectMap.put("town", townListAdapter.getCurrentAreasData());
                    selectMap.put("village", villageListAdapter.getCurrentAreasData());
                    onLocationSelectListener.onLocationSelect(selectMap);
                    //将选择的地址code传过去
                    SearchDataEvent searchDataEvent = new SearchDataEvent();
                    // Each level's code and name go into the event, or empty strings when nothing
                    // is selected there; the entry with code 371600000000 is sent as empty too,
                    // the same as no county selection.
                    if (countyListAdapter.getCurrentAreasData()!=null) {
                        if (countyListAdapter.getCurrentAreasData().getCode().equals("371600000000")) {
                            searchDataEvent.codeCounty = "";
                            searchDataEvent.nameCounty = "";
                        } else {
                            searchDataEvent.codeCounty = countyListAdapter.getCurrentAreasData().getCode();
                            searchDataEvent.nameCounty = countyListAdapter.getCurrentAreasData().getName();
                        }
                    }else{
                        searchDataEvent.codeCounty="";
                        searchDataEvent.nameCounty="";
                    }
                    if (townListAdapter.getCurrentAreasData()!=null){
                        searchDataEvent.codeStreet = townListAdapter.getCurrentAreasData().getCode();
                        searchDataEvent.nameStreet = townListAdapter.getCurrentAreasData().getName();
                    }else{
                        searchDataEvent.codeStreet="";
                        searchDataEvent.nameStreet="";
                    }
                    if (villageListAdapter.getCurrentAreasData()!=null){
                        searchDataEvent.codeCun = villageListAdapter.getCurrentAreasData().getCode();
                        searchDataEvent.nameCun = villageListAdapter.getCurrentAreasData().getName();
                    }else{
                        searchDataEvent.codeCun="";
                        searchDataEvent.nameCun="";
                    }
                    // Sticky, so a subscriber that registers later still gets the latest
                    // selection.
                    EventBus.getDefault().postSticky(searchDataEvent);
                }
                break;
        }
    }

    /**
     * Implemented by the host: onLocationSelect receives the filled selectMap on confirm,
     * onLocationCancel fires on cancel.
     */
    public interface OnLocationSelectListener {
        void onLocationSelect(HashMap selectMap);

        void onLocationCancel();
    }

    /**
     * onItemClick compares its tag with name() of these constants to tell which list was clicked;
     * getName returns the display label.
     */
    public enum LocationType implements Serializable {
        COUNTY("市县区"),
        TOWN("乡 镇"),
        VILLAGE("村委会");

        private String name;

        LocationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

    }

    /**
     * First link of the load chain: on a 200 response it keeps the county list and starts
     * reqstreet; an error or any other code shows a toast and ends the chain, so the adapters stay
     * null and confirm does nothing.
     */
    public void reqcounty() {
        Log.i(getClass().getSimpleName(), "request county");
        OkHttpUtils.get().url("http://203.0.113.10:801/api.php?app=api&mod=AreaVerTwo&act=getAreas")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.alert(mContext, R.string.net_work_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A null parse result counts as a failed request, the same as a non-200
                        // code.
                        AreaDataJson entity = JSONHelper.fromJSONObject(response, AreaDataJson.class);
                        if (entity != null && entity.code == 200) {
                            listCounty = entity.info;
                            // At level 1 an extra entry with code 371600000000 is put first;
                            // setTownRecyclerView lists every town for that code, and OnClick
                            // reports it as an empty county.
                            if (CommonUtil.getLevel(MainActivity.info.pcode) == 1) {
                                AreasData areasData = new AreasData();
                                areasData.code = "371600000000";
                                areasData.name = "滨州市";
                                areasData.parent = "371600000000";
                                areasData.lat = "118.024862";
                                areasData.lon = "37.434667";
                                listCounty.add(0, areasData);
                            }
                            reqstreet();
                        } else {
                            ToastUtils.alert(mContext, R.string.request_data_fail);
                        }
                    }
                });
    }

    /**
     * Second link: on success it keeps the unfiltered town list and starts reqcun.
     */
    public void reqstreet() {
        OkHttpUtils.get().url("http://203.0.113.10:801/api.php?app=api&mod=AreaVerTwo&act=getTowns")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.alert(mContext, R.string.net_work_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        AreaDataJson entity = JSONHelper.fromJSONObject(response, AreaDataJson.class);
                        if (entity != null && entity.code == 200) {
                            listTown = entity.info;
                            reqcun();
                        } else {
                            ToastUtils.alert(mContext, R.string.request_data_fail);
                        }
                    }
                });
    }

    /**
     * Last link: the village body is parsed straight into a list rather than through AreaDataJson,
     * so only a null result is treated as failure.
     */
    public void reqcun() {
        OkHttpUtils.get().url("http://203.0.113.10:801/api.php?app=api&mod=AreaVerTwo&act=getAllVillages")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.alert(mContext, R.string.net_work_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The picker's view may be gone (ButterKnife.reset) before the chain ends.
                        if (countyRecyclerView == null) {
                            return;
                        }
                        Type listType = new TypeToken<LinkedList<AreasData>>() {
                        }.getType();
                        listVillage = JSONHelper.fromJSONObject(response, listType);
                        if (listVillage != null) {
                            // At level 1 the lists stay whole; other levels are trimmed to the
                            // user's own area first, which also sets the current* preselection.
                            if (CommonUtil.getLevel(MainActivity.info.pcode) != 1) {
                                operationAreaList();
                            }
                            // Building the county list cascades into the town and village lists.
                            setCountyRecyclerView();
                        } else {
                            ToastUtils.alert(mContext, "暂无数据");
                        }
                    }
                });
    }

    /**
     * Narrows the lists to the chain above MainActivity.info.pcode by its level: 2 keeps the
     * county whose code matches; 3 keeps the matching town, then the county that is its parent; 4
     * keeps the matching village, then its parent town, then that town's parent county. Each match
     * becomes the current selection at its level. Each loop walks a copy so remove can act on the
     * real list without a ConcurrentModificationException.
     */
    public void operationAreaList() {
        if (CommonUtil.getLevel(MainActivity.info.pcode) == 2) {
            LinkedList<AreasData> countys = new LinkedList<>();
            countys.addAll(listCounty);
            for (AreasData item:countys){
                if (!item.getCode().equals(MainActivity.info.pcode)){
                    listCounty.remove(item);
                }else {
                    currentCounty = item;
                }
            }
        }else if (CommonUtil.getLevel(MainActivity.info.pcode) == 3) {
            LinkedList<AreasData> countys = new LinkedList<>();
            LinkedList<AreasData> streets = new LinkedList<>();
            countys.addAll(listCounty);
            streets.addAll(listTown);
            // Towns go first because the county filter below needs currentTown's parent code.
            for (AreasData item:streets){
                if (!item.getCode().equals(MainActivity.info.pcode)){
                    listTown.remove(item);
                }else {
                    currentTown = item;
                }
            }
            for (AreasData item:countys){
                if (!item.getCode().equals(currentTown.getParent())){
                    listCounty.remove(item);
                }else {
                    currentCounty = item;
                }
            }
        }else if (CommonUtil.getLevel(MainActivity.info.pcode) == 4) {
            LinkedList<AreasData> countys = new LinkedList<>();
            LinkedList<AreasData> streets = new LinkedList<>();
            LinkedList<AreasData> cuns = new LinkedList<>();
            countys.addAll(listCounty);
            streets.addAll(listTown);
            cuns.addAll(listVillage);
            // Works bottom-up: the village found here gives the parent used to pick the town, and
            // that town's parent picks the county.
            for (AreasData item:cuns){
                if (!item.getCode().equals(MainActivity.info.pcode)){
                    listVillage.remove(item);
                }else {
                    currentVillage = item;
                }
            }
            for (AreasData item:streets){
                if (!item.getCode().equals(currentVillage.getParent())){
                    listTown.remove(item);
                }else {
                    currentTown = item;
                }
            }
            for (AreasData item:countys){
                if (!item.getCode().equals(currentTown.getParent())){
                    listCounty.remove(item);
                }else {
                    currentCounty = item;
                }
            }
        }
    }

    /**
     * 设置市县列表
     */
    private void setCountyRecyclerView() {
        countyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //设置视图是否可以刷新
        countyRecyclerView.setRefreshing(false);
        //是否可以加载更多
        countyRecyclerView.setLoadMoreEnabled(false);
        // The adapter already exists when setSelectMap rebuilds after the first load, so only its
        // list is swapped.
        if (countyListAdapter == null) {
            countyListAdapter = new LocationListAdapter(mContext, listCounty);
        } else {
            countyListAdapter.setAreasDataLinkedList(listCounty);
        }
        countyListAdapter.setCurrentAreasData(currentCounty);
        countyListAdapter.setOnItemClickListener(new MyItemOnClickListener());
        countyListAdapter.setLocationType(LocationType.COUNTY);
        // With no preselected county the first entry drives the town filter, so listCounty must
        // not be empty; at level 1 that first entry is 371600000000 and every town is shown.
        if (currentCounty == null) {
            setTownRecyclerView(listCounty.get(0).getCode());
        } else {
            setTownRecyclerView(currentCounty.getCode());
        }
        countyRecyclerView.setIAdapter(countyListAdapter);
    }

    /**
     * 设置乡镇列表
     *
     * @param countyCode 市县区code
     */
    private void setTownRecyclerView(String countyCode) {
        // Example: countyCode C keeps only towns whose parent is C; for 371600000000 the full
        // listTown itself is used, not a copy.
        LinkedList<AreasData> tempLinkedList = new LinkedList<>();
        if (!"371600000000".equals(countyCode)) {
            //通过市县code过滤
            for (AreasData item : listTown) {
                if (item.getParent().equals(countyCode)) {
                    tempLinkedList.add(item);
                }
            }
        } else {
            tempLinkedList = listTown;
        }
        townRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //设置视图是否可以刷新
        townRecyclerView.setRefreshing(false);
        //是否可以加载更多
        townRecyclerView.setLoadMoreEnabled(false);
        if (townListAdapter == null) {
            townListAdapter = new LocationListAdapter(mContext, tempLinkedList);
        } else {
            townListAdapter.setAreasDataLinkedList(tempLinkedList);
        }
        townListAdapter.setCurrentAreasData(currentTown);
        townListAdapter.setOnItemClickListener(new MyItemOnClickListener());
        townListAdapter.setLocationType(LocationType.TOWN);
        // With no preselected town, the first town under this county filters the villages, so at
        // least one must exist.
        if (currentTown == null) {
            setVillageRecyclerView(tempLinkedList.get(0).getCode());
        } else {
            setVillageRecyclerView(currentTown.getCode());
        }
        townRecyclerView.setIAdapter(townListAdapter);
    }

    /**
     * 设置村委会列表
     *
     * @param townCode 乡镇code
     */
    private void setVillageRecyclerView(String townCode) {
        // Villages are always filtered by parent, with no show-all code at this level; a town code
        // with no children gives an empty list.
        LinkedList<AreasData> tempLinkedList = new LinkedList<>();
        //通过乡镇code过滤
        for (AreasData item : listVillage) {
            if (item.getParent().equals(townCode)) {
                tempLinkedList.add(item);
            }
        }
        villageRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //设置视图是否可以刷新
        villageRecyclerView.setRefreshing(false);
        //是否可以加载更多
        villageRecyclerView.setLoadMoreEnabled(false);
        if (villageListAdapter == null) {
            villageListAdapter = new LocationListAdapter(mContext,
                    tempLinkedList);
        } else {
            villageListAdapter.setAreasDataLinkedList(tempLinkedList);
        }
        villageListAdapter.setCurrentAreasData(currentVillage);
        villageListAdapter.setLocationType(LocationType.VILLAGE);
        villageListAdapter.setOnItemClickListener(new MyItemOnClickListener());
        villageRecyclerView.setIAdapter(villageListAdapter);
    }

    private void initLocationAdapter(LocationType locationType, LinkedList<AreasData>
            areasDatas) {
        switch (locationType) {
            case COUNTY:
                countyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                //设置视图是否可以刷新
                countyRecyclerView.setRefreshing(false);
                //是否可以加载更多
                countyRecyclerView.setLoadMoreEnabled(false);
                if (countyListAdapter == null) {
                    countyListAdapter = new LocationListAdapter(mContext, areasDatas);
                }
                countyListAdapter.setLocationType(LocationType.COUNTY);
                countyListAdapter.setOnItemClickListener(new MyItemOnClickListener());
                countyRecyclerView.setIAdapter(countyListAdapter);
                break;
            case TOWN:
                townRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                //设置视图是否可以刷新
                townRecyclerView.setRefreshing(false);
                //是否可以加载更多
                townRecyclerView.setLoadMoreEnabled(false);
                if (townListAdapter == null) {
                    townListAdapter = new LocationListAdapter(mContext, areasDatas);
                }
                townListAdapter.setLocationType(LocationType.TOWN);
                townListAdapter.setOnItemClickListener(new MyItemOnClickListener());
                townRecyclerView.setIAdapter(townListAdapter);
                break;
            case VILLAGE:
                villageRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                //设置视图是否可以刷新
                villageRecyclerView.setRefreshing(false);
                //是否可以加载更多
                villageRecyclerView.setLoadMoreEnabled(false);
                if (villageListAdapter == null) {
                    villageListAdapter = new LocationListAdapter(mContext, areasDatas);
                }
                villageListAdapter.setLocationType(LocationType.TOWN);
                villageListAdapter.setOnItemClickListener(new MyItemOnClickListener());
                villageRecyclerView.setIAdapter(villageListAdapter);
                break;
        }
    }

    /**
     * One class serves all three lists and the tag tells them apart; clicks only arrive after
     * setCountyRecyclerView has created all three adapters, so the lower adapters are never null
     * here.
     */
    public class MyItemOnClickListener implements OnItemClickListener {
        @Override
        public void onItemClick(int position, Object item, View v, String tag) {
            AreasData areasData = (AreasData) item;
            if (LocationType.COUNTY.name().equals(tag)) {
                // A preselected town (and its village) of another county no longer holds.
                if (currentTown != null && !currentTown.getParent().equals(areasData.getCode())) {
                    currentTown = null;
                    currentVillage = null;
                }
                // The lower selections are cleared in the adapters, then setTownRecyclerView
                // refills towns and villages and reapplies currentTown and currentVillage, which
                // remain only if they belong to this county.
                countyListAdapter.setCurrentAreasData(areasData);
                townListAdapter.setCurrentAreasData(null);
                villageListAdapter.setCurrentAreasData(null);
                setTownRecyclerView(areasData.getCode());
                countyListAdapter.notifyDataSetChanged();
            } else if (LocationType.TOWN.name().equals(tag)) {
                //获取上一级别地址并设置
                AreasData parent = getFilterAreasListData(areasData.getParent(), listCounty);
                // The town's parent is looked up in the full county list so the county selection
                // follows a town click; it is null if no county matches.
                countyListAdapter.setCurrentAreasData(parent);
                countyListAdapter.notifyDataSetChanged();
                townListAdapter.setCurrentAreasData(areasData);
                villageListAdapter.setCurrentAreasData(null);
                // A preselected village of another town no longer holds.
                if (currentVillage != null && !currentVillage.getParent().equals(areasData.getCode())) {
                    currentVillage = null;
                }
                // Refills the villages under the clicked town, with currentVillage as the
                // selection only if it belongs to this town.
                setVillageRecyclerView(areasData.getCode());
                townListAdapter.notifyDataSetChanged();
            } else if (LocationType.VILLAGE.name().equals(tag)) {
                //获取上一级别地址并设置
                AreasData parent = getFilterAreasListData(areasData.getParent(), listTown);
                // Two lookups climb village to town to county; if the town is not found the county
                // selection becomes null. A village click refills no list, it only moves the three
                // selections.
                AreasData superior = null;
                if (parent != null) {
                    superior = getFilterAreasListData(parent.getParent(), listCounty);
                }
                countyListAdapter.setCurrentAreasData(superior);
                countyListAdapter.notifyDataSetChanged();
                townListAdapter.setCurrentAreasData(parent);
                townListAdapter.notifyDataSetChanged();
                villageListAdapter.setCurrentAreasData(areasData);
                villageListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取当前指定的地址Bean
     */
    private AreasData getFilterAreasListData(String code, LinkedList<AreasData> areasList) {
        // Linear search returning the first entry whose code equals code, or null when none
        // matches, including when code is null.
        for (AreasData areas : areasList) {
            if (areas.getCode().equals(code)) {
                return areas;
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The view fields stay null until onCreateView injects again; reqcun checks
        // countyRecyclerView for this case.
        ButterKnife.reset(this);
    }
}
