/*
 * Lists, twenty rows per request, the households returned for one area by the URL that arrives in
 * a sticky UrlEventargHelp. EventBus registration lasts from onResume to onPause, so sticky events
 * are delivered again on each resume. onDataEvent stores the URL and loads page 1, while getPlace
 * swaps the area code and reloads only once a URL is known. connect posts the credentials, page
 * and area; on a "200" reply it replaces (page 1) or extends dataList, the very list
 * HelpPeopleAdapter holds, and then notifies the adapter.
 */
package com.example.user.poverty2_1.fragment;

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
import com.alibaba.fastjson.JSONObject;
import com.example.user.poverty2_1.EventArgs.UrlEventargHelp;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.activity.HelpPeopleActivity;
import com.example.user.poverty2_1.adapter.MLAdapterBase;
import com.example.user.poverty2_1.eventmodel.SearchDataEvent;
import com.example.user.poverty2_1.fragment.dynamic.MLStrUtil;
import com.example.user.poverty2_1.model.HelpPeopleJson;
import com.example.user.poverty2_1.model.HelpPeopleModel;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扶贫主体 (left menu id 5): the households of an area that have a helper (帮扶责任人), with address and
 * phone. MainActivity posts the menu entry's URL as a sticky UrlEventargHelp; the area is the user's
 * own until the area filter posts a SearchDataEvent. Pull down reloads, pull up loads the next page;
 * a row opens the household's record.
 */
public class PeopleHelpFragment extends Fragment {

    @ViewInject(R.id.people_help_diqu)
    private TextView diqu;
    @ViewInject(R.id.people_help_list)
    private PullToRefreshListView listView;

    private HttpUtils httpUtils = new HttpUtils();
    /**
     * Read once when the fragment is constructed: pcode and pname give the starting area, and name
     * and pwd sign every request.
     */
    private UserInfo info = MLAppDiskCache.getUser();
    private String url;
    private String code;
    /**
     * Page to request, starting at 1; pull down resets it and pull up advances it before connect
     * runs.
     */
    private int page = 1;
    /**
     * The adapter keeps this same list, so connect fills it in place and only has to call
     * notifyDataSetChanged.
     */
    private List<HelpPeopleModel> dataList = new ArrayList<>();
    private HelpPeopleAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fargment_people_help, container, false);
        ViewUtils.inject(this, v);
        code = info.pcode;
        diqu.setText(info.pname);
        adapter = new HelpPeopleAdapter();
        listView.setAdapter(adapter);
        // BOTH turns on pull down, which reloads page 1, and pull up, which asks for the next
        // page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                connect();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                connect();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts the pull-to-refresh header row
                startActivity(HelpPeopleActivity.detail(getActivity(), dataList.get(position - 1)));
            }
        });
        return v;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDataEvent(UrlEventargHelp help) {
        url = help.url;
        // an area chosen before this entry opened: ask for it, not for the user's own
        SearchDataEvent place = EventBus.getDefault().getStickyEvent(SearchDataEvent.class);
        if (place != null) {
            getPlace(place);
        } else {
            page = 1;
            connect();
        }
        // Removing the URL event keeps it from reloading page 1 on every later resume. The
        // SearchDataEvent stays sticky, so getPlace receives it again each time the fragment
        // resumes.
        EventBus.getDefault().removeStickyEvent(help);
    }

    /** The area filter's choice: the deepest chosen level, or the whole city. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getPlace(@NonNull SearchDataEvent event) {
        // Picks the most specific non-empty level: a village code beats a street code, which beats
        // a county code, and with all three empty the fixed code is sent. The three codes must not
        // be null, since equals is called on them.
        if (!event.codeCun.equals("")) {
            code = event.codeCun;
        } else if (!event.codeStreet.equals("")) {
            code = event.codeStreet;
        } else if (!event.codeCounty.equals("")) {
            code = event.codeCounty;
        } else {
            code = "371600000000";
        }
        // Chosen names are appended to the fixed prefix, so empty levels simply drop out of the
        // label.
        diqu.setText("滨州市" + event.nameCounty + event.nameStreet + event.nameCun);
        page = 1;
        // Until onDataEvent has supplied a URL there is nothing to request; onDataEvent calls this
        // method itself once it has one.
        if (url != null) {
            connect();
        }
    }

    private void connect() {
        // The pull spinner is still stopped, so a pull made before the URL arrives does not keep
        // spinning.
        if (url == null) {
            listView.onRefreshComplete();
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("code", info.name);
        params.addBodyParameter("password", MLStrUtil.MD5(info.pwd));
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("limit", "20");
        params.addBodyParameter("lookAreaCode", code);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                listView.onRefreshComplete();
                JSONObject result = JSON.parseObject(responseInfo.result);
                // getString turns a numeric or a string 200 into "200" alike. Any other code shows
                // the server's "info" text and leaves the list as it was.
                if (!"200".equals(result.getString("code"))) {
                    Toast.makeText(getActivity(), result.getString("info"), Toast.LENGTH_SHORT).show();
                    return;
                }
                HelpPeopleJson json = JSON.parseObject(responseInfo.result, HelpPeopleJson.class);
                // A first page replaces the rows and later pages append to them.
                if (page == 1) {
                    dataList.clear();
                }
                if (json.info == null || json.info.isEmpty()) {
                    // An empty later page steps page back, so the next pull up asks for the same
                    // page again. Example: page 3 returns nothing, page becomes 2, and the next
                    // pull up requests 3 again.
                    if (page > 1) {
                        page--;
                    }
                } else {
                    dataList.addAll(json.info);
                }
                adapter.notifyDataSetChanged();
                // Checked after the update, so an empty first page clears the old rows before the
                // no-data message shows.
                if (dataList.isEmpty()) {
                    ToastUtils.alert(getActivity(), R.string.no_data);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                listView.onRefreshComplete();
                ToastUtils.alert(getActivity(), R.string.net_work_error);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here delivers any sticky UrlEventargHelp and SearchDataEvent at once, after
        // onCreateView has bound the views their handlers use.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /** One row a household: the head's name, the address and the phone. */
    private class HelpPeopleAdapter extends MLAdapterBase<HelpPeopleModel> {

        HelpPeopleAdapter() {
            super(getActivity(), R.layout.adapter_people_help);
            // dataList itself is handed over rather than a copy, which is what lets connect change
            // the rows.
            setData(dataList);
        }

        @Override
        protected void setItemData(View convertView, HelpPeopleModel model, int position) {
            ((TextView) convertView.findViewById(R.id.people_help_name)).setText(model.HuZhuName);
            ((TextView) convertView.findViewById(R.id.people_help_address)).setText(model.Address);
            ((TextView) convertView.findViewById(R.id.people_help_tel)).setText(model.tel);
        }
    }
}
