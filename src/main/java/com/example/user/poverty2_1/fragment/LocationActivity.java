/*
 * Shows a three-level area picker of counties, towns and villages, each in its own IRecyclerView,
 * filled from three HTTP endpoints. onCreate binds the views and starts a chain: the county
 * callback stores listCounty and calls reqstreet, whose callback stores listTown and calls reqcun.
 * The reqcun callback stores listVillage and only then fills the lists, so all three fields are
 * set before any list code reads them. The town list shows entries under the first county, and the
 * village list shows those under the first of those towns. A failed request or rejected response
 * shows a toast and ends the chain.
 */
package com.example.user.poverty2_1.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.adapter.LocationListAdapter;
import com.example.user.poverty2_1.adapter.OnItemClickListener;
import com.example.user.poverty2_1.modelm.AreaDataJson;
import com.example.user.poverty2_1.modelm.AreasData;
import com.example.user.poverty2_1.utils.JSONHelper;
import com.example.user.poverty2_1.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.LinkedList;

import okhttp3.Call;

// 地域编码
public class LocationActivity extends AppCompatActivity implements OnItemClickListener {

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

    private LocationFragment countyFragment;
    private LocationFragment townFragment;
    private LocationFragment villageFragment;

    /**
     * One adapter per level. Each is built on first use and reused afterward, and it keeps the
     * list it was created with.
     */
    private LocationListAdapter countyListAdapter;
    private LocationListAdapter townListAdapter;
    private LocationListAdapter villageListAdapter;

    /**
     * Full lists as the server returned them; towns and villages are filtered by parent code only
     * when shown.
     */
    private LinkedList<AreasData> listCounty;
    private LinkedList<AreasData> listTown;
    private LinkedList<AreasData> listVillage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_layout);
        // Injection has to follow setContentView, because the ids are looked up in the inflated
        // layout.
        ButterKnife.inject(this);

        reqcounty();

    }


    public void reqcounty(){
        Log.i(getClass().getSimpleName(),"request county");
       OkHttpUtils.get()
                .url("http://203.0.113.1:801/api.php?app=api&mod=AreaVerTwo&act=getAreas")
                .build()
                .execute(new StringCallback() {



                    // A transport failure only shows the network-error toast; listCounty stays
                    // unset and neither later request is sent.
                    public void onError(Call call, Exception e,int id) {
                        ToastUtils.alert(getApplicationContext(), R.string.net_work_error);
                    }

                    public void onResponse(String response, int id) {
                     AreaDataJson  countyAreas = JSONHelper.fromJSONObject(response, AreaDataJson.class);
                        // Only code 200 continues the chain; any other code goes to a toast, and
                        // towns and villages are never requested.
                        if (countyAreas.code == 200) {
                      listCounty=countyAreas.info;
                            reqstreet();

                        } else {
                            ToastUtils.alert(getApplicationContext(),countyAreas.code);
                        }
                    }
                });

    }

    public void reqstreet(){
    OkHttpUtils.get()
                .url("http://203.0.113.1:801/api.php?app=api&mod=AreaVerTwo&act=getTowns")
                .build()
                .execute(new StringCallback() {


                    public void onError(Call call, Exception e,int id) {
                        ToastUtils.alert(getApplicationContext(), R.string.net_work_error);
                    }

                    public void onResponse(String response, int id) {
                        AreaDataJson townAreas = JSONHelper.fromJSONObject(response, AreaDataJson.class);
                        // Same wrapper and rule as the county response: code 200 stores info and
                        // moves on to the village request.
                        if (townAreas.code == 200) {
                            listTown=townAreas.info;
                          reqcun();
                        } else {
                            ToastUtils.alert(getApplicationContext(),townAreas.code);
                        }
                    }
                });
    }

    public void reqcun(){
        OkHttpUtils.get()
                .url("http://203.0.113.1:801/api.php?app=api&mod=AreaVerTwo&act=getAllVillages")
                .build()
                .execute(new StringCallback() {
                    public void onError(Call call, Exception e,int id) {
                        ToastUtils.alert(getApplicationContext(), R.string.net_work_error);
                    }

                    public void onResponse(String response, int id) {
                        // Unlike the other two endpoints, this response is parsed as a bare JSON
                        // array of AreasData rather than a wrapper with code and info, so success
                        // is judged only by a non-null result. The anonymous TypeToken subclass
                        // keeps the generic element type that a plain class literal would lose.
                        Type type = new TypeToken<LinkedList<AreasData>>() {}.getType();
                        listVillage = JSONHelper.fromJSONObject(response,type);
                        if (listVillage != null) {
                            setCountyRecyclerView();
                        } else {
                            ToastUtils.alert(getApplicationContext(),"暂无数据");
                        }

                    }
                });

    }

    /**
     * Expects listCounty to hold at least one entry, since the first county's code seeds the town
     * list.
     */
    private void setCountyRecyclerView () {
        countyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        countyRecyclerView.setRefreshing(false);
        // Pull-to-refresh and load-more are switched off because each level shows a fixed list
        // already held in memory.
        countyRecyclerView.setLoadMoreEnabled(false);
        if (countyListAdapter==null){
            countyListAdapter= new LocationListAdapter(getApplicationContext(),listCounty);
        }
        countyListAdapter.setOnItemClickListener(this);
        countyRecyclerView.setIAdapter(countyListAdapter);
        setTownRecyclerView(listCounty.get(0).getCode());
    }

    /**
     * Keeps the towns whose parent equals parentCode, in their original order. For example, with
     * parents A, B, A and parentCode A, data holds the first and third towns. getParent is called
     * on every entry, so each town needs a non-null parent.
     */
    private void setTownRecyclerView (String parentCode) {
        LinkedList<AreasData> data = new LinkedList<>();
        for (AreasData areasData : listTown){
            if (areasData.getParent().equals(parentCode)){
                data.add(areasData);
            }
        }
        townRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        townRecyclerView.setRefreshing(false);
        townRecyclerView.setLoadMoreEnabled(false);
        // An existing adapter is kept as it is, so the newly filtered data reaches the adapter
        // only on the first call.
        if (townListAdapter==null){
            townListAdapter= new LocationListAdapter(getApplicationContext(),data);
        }
        townListAdapter.setOnItemClickListener(this);
        townRecyclerView.setIAdapter(townListAdapter);

        // The first town under parentCode picks the villages; a county without towns shows none.
        setVillageRecyclerView(data.isEmpty() ? "" : data.get(0).getCode());
    }

    /**
     * Same filter and adapter reuse as setTownRecyclerView, applied to listVillage and the village
     * view; this is the last step of the chain started by reqcounty.
     */
    private void setVillageRecyclerView (String parentCode) {
        LinkedList<AreasData> data = new LinkedList<>();
        for (AreasData areasData : listVillage) {
            if (areasData.getParent().equals(parentCode)) {
                data.add(areasData);
            }
        }
        villageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        villageRecyclerView.setRefreshing(false);
        villageRecyclerView.setLoadMoreEnabled(false);
        if (villageListAdapter == null){
            villageListAdapter= new LocationListAdapter(getApplicationContext(), data);
        }
        villageListAdapter.setOnItemClickListener(this);
        villageRecyclerView.setIAdapter(villageListAdapter);
    }
    @Override
    public void onItemClick(int position, Object data, View view, String message) {
    }

    /**
     * Sets up the recycler view of the given level with the passed list as is, without filtering.
     * Like the other setup methods, it reuses an existing adapter for that level, and the passed
     * list then goes unused.
     */
    private void initLocationAdapter (LocationType type, LinkedList list) {
        switch (type) {
            case COUNTY:

                countyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                countyRecyclerView.setRefreshing(false);
                countyRecyclerView.setLoadMoreEnabled(false);
                if (countyListAdapter==null){
                    countyListAdapter= new LocationListAdapter(getApplicationContext(),list);
                }
                countyListAdapter.setOnItemClickListener(this);
                countyRecyclerView.setIAdapter(countyListAdapter);
                break;
            case TOWN:

                townRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                townRecyclerView.setRefreshing(false);
                townRecyclerView.setLoadMoreEnabled(false);
                if (townListAdapter==null){
                    townListAdapter= new LocationListAdapter(getApplicationContext(),list);
                }
                townListAdapter.setOnItemClickListener(this);
                townRecyclerView.setIAdapter(townListAdapter);
                break;
            case VILLAGE:

                villageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                villageRecyclerView.setRefreshing(false);
                villageRecyclerView.setLoadMoreEnabled(false);
                if (villageListAdapter == null){
                    villageListAdapter= new LocationListAdapter(getApplicationContext(), list);
                }
                villageListAdapter.setOnItemClickListener(this);
                villageRecyclerView.setIAdapter(villageListAdapter);
                break;
        }
    }

    /**
     * Levels of the picker, each carrying a display label; implementing Serializable lets a value
     * be stored as a serializable extra.
     */
    public enum LocationType implements Serializable{
        /**
         * 市县区
         */
        COUNTY("市县区"),
        /**
         * 乡镇
         */
        TOWN("乡 镇"),
        /**
         * 村委会
         */
        VILLAGE("村委会");

        /**
         * Label given to the constructor; getName returns it unchanged.
         */
        private String name;

        LocationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
