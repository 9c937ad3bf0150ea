/*
 * Shows one household's income records for a chosen year in a list and reloads them when the year
 * changes. The household id comes from the fragment arguments. The year starts as the current
 * calendar year and is replaced through onYearSelected. Each load posts the cached user's login,
 * the household id and the year. A successful response is parsed and handed to a single adapter
 * that is created once and refilled on later loads.
 */
package com.example.user.poverty2_1.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.bc.utils.MLAppDiskCache;

import com.aspsine.irecyclerview.IRecyclerView;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.activity.FamilyIncomeRecordActivity;
import com.example.user.poverty2_1.adapter.FamilyIncodeYearAdapter2;
import com.example.user.poverty2_1.adapter.OnItemClickListener;
import com.example.user.poverty2_1.fragment.dynamic.MLStrUtil;
import com.example.user.poverty2_1.model.FamilyIncomeModel;
import com.example.user.poverty2_1.model.KeyValueModel;
import com.example.user.poverty2_1.model.UserInfo;
import com.example.user.poverty2_1.utils.JSONHelper;
import com.example.user.poverty2_1.utils.ToastUtils;
import com.example.user.poverty2_1.wutongshiyou.Utiles.JsonHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;

public class FamilyIncomeYearFragment extends Fragment implements OnItemClickListener {
    private static final String ARG_PARAM1 = "param1";
    private String mParam1;
    private String HuZhuId;

    Activity activity;
    /**
     * 调用者，选择项发生改变时执行 select 方法
     */
    public FamilyIncomeRecordActivity.OnYearSelected onYearSelected = new FamilyIncomeRecordActivity.OnYearSelected() {
        @Override
        public void select(String yearNow) {
            // The year is stored before req runs so that the request sends it. A response for an
            // earlier year then fails the year check in onSuccess and is dropped.
            FamilyIncomeYearFragment.this.yearNow = yearNow;
            req();
        }
    };

    View viewRoot;

    private IRecyclerView recyclerView;

    Date date = new Date();
    /**
     * getYear counts years since 1900. The two numbers are added before the string is appended,
     * because the plus signs are evaluated left to right, so the text is the four-digit year.
     */
    String yearNow = date.getYear() + 1900 + "";
    /**
     * Holds the raw response parsed as a map. It is replaced on each successful 200 response.
     */
    HashMap<String, Object> hashMapTemp = null;
    HashMap<String, KeyValueModel> hashMap = new HashMap<>();
    LinkedList<KeyValueModel> dataList = new LinkedList<>();

    String[] Convert = new String[]{"xm", "gz", "sc", "cc", "zy", "db", "wb", "jb", "jh", "st", "dl", "qt",
            "cj", "ge", "kj", "gl", "jy", "jj", "ym", "sy", "jt", "rj"};

    FamilyIncodeYearAdapter2 familyIncomeYearAdapter2;

    KeyValueModel keyValueModel;

    public FamilyIncomeYearFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment FamilyIncomeYearFragment.
     */
    public static FamilyIncomeYearFragment newInstance(String param1) {
        // The same value is stored under two keys. onCreate reads both, and req sends only the
        // household id.
        FamilyIncomeYearFragment fragment = new FamilyIncomeYearFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString("HuZhuID", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, HuZhuId stays null and is sent that way in every request.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            HuZhuId = getArguments().getString("HuZhuID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        viewRoot = inflater.inflate(R.layout.fragment_family_income_year, container, false);
        // initView must run first because req, reached through initOperate, eventually calls
        // showView, which needs recyclerView to be set.
        initView();
        initOperate();
        return viewRoot;
    }

    private void initView() {
        recyclerView = (IRecyclerView) viewRoot.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Pull-to-refresh and load-more are both turned off, so loading happens only when the view
        // is created and when a year is selected.
        recyclerView.setRefreshing(false);
        recyclerView.setLoadMoreEnabled(false);
    }

    private void initOperate() {
        req();
    }

    /**
     * 请求数据
     */
    private void req() {
        // The user is read from the disk cache on every request, and its name and password are
        // dereferenced without a null check.
        UserInfo user = MLAppDiskCache.getUser();
        String name = user.name;
        // The password is sent as its MD5 text rather than as entered.
        String pwd = MLStrUtil.MD5(user.pwd);
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("code", name);
        rp.addBodyParameter("password", pwd);
        rp.addBodyParameter("HuZhuID", HuZhuId);
        rp.addBodyParameter("nian", yearNow);
        // Captures the year at send time so the callback can compare it with the year that is
        // current when the response arrives.
        final String nian = yearNow;
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10:801/api.php?app=api&mod=DetailsVerTwo&act=income22", rp, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                if (!nian.equals(yearNow)) return; // the answer for a year no longer chosen
                // A non-200 status only shows a toast. The list keeps its previous contents.
                if (info.statusCode != 200) {
                    Toast.makeText(getActivity(), "请求错误", Toast.LENGTH_SHORT).show();
                } else {
                    hashMapTemp = JsonHelper.toMap(info.result);
                    FamilyIncomeModel tempModel = JSONHelper.fromJSONObject(info.result, FamilyIncomeModel.class);
                    // If the body does not parse or has no data list, nothing changes on screen.
                    if (tempModel != null && tempModel.getData() != null) {
                        showView(tempModel.getData());
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtils.alert(getContext(), "请求失败");
            }
        });
    }

    private void showView(LinkedList data) {
        // The first load builds the adapter with this fragment as its click listener. Later loads
        // swap in the new list and call notifyDataSetChanged, so one adapter instance serves every
        // year.
        if (familyIncomeYearAdapter2 == null) {
            familyIncomeYearAdapter2 = new FamilyIncodeYearAdapter2(data, getContext(), this);
        } else {
            familyIncomeYearAdapter2.setFamilyIncomeLinkedList(data);
            familyIncomeYearAdapter2.notifyDataSetChanged();
        }
        // The adapter is set again on every load, including when the same instance is reused.
        recyclerView.setIAdapter(familyIncomeYearAdapter2);
    }

    @Override
    public void onItemClick(int position, Object t, View view, String tag) {
    }
}
