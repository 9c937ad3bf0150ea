/*
 * Shows one person's details in a list. The caller sets dataMap before the view is created, and
 * only the value under its first key is handed to HuInfoDetailAdapter. That value must be a
 * LinkedHashMap of field names to values. The view is inflated, the list and progress bar are
 * found, and then the adapter is attached.
 */
package com.example.user.poverty2_1.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.adapter.HuInfoDetailAdapter;

import java.util.HashMap;
import java.util.LinkedHashMap;

/** 对象详情的数据 */
public class PersonInfoFragment extends Fragment
        implements  View.OnClickListener {

    /** view 头 */
    private View headView;
    /** 进度 */
    private ProgressBar mProgressBar;
    /** listView */
    private ListView mListView;
    /** 详情页的adapter */
    private HuInfoDetailAdapter huInfoDetailAdapter;
    /** 年份 */
    public String year = "";

    /**
     * Must be set by the caller before onCreateView and must hold at least one entry.
     */
    public HashMap<String, Object> dataMap;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater factory = LayoutInflater.from(getActivity().getApplicationContext());
        View view = factory.inflate(R.layout.info_person_layout, null);
        initView(view);
        initData();
        initOperation();
        return view;
    }

    /** 视图初始化 */
    private void initView(View view) {
        mListView = (ListView) view.findViewById(R.id.listview);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar);
    }



    private void initData() {
    }



    /** 操作 */
    private void initOperation() {
        // toArray()[0] throws on an empty map. Which entry counts as first depends on HashMap
        // iteration order, not on insertion order.
        setViewData((LinkedHashMap<String, Object>) dataMap.get(dataMap.keySet().toArray()[0]));
    }

    // 组件被点击
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Only the left title button is handled; it closes the host activity.
            case R.id.titlebar_tv_left:
                getActivity().finish();
                break;
        }
    }

    private void setViewData(LinkedHashMap<String, Object> personData) {
        // The adapter is created once with the first personData and reused afterwards.
        if (huInfoDetailAdapter == null) {
            huInfoDetailAdapter = new HuInfoDetailAdapter(getActivity()
                    .getApplicationContext(), personData);
        }
        mListView.setAdapter(huInfoDetailAdapter);
    }



    /**
     * Shows a long toast with the text of string resource resId, using the application context.
     */
    private void alert(int resId) {
        Toast toast = Toast.makeText(getActivity().getApplicationContext(),
                getText(resId), Toast.LENGTH_LONG);
        toast.show();
    }


}
