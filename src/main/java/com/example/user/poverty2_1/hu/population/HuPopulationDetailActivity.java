/*
 * Shows one row of a statistics table as a list of label and value entries, and for a village row
 * replaces it with details fetched from the server. start packs the row index, village code,
 * config and the whole table into an Intent. onCreate unpacks them, builds a
 * ListAdapterHuPopulationDetail over row pos, and then either shows that row directly or calls
 * reqhu. reqhu posts the user name and password values set in onCreate together with the row's id.
 * It parses the reply with fastjson into HuDetail, flattens that into a new ChartData, and hands
 * that ChartData's lists to the adapter.
 */
package com.example.user.poverty2_1.hu.population;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.dynamic.MLStrUtil;
import com.example.user.poverty2_1.hu.population.hupopulationdetailmodel.HuDetail;
import com.example.user.poverty2_1.modelm.KeyData;
import com.example.user.poverty2_1.modelm.TableData;
import com.example.user.poverty2_1.modelm.UserInfo;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HuPopulationDetailActivity extends Activity {
    private ListView mLv;
    private ListAdapterHuPopulationDetail mAdapterMain0;
    /**
     * Index into list of the row to show; parsed back from the "i" extra.
     */
    int pos;
    /**
     * Empty means show the passed row as is; non-empty makes onCreate call reqhu.
     */
    String codecun="";
    /**
     * Sent as HuZhuID; it is null when start was given an empty code, but then reqhu is never
     * called.
     */
    String idCard="";
    UserInfo info = null;
    String userName="";
    String userPassword="";
    String mid="";
    int pageNo=1;
    List<String> config = new ArrayList<>();
    /**
     * Replaced in onCreate by the table from the Intent; reqhu appends its fetched ChartData to
     * it.
     */
    List<TableData.ChartData> list = new ArrayList<>();
    /**
     * Raw response body of the last request that returned status 200.
     */
    String huget="";

    /** Opens row i of a statistics table's list; for a village's rows (codeCun set) the row's first value is its id. */
    public static void start(Activity from, String codeCun, int i, List<String> config, List<TableData.ChartData> list) {
        Intent intent = new Intent(from, HuPopulationDetailActivity.class);
        if (codeCun.length() > 0) {
            intent.putExtra("id", list.get(i).m.get(0).value);
        }
        // i travels as a string, so onCreate reads it with getStringExtra and parses it back with
        // Integer.parseInt.
        intent.putExtra("i", i + "");
        intent.putExtra("code", codeCun);
        // The casts throw ClassCastException if the list implementation is not Serializable;
        // ArrayList is, and its ChartData elements must be too for the Intent to be written when
        // the activity starts.
        intent.putExtra("huBaseConfig", (Serializable) config);
        intent.putExtra("list", (Serializable) list);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hu_detail);
        mLv = (ListView)findViewById(R.id.list_lv);

        // A local UserInfo, not the info field, supplies the three values kept below; userPassword
        // holds MLStrUtil.MD5's result for pwd rather than pwd itself.
        UserInfo info = new UserInfo();
        info.name="371600000000";
        info.pwd="PASSWORD_PLACEHOLDER";
        info.mark="371600000000";
        info.mid="371600000000";
        userName = info.name;
        userPassword = MLStrUtil.MD5(info.pwd);
        mid = info.mid;

        // If getIntent returned null, list would stay this empty list and list.get(pos) below
        // would throw.
        list = new ArrayList<>();
        Intent intent = getIntent();
        if(intent != null) {
            idCard = intent.getStringExtra("id");
            // A launch without the "i" extra passes null here, and parseInt throws
            // NumberFormatException.
            pos = Integer.parseInt(intent.getStringExtra("i"));
            codecun = intent.getStringExtra("code");
            Log.i(getClass().getSimpleName(), "get code cun:" + codecun);
            config = (List<String>) intent.getSerializableExtra("huBaseConfig");
            list = (List<TableData.ChartData>) intent.getSerializableExtra("list");
        }

        // The adapter starts with row pos's i and b lists, so the passed row is on screen while
        // any reqhu request is in flight.
        mAdapterMain0 = new ListAdapterHuPopulationDetail(HuPopulationDetailActivity.this, config, list.get(pos).i, list.get(pos).b);
        // pos and code are copied onto the adapter, and its list field gets the same config object
        // the constructor already received.
        mAdapterMain0.pos = pos;
        mAdapterMain0.code = this.codecun;
        mAdapterMain0.list = config;
        mLv.setAdapter(mAdapterMain0);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Tapping a row toasts the text of that row's list_tv_id view.
                TextView valset = (TextView)view.findViewById(R.id.list_tv_id);
                Toast.makeText(HuPopulationDetailActivity.this, valset.getText().toString(), Toast.LENGTH_LONG).show();
            }
        });

        // With an empty code the passed row is handed to the adapter again and nothing more
        // happens; otherwise reqhu replaces it once a 200 reply parses.
        if(this.codecun.length() ==0){
            Log.i(getClass().getSimpleName(), "region setlist");
            mAdapterMain0.setData(config, list.get(pos).i, list.get(pos).b);
            mAdapterMain0.notifyDataSetChanged();
        }else
        reqhu();
    }

    /*获取户详情数据*/
    public void reqhu(){
        HttpUtils http = new HttpUtils();
        // Cache expiry is set to 1000*100 = 100000 for this HttpUtils instance only.
        http.configCurrentHttpCacheExpiry(1000*100);
        RequestParams params = new RequestParams();
        // Body fields: code is the user name, password the MD5 result from onCreate, and HuZhuID
        // the id placed in the Intent by start.
        params.addBodyParameter("code", userName);
        params.addBodyParameter("password", userPassword);
        params.addBodyParameter("HuZhuID", idCard);
        Log.i(getClass().getSimpleName(),userName+","+idCard);
        http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.1:801/api.php?app=api&mod=DetailsVerTwo&act=huDetails", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Only status 200 is handled; other statuses, and the empty onFailure, leave the
                // passed row showing.
                if (responseInfo.statusCode == 200) {
                    huget = responseInfo.result;
                    Log.i("response hu:",huget);
                    try{
                        // Any exception from parsing, or from a missing section such as a null
                        // 家庭成员 list, goes to the catch below, so the screen is left unchanged.
                        HuDetail hd = JSON.parseObject(huget, HuDetail.class);
                        Log.i(getClass().getSimpleName(), "FJ ps Successfully");
                        TableData tb=new TableData();
                        TableData.ChartData cd=tb.new ChartData();
                        // Entries go in pairs that share a key: first the label text, then the
                        // value, so the six header pairs add 12 entries.
                        cd.i.add(new KeyData("户主", "户主"));
                        cd.i.add(new KeyData("户主",hd.头像信息.户主));
                        cd.i.add(new KeyData("性别", "性别"));
                        cd.i.add(new KeyData("性别",hd.头像信息.性别));
                        cd.i.add(new KeyData("头像", "头像"));
                        cd.i.add(new KeyData("头像",hd.头像信息.头像));
                        cd.i.add(new KeyData("家庭住址", "家庭住址"));
                        cd.i.add(new KeyData("家庭住址",hd.贫困户信息.基本情况.家庭住址));
                        cd.i.add(new KeyData("联系电话", "联系电话"));
                        cd.i.add(new KeyData("联系电话",hd.贫困户信息.基本情况.联系电话));
                        cd.i.add(new KeyData("贫困户属性", "贫困户属性"));
                        cd.i.add(new KeyData("贫困户属性",hd.贫困户信息.基本情况.贫困户属性));
                        cd.i.add(new KeyData("主要致贫原因", "主要致贫原因"));
                        cd.i.add(new KeyData("主要致贫原因",hd.贫困户信息.基本情况.主要致贫原因));

                        // Each family member adds two entries, a name line and the 健康状态 value; for
                        // 姓名 "A" and 与户主关系 "B" the first reads "成员-A(B)", and 3 members add 6
                        // entries.
                        for(int i=0;i<hd.家庭成员.size();i++) {
                            cd.i.add(new KeyData("姓名", "成员-" + hd.家庭成员.get(i).姓名+"("+hd.家庭成员.get(i).与户主关系+")"));
                            cd.i.add(new KeyData("健康状态", hd.家庭成员.get(i).健康状态));
                        }
                        // Each helper adds a header numbered from 1 (i+1, giving 帮扶责任人1, 帮扶责任人2,
                        // …) and a name value, then four label/value pairs, 10 entries per person.
                        for(int i=0;i<hd.帮扶责任人.size();i++) {
                            cd.i.add(new KeyData("姓名", "帮扶责任人"+(i+1)));
                            cd.i.add(new KeyData("姓名", hd.帮扶责任人.get(i).姓名));
                            cd.i.add(new KeyData("单位名称", "单位名称"));
                            cd.i.add(new KeyData("单位名称", hd.帮扶责任人.get(i).单位名称));
                            cd.i.add(new KeyData("单位隶属关系", "单位隶属关系"));
                            cd.i.add(new KeyData("单位隶属关系", hd.帮扶责任人.get(i).单位隶属关系));
                            cd.i.add(new KeyData("联系电话", "联系电话"));
                            cd.i.add(new KeyData("联系电话", hd.帮扶责任人.get(i).联系电话));
                            cd.i.add(new KeyData("单位地址", "单位地址"));
                            cd.i.add(new KeyData("单位地址", hd.帮扶责任人.get(i).单位地址));
                        }
                        // Each unit likewise adds a numbered 帮扶单位 header, its name, and four
                        // label/value pairs, 10 entries per unit.
                        for(int i=0;i<hd.帮扶单位.size();i++) {
                            cd.i.add(new KeyData("单位名称", "帮扶单位"+(i+1)));
                            cd.i.add(new KeyData("单位名称", hd.帮扶单位.get(i).单位名称));
                            cd.i.add(new KeyData("单位类型", "单位类型"));
                            cd.i.add(new KeyData("单位类型", hd.帮扶单位.get(i).单位类型));
                            cd.i.add(new KeyData("联系人", "联系人"));
                            cd.i.add(new KeyData("联系人", hd.帮扶单位.get(i).联系人));
                            cd.i.add(new KeyData("联系电话", "联系电话"));
                            cd.i.add(new KeyData("联系电话", hd.帮扶单位.get(i).联系电话));
                            cd.i.add(new KeyData("联系地址", "联系地址"));
                            cd.i.add(new KeyData("联系地址", hd.帮扶单位.get(i).联系地址));
                        }
                        String videos="";
                        cd.i.add(new KeyData("相册视频", "相册视频"));
                        // Items are joined with a trailing comma: ["a", "b"] gives "a,b,", and an
                        // empty list leaves the value "".
                        for(int i=0;i<hd.相册视频.size();i++) {
                            videos=videos + hd.相册视频.get(i) +",";
                        }
                        cd.i.add(new KeyData("相册视频",videos));

                        // The fetched row is appended to the passed table, but setData below
                        // receives cd's own lists, not list.get(pos).
                        list.add(cd);
                        if(list !=null && list.size()>0){
                            Log.i(getClass().getSimpleName(), "return and setlist");
                            mAdapterMain0.setData(config, cd.i, cd.b);
                            mAdapterMain0.notifyDataSetChanged();
                        }
                    }catch (Exception e){
                        // A parse failure only logs, and the adapter keeps the row it already had.
                        Log.i(getClass().getSimpleName(), "FJ ps Error");
                    }
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }
}
