/*
 * Shows one household's income records for a single year as a paged pull-to-refresh list. The
 * household id arrives through newInstance's argument bundle and is read in onCreate. onCreateView
 * binds the list and sets up the header row, the adapter and the pull callbacks. initData posts
 * the cached user's name, the MD5 of its password, the household id, the year and the page number.
 * On an HTTP 200 it merges the parsed rows into dataList and gives the adapter a copy with the
 * header row first. Pull-down and year selection restart at page 1; pull-up requests the next
 * page.
 */
package com.example.user.poverty2_1.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import cn.bc.utils.MLAppDiskCache;

import com.alibaba.fastjson.JSON;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.activity.FamilyIncomeRecordActivity;
import com.example.user.poverty2_1.adapter.FamilyIncomeRecordAdapter;
import com.example.user.poverty2_1.fragment.dynamic.MLStrUtil;
import com.example.user.poverty2_1.model.FamilyIncomeSequenceBaseModel;
import com.example.user.poverty2_1.model.FamilyIncomeSequenceModel;
import com.example.user.poverty2_1.model.UserInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.Date;

public class FamilyIncomeSequenceFragment extends Fragment {
    private PullToRefreshListView pull_to_refresh_listview;
    /**
     * Household id sent as HuZhuID; it stays null when the fragment is created without arguments.
     */
    private String HuZhuId;


    private View viewRoot;
    private Activity activity;

    private boolean down = false;

    /**
     * Pages are 1-based, and pageNo is the page the next request asks for.
     */
    private int pageStart = 1;
    private int pageNo = pageStart;
    FamilyIncomeRecordAdapter familyIncomeRecordAdapter;

    int yearStart = 2016;
    int yearEnd = 2020;
    int yearCount = yearEnd - yearStart + 1;
    String[] years;
    Date date = new Date();
    /**
     * Date.getYear counts from 1900, so adding 1900 gives the four-digit current year. This is the
     * default year sent as nian.
     */
    String yearNow = date.getYear() + 1900 + "";
    /**
     * dataList collects fetched rows across pages. dataListPrepared is what the adapter shows: the
     * same rows with the header row in front.
     */
    ArrayList<FamilyIncomeSequenceBaseModel> dataList = new ArrayList<FamilyIncomeSequenceBaseModel>();
    ArrayList<FamilyIncomeSequenceBaseModel> dataListPrepared = new ArrayList<FamilyIncomeSequenceBaseModel>();

    public FamilyIncomeSequenceFragment() {
        // Required empty public constructor
    }

    /**
     * Keeps the id in the argument bundle, which Android restores when it re-creates the fragment,
     * rather than in a constructor argument.
     */
    public static FamilyIncomeSequenceFragment newInstance(String huZhuId) {
        FamilyIncomeSequenceFragment fragment = new FamilyIncomeSequenceFragment();
        Bundle args = new Bundle();
        args.putString("HuZhuID", huZhuId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            HuZhuId = getArguments().getString("HuZhuID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        viewRoot = inflater.inflate(R.layout.fragment_family_income_sequence, container, false);
        // The activity is cached for the Toast calls made from the HTTP callbacks.
        activity = getActivity();
        initView();
        initOperate();
        return viewRoot;
    }

    private void initView() {
        pull_to_refresh_listview = (PullToRefreshListView) viewRoot.findViewById(R.id.pull_to_refresh_listview);

    }

    /**
     * Being private, this runs only from the two pull callbacks and onYearSelected, so nothing
     * loads until one of them fires.
     */
    private void initData() {

        // A first-page load starts from an empty list, which drops earlier pages; the callback
        // clears it again before adding rows.
        if (pageNo == pageStart) {
            dataList = new ArrayList<>();
        }

        UserInfo userInfo = MLAppDiskCache.getUser();
        String userName = userInfo.name;
        String userPassword = MLStrUtil.MD5(userInfo.pwd);

        RequestParams params = new RequestParams();
        params.addBodyParameter("code", userName);
        params.addBodyParameter("password", userPassword);
        params.addBodyParameter("HuZhuID", HuZhuId);
        params.addBodyParameter("nian", yearNow);
        params.addBodyParameter("p", pageNo + "");
        HttpUtils http = new HttpUtils();
        // The request is asynchronous. The callbacks below read pageNo when they run, not when the
        // request was sent.
        http.send(HttpRequest.HttpMethod.POST,
                "http://203.0.113.10:801/api.php?app=api&mod=DetailsVerTwo&act=income",
                params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        if (responseInfo.statusCode == 200) {
                            // fastjson maps the response body onto FamilyIncomeSequenceModel,
                            // whose data list holds this page's rows.
                            FamilyIncomeSequenceModel familyIncomeSequenceModel = JSON.parseObject(responseInfo.result, FamilyIncomeSequenceModel.class);
                            if (pageNo == pageStart) {
                                dataList.clear();
                            }
                            dataList.addAll(familyIncomeSequenceModel.data);

                            // The displayed list is rebuilt each time with exactly one header row
                            // at index 0; for example, two pages of 10 rows give 21 entries.
                            dataListPrepared.clear();
                            dataListPrepared.addAll(dataList);
                            dataListPrepared.add(0, titleModel);
                            if (familyIncomeRecordAdapter != null) {
                                if (dataListPrepared != null) {
                                    familyIncomeRecordAdapter.dataList = dataListPrepared;
                                    familyIncomeRecordAdapter.notifyDataSetChanged();
                                }
                            }
                            // Ending the refresh stops the pull indicator, which would otherwise
                            // keep showing as loading.
                            pull_to_refresh_listview.onRefreshComplete();
                        } else {
                            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
                            // A non-200 status also ends the refresh.
                            pull_to_refresh_listview.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show();
                        pull_to_refresh_listview.onRefreshComplete();
                    }
                });

    }

    FamilyIncomeSequenceBaseModel titleModel = new FamilyIncomeSequenceBaseModel();

    /**
     * Must run after initView, because it uses pull_to_refresh_listview.
     */
    private void initOperate() {
        // BOTH enables pull-down and pull-up, which lead to onPullDownToRefresh and
        // onPullUpToRefresh.
        pull_to_refresh_listview.setMode(PullToRefreshBase.Mode.BOTH);
        // The header row holds the column labels: time, bank, amount, account, name and type.
        titleModel.time = "时间";
        titleModel.bname = "银行";
        titleModel.income = "金额";
        titleModel.card = "账号";
        titleModel.name = "姓名";
        titleModel.cname = "类型";


        // The adapter starts on the empty dataList with no header. After the first successful load
        // it is switched to dataListPrepared.
        familyIncomeRecordAdapter = new FamilyIncomeRecordAdapter(activity, dataList);
        pull_to_refresh_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1 and replaces the list.
                pageNo = pageStart;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the next page, whose rows are appended after those already
                // loaded; for example, page 2 follows page 1.
                pageNo++;
                initData();
            }
        });
        pull_to_refresh_listview.setAdapter(familyIncomeRecordAdapter);


    }

    /**
     * Public OnYearSelected callback from FamilyIncomeRecordActivity. A newly chosen year resets
     * the list to page 1 and reloads it for that year.
     */
    public FamilyIncomeRecordActivity.OnYearSelected onYearSelected = new FamilyIncomeRecordActivity.OnYearSelected() {
        @Override
        public void select(String selectedYear) {
            yearNow = selectedYear;
            pageNo = pageStart;
            initData();
        }
    };
}
