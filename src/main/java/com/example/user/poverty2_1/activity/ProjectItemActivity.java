/*
 * Shows the details of one project, whose id comes in as the intent extra "id". On creation it
 * posts the cached user's name, an MD5 of the password and that id. MyCallBack parses the JSON
 * reply with Gson into ProjectInfoData. When both the HTTP status and the body's code are 200,
 * showContent turns the reply into one flat list of ProjectTimeAxisItem rows for a
 * ProjectTimeAxisAdapter; in every other case a network-error toast is shown. The rows come in a
 * fixed order: key/value rows (Top), then an earnings header and earnings rows (Project), then
 * feed entries (Time).
 */
package com.example.user.poverty2_1.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.bc.utils.MLAppDiskCache;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.adapter.ProjectItemAdapter;
import com.example.user.poverty2_1.adapter.ProjectTimeAxisAdapter;
import com.example.user.poverty2_1.fragment.dynamic.MLStrUtil;
import com.example.user.poverty2_1.model.ProjectInfoData;
import com.example.user.poverty2_1.model.ProjectProgressEarning;
import com.example.user.poverty2_1.model.ProjectProgressFeed;
import com.example.user.poverty2_1.model.ProjectTimeAxisItem;
import com.example.user.poverty2_1.model.UserInfo;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ProjectItemActivity extends Activity {
    @ViewInject(R.id.project_item_back)
    private RelativeLayout back;
    @ViewInject(R.id.list_view)
    private ListView listView;
    /**
     * The project id taken from the intent; it is sent as "cid".
     */
    private String id;

    private ProjectItemAdapter adapter;
    private ProjectTimeAxisAdapter adapter1;

    /**
     * Filled by showContent, which only appends to it and never clears it.
     */
    List<ProjectTimeAxisItem> list = new ArrayList<ProjectTimeAxisItem>();

    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_project);
        ViewUtils.inject(this);

        id = getIntent().getStringExtra("id");
        // A cached user must exist at this point, because its fields are read without a null
        // check.
        UserInfo userInfo = MLAppDiskCache.getUser();
        // The POST runs asynchronously, and its response is handled by MyCallBack.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("code", userInfo.name);
        // The password is sent as the MD5 of the stored value, using the MLStrUtil from the
        // dynamic fragment package.
        params.addBodyParameter("password", MLStrUtil.MD5( userInfo.pwd));
        params.addBodyParameter("cid", id);
        // 发送请求的方式为POST 请求路径和参数
        httpUtils.send(HttpRequest.HttpMethod.POST,"http://203.0.113.10:801/api.php?app=api&mod=ProjectVerTwo&act=detailProjectTwo", params, new MyCallBack());
    }
    @OnClick(R.id.project_item_back)
    public void onClick(View view) {
        finish();
    }

    private void showContent(ProjectInfoData projectInfoData) {
        adapter = new ProjectItemAdapter(getApplicationContext(), projectInfoData.info.get(0));

        // Each entry is a map with keys "k" and "v" and becomes a row reading "k : v".
        List<LinkedHashMap<String, String>> info = projectInfoData.info;

        for (int i = 0; i < info.size(); i++) {
            LinkedHashMap<String, String> item = info.get(i);

            String k = item.get("k");
            String v = item.get("v");
            // Rows whose value is null, empty or "0" are skipped; for example {k:"a", v:"0"} is
            // dropped, while {k:"a", v:"12"} becomes "a : 12".
            if(v==null||v.length()==0||v.equalsIgnoreCase("0"))
                continue;
            ProjectTimeAxisItem item1 = new ProjectTimeAxisItem();
            item1.type= ProjectTimeAxisAdapter.Type.Top;
            item1.text=k+" : "+v;

            list.add(item1);
        }

        ProjectTimeAxisItem item0 = new ProjectTimeAxisItem();
        List<ProjectProgressEarning> earnings = projectInfoData.earnings;
        // The header row, with fixed labels in the time and content slots, is added only when at
        // least one earning exists.
        if(earnings.size()>0){
            item0.type= ProjectTimeAxisAdapter.Type.Project ;
            item0.time="时间";
            item0.content="效益";
            list.add(item0);
        }

        // Each earning becomes a Project row showing its time and its jilu text.
        for (int i = 0; i < earnings.size(); i++) {
            ProjectProgressEarning earning = earnings.get(i);
            ProjectTimeAxisItem item1 = new ProjectTimeAxisItem();
            item1.type= ProjectTimeAxisAdapter.Type.Project ;
            item1.time=earning.time;
            item1.content=earning.jilu;
            list.add(item1);
        }

        // Each feed entry becomes a Time row with an empty title, its post time, its content and
        // all of its image URLs copied in order.
        for (int i = 0; i < projectInfoData.feed.size(); i++) {
            ProjectProgressFeed feed = projectInfoData.feed.get(i);
            ProjectTimeAxisItem item1 = new ProjectTimeAxisItem();
            item1.type= ProjectTimeAxisAdapter.Type.Time ;
            item1.title="";
            item1.time=feed.post_time;
            item1.content=feed.content;
            for (int j = 0; j < feed.img.size(); j++) {
                item1.imageUrl.add(feed.img.get(j));
            }
            list.add(item1);
        }

        // The adapter is built once, after all rows are in place; for example 2 kept info rows, 3
        // earnings and 1 feed entry give 2+1+3+1 = 7 rows.
        adapter1 = new ProjectTimeAxisAdapter(ProjectItemActivity.this,list);
        listView.setAdapter(adapter1);
    }

    private void showContentView() {
    }

    private String toGson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Uses a raw Class, so callers must cast the result themselves.
     */
    private Object fromGson(String gsonString, Class cls) {
        return gson.fromJson(gsonString, cls);
    }

    /**
     * Extends the raw RequestCallBack type, so responseInfo.result is an Object and must be cast
     * to String.
     */
    private class MyCallBack extends RequestCallBack {

        // 请求成功
        @Override
        public void onSuccess(ResponseInfo responseInfo) {
            // The reply must pass two checks, HTTP status 200 and then the body's code of 200;
            // failing either one shows the same toast.
            if (responseInfo.statusCode == 200) {
                String result = (String) responseInfo.result;
                Log.i(getClass().getSimpleName(), result);
                ProjectInfoData projectInfoData = (ProjectInfoData) fromGson(result, ProjectInfoData.class);
                if (projectInfoData.code == 200)
                    showContent(projectInfoData);
                else
                    Toast.makeText(getApplicationContext(), getText(R.string.net_work_error), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), getText(R.string.net_work_error), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Transport failures show the same toast as a bad status or a bad body code.
         */
        @Override
        public void onFailure(HttpException error, String msg) {
            // 如果联网失败，则显示一条错误信息
            Toast.makeText(getApplicationContext(), getText(R.string.net_work_error), Toast.LENGTH_SHORT).show();
        }
    }
}
