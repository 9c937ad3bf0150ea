/*
 * Lets the user pick an area at one of three levels, chosen by the inherited type value "0", "1"
 * or "2", and matching the host activity's county, street and cun fields. Source lists come from
 * the host activity and are filtered by the parent codes it holds. A row click writes the chosen
 * code, name and coordinates back to the activity and clears the levels below it. Non-empty search
 * text is posted to a server and the JSON reply replaces the list, while empty text rebuilds the
 * list locally through refreshData. Every path ends in setListData, which does nothing until
 * onCreateView has built the adapter.
 */
package com.example.user.poverty2_1.fragment.dynamic;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bc.utils.MLAppDiskCache;

import com.alibaba.fastjson.JSON;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.model.UserInfo;
import com.example.user.poverty2_1.modelm.AreasData;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity field must be set before onCreate runs, because onCreate, onCreateView and
 * refreshData all use it without a null check.
 */
public class SearchFragment extends FragmentBase {
    View view;
    ListView listView;
    ListAdapterArticle articleAdapter;

    UserInfo info = null;
    String userName= "";
    String userPassword= "";
    /**
     * Field initializers run in order, so mid starts as the empty string that userName holds at
     * this point; onCreate replaces it.
     */
    String mid = userName;
    String mark = "";
    /**
     * Code and name hold the last clicked row and are cleared for the special code checked in the
     * click handler.
     */
    public String Code = "";
    public String name = "";
    public String search="";
    /**
     * Raw response body from the last successful search request.
     */
    String cunget = "";
    /**
     * listCurrent is what the adapter shows; listAreaData is the unfiltered source list for this
     * fragment's level.
     */
    public List<AreasData> listCurrent;
    public List<AreasData> listAreaData;
    public SearchActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        info = new UserInfo();
        info.name = "371600000000";
        info.pwd = "371600000000";
        info.mid = "371600000000";
        info.mark = "371600000000";
        // The cached user replaces the default-filled object built just above, so the fields read
        // below come from the cache.
        info = MLAppDiskCache.getUser();
        userName = info.name;
        userPassword = MLStrUtil.MD5(info.pwd);
        mid = info.mid;
        mark = info.mark;
        // The cun level starts with the activity's whole list, so onCreateView has a list for the
        // adapter before any filtering.
        if(type.equalsIgnoreCase("2")) {
            listAreaData = activity.listCun;
            listCurrent = listAreaData;
            Log.i(getClass().getSimpleName(), "cun Count-->" + (listAreaData.size() > 0 ? listAreaData.size() : 0));
        }
        // The full three-part join is only a starting value. The branches below rebuild it from
        // the levels whose codes are set, for example a county code with an empty street code
        // gives just nameCounty, and an empty county code gives "".
        activity.nameAll = activity.nameCounty+"-"+activity.nameStreet+"-"+activity.nameCun;
        if(activity.codeCounty.length()>0) {
            activity.nameAll = activity.nameCounty;
            if (activity.codeStreet.length() > 0) {
                activity.nameAll +="-"+activity.nameStreet;
                if (activity.codeCun.length() > 0) {
                    activity.nameAll +="-"+activity.nameCun;
                }
            }
        }else{
            activity.nameAll = "";
        }
        activity.tvSelect.setText(activity.nameAll);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
          this.view = inflater.inflate(R.layout.fragment_search, null);
        // Both checks only read the list size into locals that are never used; they do throw if
        // listCurrent is still null.
        if (activity.codeCounty.length()==0&&type.equalsIgnoreCase("0")){
            int lenCounty=listCurrent.size();
        }
        if (activity.codeStreet.length()==0&&type.equalsIgnoreCase("1")){
            int lenStreet=listCurrent.size();
        }
        Log.i(getClass().getSimpleName(),"code-->"+activity.codeCounty+"--"+activity.codeStreet);
        this.view.findViewById(R.id.view_divider).setVisibility(View.GONE);
        listView = (ListView) this.view.findViewById(R.id.list_view_article);
        // Values are read back from the clicked row's text views rather than from the adapter's
        // list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                 @Override
                 public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                     TextView tvCode = (TextView) view.findViewById(R.id.text_code);
                     TextView tvName = (TextView) view.findViewById(R.id.text_title);
                     TextView tvLat = (TextView) view.findViewById(R.id.text_lat);
                     TextView tvLon = (TextView) view.findViewById(R.id.text_lon);
                     Code = tvCode.getText().toString().trim();
                     name = tvName.getText().toString().trim();
                     // This one code is treated as no selection, so Code and name are both stored
                     // as empty strings.
                     if (Code.equalsIgnoreCase("371600000000")){
                         Code = "";
                         name = "";
                     }
                     Log.i(getClass().getSimpleName(), "click Code--" + Code+",Name--"+name);
                     Log.i(getClass().getSimpleName(), "Click lat long--" + tvLat.getText().toString()+","+tvLon.getText().toString());
                     // Choosing a county clears the street and cun selections, so no lower-level
                     // choice stays under a different county.
                     if(type.equalsIgnoreCase("0")) {
                         activity.codeCounty = Code;
                         activity.nameCounty = name;
                         activity.tvSelect.setText(activity.nameCounty);
                         activity.countyLat = tvLat.getText().toString();
                         activity.countyLon = tvLon.getText().toString();
                         activity.codeStreet = "";
                         activity.codeCun = "";
                         activity.nameStreet = "";
                         activity.nameCun = "";
                         // The activity is then asked to refresh entries 1 and 2 and to scroll to
                         // 1.
                         activity.refresh(1);
                         activity.refresh(2);
                         activity.scrollTo(1);
                     }else if(type.equalsIgnoreCase("1")) {
                         activity.codeStreet = Code;
                         String parentId = "";
                         for (int i1 = 0; i1 < listAreaData.size(); i1++) {
                             if (listAreaData.get(i1).code.equalsIgnoreCase(Code)) {
                                 parentId = listAreaData.get(i1).parent;
                                 break;
                             }
                         }
                         for (int j1 = 0; j1 < activity.listCounty.size(); j1++) {
                             if (activity.listCounty.get(j1).code.equalsIgnoreCase(parentId)) {
                                 activity.nameCounty = activity.listCounty.get(j1).name;
                                 break;
                             }
                         }
                         activity.nameStreet = name;
                         activity.nameAll = activity.nameCounty + "-" + activity.nameStreet;
                         activity.tvSelect.setText(activity.nameAll);
                         activity.streetLat = tvLat.getText().toString();
                         activity.streetLon = tvLon.getText().toString();
                         activity.codeCun = "";
                         activity.nameCun = "";
                         activity.scrollTo(2);
                         activity.refresh(2);
                     }else if(type.equalsIgnoreCase("2")) {
                         activity.codeCun = Code;
                         String parentId = "";
                         for (int i1 = 0; i1 < listAreaData.size(); i1++) {
                             if (listAreaData.get(i1).code.equalsIgnoreCase(Code)) {
                                 parentId = listAreaData.get(i1).parent;
                                 break;
                             }
                         }
                         for (int i2 = 0; i2 < activity.listStreet.size(); i2++) {
                             if (activity.listStreet.get(i2).code.equalsIgnoreCase(parentId)) {
                                 activity.codeStreet = activity.listStreet.get(i2).code;
                                 activity.nameStreet = activity.listStreet.get(i2).name;
                                 parentId = activity.listStreet.get(i2).parent;
                                 break;
                             }
                         }
                         for (int j1 = 0; j1 < activity.listCounty.size(); j1++) {
                             if (activity.listCounty.get(j1).code.equalsIgnoreCase(parentId)) {
                                 activity.codeCounty = activity.listCounty.get(j1).code;
                                 activity.nameCounty = activity.listCounty.get(j1).name;
                                 break;
                             }
                         }
                         activity.nameCun = name;
                         activity.nameAll = activity.nameCounty + "-" + activity.nameStreet+"-"+activity.nameCun;
                         activity.tvSelect.setText(activity.nameAll);
                         activity.cunLat = tvLat.getText().toString();
                         activity.cunLon = tvLon.getText().toString();
                     }
                 }
             }
        );
        // The adapter takes listCurrent as it is now; later changes reach it only through
        // setListData.
        articleAdapter = new ListAdapterArticle(activity, listCurrent);
        listView.setAdapter(articleAdapter);
        // The cun level always runs search, so empty text still goes through refreshData and
        // filters by the current street or county. If there is text, the next check runs search a
        // second time.
        if(type.equalsIgnoreCase("2")){
             search(activity.etSearch.getText().toString().trim());
        }
        if(activity.etSearch.getText().toString().trim().length()>0){
            search(activity.etSearch.getText().toString().trim());
        }
        return this.view;
    }
    /**
     * Non-empty input goes to the server through req; empty input rebuilds the list from the
     * activity's data.
     */
    public void search(String input){
        search = input;
        if(search.length()>0){
            req();
        }else{
            refreshData();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * mark is re-read from the activity on each call. A value of "1" restricts the county level to
     * the user's own area, and "2" restricts the street level the same way. In each case the
     * user's area code is info.name, or info.pcode when that name does not start with "3716".
     */
    public void refreshData() {
        info = MLAppDiskCache.getUser();
        mark = activity.mark;
        if (type.equalsIgnoreCase("0")){
            listAreaData = activity.listCounty;
            // With mark "1", the county list becomes a single entry built from the user's data
            // instead of the full county list.
            if (mark.equalsIgnoreCase("1")){
                listCurrent = new ArrayList<AreasData>();
                AreasData areasData= new AreasData();
                areasData.code = info.name;
                areasData.name = info.pname;
                if(!areasData.code.startsWith("3716")){
                    areasData.code = info.pcode;
                }
                listCurrent.add(areasData);
            }else{
              listCurrent = listAreaData;
            }
        }
        if (type.equalsIgnoreCase("1")) {
            listAreaData = activity.listStreet;
                listCurrent = listAreaData;
            // With mark "1", the user's own area is written to codeCounty. The else-if below then
            // filters streets to those whose parent equals it.
            if (mark.equalsIgnoreCase("1")){
                AreasData areasData = new AreasData();
                areasData.code = info.name;
                areasData.name = info.pname;
                if(!areasData.code.startsWith("3716")){
                    areasData.code = info.pcode;
                }
                activity.codeCounty = areasData.code;
            }
            // With mark "2", the street list is replaced by a single entry for the user's own
            // area, ignoring codeCounty.
            if (mark.equalsIgnoreCase("2")){
                listCurrent = new ArrayList<AreasData>();
                AreasData areasData=new AreasData();
                areasData.code = info.name;
                areasData.name = info.pname;
                if(!areasData.code.startsWith("3716")){
                    areasData.code = info.pcode;
                }
                listCurrent.add(areasData);
            }else if(activity.codeCounty.length()>0){
                Log.i(getClass().getSimpleName(),"data reset with county code:"+activity.codeCounty);
                listCurrent = new ArrayList<AreasData>();
                if(listAreaData!=null&&listAreaData.size()>0){
                    for(int i=0;i<listAreaData.size();i++){
                        if(listAreaData.get(i).parent.equalsIgnoreCase(activity.codeCounty)){
                            listCurrent.add(listAreaData.get(i));
                        }
                    }
                }
            }else{
                listCurrent = listAreaData;
            }
        }
        if (type.equalsIgnoreCase("2")) {
            // With mark "2", the user's own area becomes codeStreet, so the cun filter below
            // narrows to its children.
            if (mark.equalsIgnoreCase("2")){
                AreasData areasData = new AreasData();
                areasData.code = info.name;
                areasData.name = info.pname;
                if(!areasData.code.startsWith("3716")){
                    areasData.code = info.pcode;
                }
                activity.codeStreet = areasData.code;
            }
            // The cun list is rebuilt only when no search text is pending. Otherwise listCurrent
            // keeps what it already holds.
            if (search.length()==0){
                listAreaData = activity.listCun;
                listCurrent = listAreaData;
                // A street selection takes priority: only cuns whose parent exactly equals
                // codeStreet are kept.
                if(activity.codeStreet.length()>0){
                    Log.i(getClass().getSimpleName(),"data reset with street code:"+activity.codeStreet);
                    Log.i(getClass().getSimpleName(),"search:"+search);
                    listCurrent = new ArrayList<AreasData>();
                    if(listAreaData!=null&&listAreaData.size()>0){
                        for(int i=0;i<listAreaData.size();i++){
                            if(listAreaData.get(i).parent.equalsIgnoreCase(activity.codeStreet)){
                                listCurrent.add(listAreaData.get(i));
                            }
                        }
                    }
                    Log.i(getClass().getSimpleName(),search+":"+listCurrent.size());
                }else if(activity.codeCounty.length()>0){
                    Log.i(getClass().getSimpleName(),"search:"+search);
                    listCurrent = new ArrayList<AreasData>();
                    if(listAreaData!=null&&listAreaData.size()>0){
                        for(int i=0;i<listAreaData.size();i++){
                            if(listAreaData.get(i).parent.startsWith(activity.codeCounty.substring(0,6))){
                                listCurrent.add(listAreaData.get(i));
                            }
                        }
                    }
                    Log.i(getClass().getSimpleName(),search+":"+listCurrent.size());
                }else{
                    Log.i(getClass().getSimpleName(),"search:"+search);
                    listCurrent = new ArrayList<AreasData>();
                    listCurrent = listAreaData;
                }
            }
        }
        if (type.equalsIgnoreCase("0")){
            int lenCounty=listCurrent.size();
        }
        if (type.equalsIgnoreCase("1")){
            int lenStreet=listCurrent.size();
        }
        // The query is cleared after every rebuild, so the next call filters locally unless search
        // sets new text.
        search = "";
        setListData();
    }

    /**
     * The query goes out as NPY, narrowed by the activity's current street code as parent and
     * county code as xian. Either code may be an empty string.
     */
    public void req() {
        HttpUtils httpUtils = new HttpUtils();
        // HttpUtils takes this expiry in milliseconds, so cached responses last 10 seconds.
        httpUtils.configCurrentHttpCacheExpiry(10 * 1000);
        String url = "http://203.0.113.10:801/api.php?app=api&mod=AreaVerTwo&act=getAllVillages";
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("NPY", search);
        requestParams.addBodyParameter("parent", activity.codeStreet);
        requestParams.addBodyParameter("xian", activity.codeCounty);
        Log.i(getClass().getSimpleName(),"params:"+search+","+activity.codeCounty+","+activity.codeStreet);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                cunget = stringResponseInfo.result;
                Log.i("response:", cunget);
                List<AreasData> areasDatas = new ArrayList<AreasData>();
                // The reply is parsed as a JSON array of AreasData. A null result leaves the shown
                // list unchanged.
                areasDatas = JSON.parseArray(cunget, AreasData.class);
                if(areasDatas!=null){
                    listCurrent = areasDatas;
                    setListData();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }
    /**
     * Calls from the HTTP callback and from refreshData go through this one synchronized method.
     * It is a no-op until onCreateView has created the adapter, and exceptions from the adapter
     * are only logged.
     */
    public synchronized void setListData(){

        if(articleAdapter!=null&&listCurrent!=null) {
            try {
                Log.i(getClass().getSimpleName()+","+type, "setListData");
                articleAdapter.setData(listCurrent);
            }catch (Exception e){
                Log.i(getClass().getSimpleName()+",setListData",e.toString());
            }
        }
    }
}
