/*
 * Fetches how many dynamics each county or town has posted and shows the counts as a bar chart and
 * a text list. The user's mark sets the default level, and a sticky DynamicEvent may replace the
 * level, the inner flag and the time range. Because registration happens in onCreate, a sticky
 * event that arrives before the view exists only stores its values, and the req in onCreateView
 * then sends them. req posts the filters and parses the reply in one of two shapes chosen by the
 * inner flag. show then fills the scope title, the rows behind the ArrayAdapter and the chart.
 */
package com.example.user.poverty2_1.fragment.dynamic;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bc.utils.MLAppDiskCache;

import com.alibaba.fastjson.JSON;
import com.example.user.poverty2_1.HttpConst;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.dynamic.dymodel.DynamicEvent;
import com.example.user.poverty2_1.fragment.dynamic.dymodel.DynamicSortInfo;
import com.example.user.poverty2_1.fragment.dynamic.dymodel.DynamicSortJson;
import com.example.user.poverty2_1.fragment.dynamic.dymodel.DynamicSortJsonInner;
import com.example.user.poverty2_1.model.UserInfo;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.xclcharts.chart.BarData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 排行榜：各县区或乡镇发布动态的条数，条形图加列表。DfActivity 的 DynamicEvent 设定范围、内部和时间。
 */
public class DsFragment extends FragmentBase {
    View view;
    BCHV chart;
    TextView tvScope;
    ListView listView;
    ArrayAdapter<String> adapter;
    /**
     * Backing list of the ArrayAdapter; show clears and refills it before notifying.
     */
    List<String> rows = new ArrayList<String>();
    UserInfo info = null;
    /**
     * These defaults rank by town ("0" and "1"). onCreate swaps them for mark "0", and a
     * DynamicEvent may overwrite both.
     */
    String xian = "0";
    String xiang = "1";
    String inner = "0";
    /**
     * An empty start means no time range, and show then leaves the range out of the title.
     */
    String timeStart = "";
    String timeEnd = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        info = MLAppDiskCache.getUser();
        // as DfActivity: only mark "0" ranks by county, the others by town
        if (info.mark.equalsIgnoreCase("0")) {
            xian = "1";
            xiang = "0";
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ds, container, false);
        chart = (BCHV) view.findViewById(R.id.bchv);
        tvScope = (TextView) view.findViewById(R.id.text_scope);
        listView = (ListView) view.findViewById(R.id.list_rank);
        adapter = new ArrayAdapter<String>(getActivity(), R.layout.ds_rank_item, R.id.text_rank, rows);
        listView.setAdapter(adapter);
        req();
        return view;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDynamicEvent(@NonNull DynamicEvent event) {
        xian = event.xian;
        xiang = event.xiang;
        inner = event.inner;
        timeStart = event.timeStart;
        timeEnd = event.timeEnd;
        // Before onCreateView the view is null, so the values are only kept and the first req in
        // onCreateView sends them.
        if (view != null) {
            req();
        }
    }

    public void req() {
        HttpUtils httpUtils = new HttpUtils();
        // The expiry is given in milliseconds, ten seconds here.
        httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
        RequestParams params = new RequestParams();
        params.addBodyParameter("code", info.name);
        params.addBodyParameter("password", MLStrUtil.MD5(info.pwd));
        params.addBodyParameter("xian", xian);
        params.addBodyParameter("xiang", xiang);
        params.addBodyParameter("inner", inner);
        params.addBodyParameter("timeStart", timeStart);
        params.addBodyParameter("timeEnd", timeEnd);
        // Captured at send time, so the reply is parsed in the shape that was asked for even if a
        // later DynamicEvent changes inner before it arrives.
        final boolean isInner = inner.equals("1");
        httpUtils.send(HttpRequest.HttpMethod.POST, HttpConst.dynamic_sort_get, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.net_work_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The fragment may have been detached by the time the reply comes, and then
                // nothing is shown.
                if (getActivity() == null) {
                    return;
                }
                List<DynamicSortInfo> list = new ArrayList<DynamicSortInfo>();
                String name;
                try {
                    if (isInner) {
                        DynamicSortJsonInner json = JSON.parseObject(responseInfo.result, DynamicSortJsonInner.class);
                        if (!json.code.equals("200")) {
                            Toast.makeText(getActivity(), R.string.request_data_fail, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        name = json.name;
                        // each group: the area, then its inner areas shown as "area·inner"
                        for (List<DynamicSortInfo> group : json.info) {
                            // Example: a group [A, B, C] yields the rows A, "A·B" and "A·C". The
                            // first entry keeps its name and prefixes the others.
                            for (int i = 0; i < group.size(); i++) {
                                DynamicSortInfo item = group.get(i);
                                if (i > 0) {
                                    item.name = group.get(0).name + "·" + item.name;
                                }
                                list.add(item);
                            }
                        }
                    } else {
                        DynamicSortJson json = JSON.parseObject(responseInfo.result, DynamicSortJson.class);
                        if (!json.code.equals("200")) {
                            Toast.makeText(getActivity(), R.string.request_data_fail, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        name = json.name;
                        list.addAll(json.info);
                    }
                } catch (Exception e) {
                    // A reply that fails to parse, or that lacks code or info, throws inside the
                    // try. It is only logged, and the title, list and chart stay as they were.
                    Log.i(getClass().getSimpleName(), e.toString());
                    return;
                }
                show(name, list);
            }
        });
    }

    void show(String name, List<DynamicSortInfo> list) {
        // The level word follows xian: "1" gives the county title, and any other value gives the
        // town title.
        String scope = name + (xian.equals("1") ? "县区" : "乡镇") + "动态排行";
        if (timeStart.length() > 0) {
            scope += "（" + timeStart + " 至 " + timeEnd + "）";
        }
        tvScope.setText(scope);
        rows.clear();
        List<String> labels = new LinkedList<String>();
        List<Double> counts = new LinkedList<Double>();
        int max = 0;
        for (DynamicSortInfo item : list) {
            int count = 0;
            try {
                // A count that is not an integer is logged, then listed and charted as 0.
                count = Integer.parseInt(item.count);
            } catch (NumberFormatException e) {
                Log.i(getClass().getSimpleName(), item.count);
            }
            // The largest count, which scales the chart axis.
            max = Math.max(max, count);
            rows.add(item.name + "：" + count + "条");
            labels.add(item.name);
            counts.add((double) count);
        }
        adapter.notifyDataSetChanged();
        // The empty list still reaches the adapter and the chart, so old rows and bars disappear
        // along with the toast.
        if (list.isEmpty()) {
            Toast.makeText(getActivity(), R.string.no_data, Toast.LENGTH_SHORT).show();
        }
        List<BarData> data = new LinkedList<BarData>();
        // The axis top rounds max up to a multiple of five and is never below 5. max 13 gives
        // (13+4)/5*5 = 15, max 15 stays 15, and max 0 gives 5.
        data.add(new BarData("动态", counts, Color.rgb(29, 165, 255)));
        // five axis steps of at least 1
        chart.SetData(Math.max(5, (max + 4) / 5 * 5), labels, data);
    }
}
