/*
 * Lists projects for an area, page by page, in a pull-to-refresh list. Each page is loaded by a
 * POST request carrying the cached user's name and MD5 password, the page number, a limit of 20
 * and an area code. Two sticky EventBus events drive it, and they are received only between
 * onResume and onPause. UrlEventargProgress sets the code and wires the refresh listener.
 * SearchDataEvent picks the most specific area code chosen, updates the area label and restarts
 * from page 1. On page 1, or when no adapter exists, a new ProjectAdapter is built from the
 * response; later pages append to the existing adapter's dataList. Tapping a row opens
 * ProjectItemActivity with that project's cid.
 */
package com.example.user.poverty2_1.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bc.utils.MLAppDiskCache;

import com.alibaba.fastjson.JSON;
import com.example.user.poverty2_1.EventArgs.UrlEventargProgress;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.activity.ProjectItemActivity;
import com.example.user.poverty2_1.adapter.ProjectAdapter;
import com.example.user.poverty2_1.eventmodel.SearchDataEvent;
import com.example.user.poverty2_1.fragment.dynamic.MLStrUtil;
import com.example.user.poverty2_1.model.ProjectData;
import com.example.user.poverty2_1.model.UserInfo;
import com.example.user.poverty2_1.utils.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectProgressFragment extends Fragment {

    private ProjectAdapter mProjectAdapter;

    private ProjectData data;

    private String code;

    private Context context;
    /**
     * Pages start at 1: a pull-down resets the page to 1, and a pull-up increments it before the
     * request.
     */
    private int page = 1;
    private HttpUtils httpUtils = new HttpUtils();
    private String url;
    private String codeCounty = "";
    private String codeStreet = "";
    private String codeCun = "";
    private String nameCounty = "";
    private String nameStreet = "";
    private String nameCun = "";
    @ViewInject(R.id.project_content)
    private PullToRefreshListView listView;
    @ViewInject(R.id.project_diqu)
    private TextView diqu;

    /**
     * getPlace sets this while its request runs, so a pull-down during that time only ends the
     * refresh animation and sends no second request. A successful response or a new
     * UrlEventargProgress clears it.
     */
    private boolean isGo;
    /**
     * Read once when the fragment object is created; the name and password for every request come
     * from this cached user.
     */
    UserInfo info = MLAppDiskCache.getUser();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fargment_project_progress, container,false);
        ViewUtils.inject(this,v);
        		// The starting area code is the user's name until an event replaces it.
        		code=info.name;
        		return v;

    }

    @Subscribe(sticky=true,threadMode = ThreadMode.MAIN)
    public void onDataEvent(UrlEventargProgress progress) {
        // Starts fresh for the new event: a new HttpUtils with a 10-second socket timeout, and no
        // adapter, so the first response builds one.
        isGo=false;
        mProjectAdapter=null;
        httpUtils = new HttpUtils();
        httpUtils.configSoTimeout(10*1000);
        url=progress.url;
        code=progress.code;
        context = getActivity();
        // BOTH enables pull-down to reload and pull-up to fetch the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page=1;
                // Drops the old rows and the adapter, so the next response builds a fresh adapter
                // from page 1.
                if(mProjectAdapter!=null&&mProjectAdapter.dataList!=null){
                    mProjectAdapter.dataList.clear();
                }
                mProjectAdapter=null;
                if(isGo){
                    listView.onRefreshComplete();
                }else
                    connect();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;

                connect();
            }
        });
        connect();
        // Removing the sticky event stops it from being delivered again when onResume registers
        // the fragment next time.
        EventBus.getDefault().removeStickyEvent(progress);
    }

    @OnItemClick(R.id.project_content)
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position-1 skips the refresh header row that PullToRefreshListView puts before the data,
        // so the first project sits at position 1.
        String idk = mProjectAdapter.dataList.get(position-1).cid;
        Intent i = new Intent(getActivity(), ProjectItemActivity.class);
        i.putExtra("id", idk);
        startActivity(i);
    }

    private void connect() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("code", info.name);
        params.addBodyParameter("password", MLStrUtil
                .MD5(info.pwd));

        params.addBodyParameter(
                "page", page + "");
        params.addBodyParameter("limit", "20");

        // A null or empty code falls back to the fixed default area code, the same one getPlace
        // uses when no area is chosen.
        if(code==null||code.isEmpty()){
            code="371600000000";
        }
        params.addBodyParameter("lookAreaCode", code);

        httpUtils
                .send(HttpRequest.HttpMethod.POST,
                        "http://203.0.113.10:801//api.php?app=api&mod=ProjectVerTwo&act=getProjectsAreaTwo",
                        params, new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                // Any successful response ends the refresh indicator and clears
                                // isGo.
                                isGo=false;
                                listView.onRefreshComplete();
                                String result = responseInfo.result;
                                // The 414 answer is recognised by its text prefix before any JSON
                                // parsing, and it only shows a no-data toast.
                                if (result.startsWith("{\"code\":\"414\",")) {
                                    Toast.makeText(getActivity(),"暂无数据",Toast.LENGTH_LONG).show();
                                } else {
                                    data = JSON.parseObject(result, ProjectData.class);
                                    if (data.code == 200) {
                                        // A new adapter is built on page 1 or when none exists;
                                        // for example, after getPlace sets page to 1 and the
                                        // adapter to null, the response replaces the whole list. A
                                        // null info becomes an empty list, so the adapter always
                                        // has a list.
                                        if (mProjectAdapter == null || page == 1) {
                                            if (data.info != null) {
                                                if (data.info.size() == 0) {
                                                    // An empty first page still installs the empty
                                                    // adapter after the toast.
                                                    ToastUtils.alert(getContext(),R.string.no_data);
                                                }
                                                mProjectAdapter = new ProjectAdapter(
                                                        context, data.info);
                                                listView.setAdapter(mProjectAdapter);
                                                mProjectAdapter.notifyDataSetChanged();
                                            } else {
                                                data.info=new ArrayList<>();
                                                mProjectAdapter = new ProjectAdapter(
                                                        context, data.info);
                                                listView.setAdapter(mProjectAdapter);
                                                mProjectAdapter.notifyDataSetChanged();
                                            }
                                        } else {
                                            if (data.info != null) {
                                                // Later pages append to the existing adapter's
                                                // dataList; a null info adds nothing.
                                                listView.setAdapter(mProjectAdapter);
                                                mProjectAdapter.dataList.addAll(data.info);
                                                mProjectAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    } else {
                                        // Any code other than 200 shows the network error toast.
                                        Toast.makeText(
                                                getActivity()
                                                        .getApplicationContext(),
                                                getText(R.string.net_work_error),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }

                            }

                            @Override
                            public void onFailure(HttpException e, String s) {
                                // On failure only the refresh indicator is stopped.
                                listView.onRefreshComplete();
                            }
                        });
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void getPlace(@NonNull SearchDataEvent event){
        codeCounty = event.codeCounty;
        codeStreet = event.codeStreet;
        codeCun = event.codeCun;

        nameCounty = event.nameCounty;
        nameStreet = event.nameStreet;
        nameCun = event.nameCun;
        // The most specific non-empty code wins: codeCun, then codeStreet, then codeCounty, else
        // the default. For example, county A with empty street and codeCun gives A. All three
        // codes must be non-null, since equals is called on them.
        if(!codeCun.equals("")){
            code = codeCun;
        }else{
            if(!codeStreet.equals("")){
                code = codeStreet;
            }else{
                if(!codeCounty.equals("")){
                    code = codeCounty;
                }else{
                    //全市
                    code = "371600000000";
                }
            }
        }
        // The label joins the county, street and codeCun-level names after a fixed prefix; empty
        // names add nothing to it.
        diqu.setText("滨州市"+nameCounty+nameStreet+nameCun);
        page=1;
        if(mProjectAdapter!=null&&mProjectAdapter.dataList!=null)
            mProjectAdapter.dataList.clear();
        mProjectAdapter=null;
        // isGo stays true while this request runs, so a pull-down refresh reported in the meantime
        // only ends the animation and sends no second request.
        listView.setRefreshing();
        isGo=true;
        connect();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here delivers any pending sticky events at once, on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Turns the text into UTF-8 bytes and back using the platform default charset, then
     * URL-encodes the result as UTF-8 and prints it. If an encoding is unsupported, it returns an
     * empty string.
     */
    public static String getUTF8XMLString(String xml) {
        // A StringBuffer Object
        StringBuffer sb = new StringBuffer();
        sb.append(xml);
        String xmString = "";
        String xmlUTF8 = "";
        try {
            xmString = new String(sb.toString().getBytes("UTF-8"));
            xmlUTF8 = URLEncoder.encode(xmString, "UTF-8");
            System.out.println("utf-8 编码：" + xmlUTF8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // return to String Formed
        return xmlUTF8;
    }

}
