/*
 * Fragment page that shows a pull-to-refresh list filled with one hundred generated entries when
 * its view is created.
 */
package com.example.user.poverty2_1.office;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.office.adpter.OfficeListAdpter;
import com.example.user.poverty2_1.office.model.OfficeBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class OfficePageFragment extends Fragment {

    public static final String ARG_PAGE = "ARG_PAGE";

    private int mPage;

    private OfficeListAdpter officeAdpter;

    private PullToRefreshListView mlistView;

    private List<OfficeBean> itemList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.office_fragment_page, container, false);
        mlistView = (PullToRefreshListView) view.findViewById(R.id.project_content);
        // Refreshing is started here and completed before returning, because the list is filled
        // synchronously in between.
        mlistView.setRefreshing();
        itemList = new ArrayList<>();
        // Both OfficeBean fields get the same text with the index appended, so i = 7 gives the
        // sample sentence ending in 7; the adapter is set only while the fragment is attached to
        // an activity.
        for (int i = 0; i < 100; i++) {
            itemList.add(new OfficeBean("5月4日副主任到高新区调研" + i, "5月4日副主任到高新区调研" + i));
            if (getActivity() != null)
                mlistView.setAdapter(new OfficeListAdpter(getActivity(), itemList));
        }
        mlistView.onRefreshComplete();
        return view;
    }
}
