/*
 * Shows one level of an area picker as a list. newInstance packs the area list, level type, index
 * and parent area into the fragment's arguments, and onCreateView unpacks them once ButterKnife
 * has bound the list view. At COUNTY level the full list is shown as given; at any other level
 * only the areas whose parent field equals the parent area's getParent() value are shown. The
 * adapter is built once and reports item clicks back to this fragment.
 */
package com.example.user.poverty2_1.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.adapter.LocationListAdapter;
import com.example.user.poverty2_1.adapter.OnItemClickListener;
import com.example.user.poverty2_1.modelm.AreasData;

import java.util.LinkedList;

public class LocationFragment extends Fragment implements OnItemClickListener{

    @InjectView(R.id.recycler_view)
    IRecyclerView recyclerView;
    private LinkedList<AreasData> areaDataJsonLinkedList;
    LocationActivity.LocationType currentType;
    private int currentIndex;
    private AreasData currentData;
    private LocationListAdapter locationListAdapter;
    private AreasData parentData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.location_fragment_layout,null);
        ButterKnife.inject(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The arguments must come from newInstance; a fragment created another way has no
        // arguments, and getArguments() returns null here.
        areaDataJsonLinkedList = (LinkedList<AreasData>) getArguments().getSerializable("data");
        currentType = (LocationActivity.LocationType) getArguments().getSerializable("type");
        currentIndex = getArguments().getInt("index");
        parentData = (AreasData) getArguments().getSerializable("parentData");
        setLocationView();
    }

    private void setLocationView() {
        LinkedList<AreasData> linkedList ;
        // currentType must be non-null, since equals is called on it directly.
        if(currentType.equals(LocationActivity.LocationType.COUNTY)){
            linkedList = areaDataJsonLinkedList;
        }else{
            // parentData must be present for non-county levels; for example, if
            // parentData.getParent() is P, only entries whose parent is P remain.
            linkedList =   getRealListData(parentData.getParent());
        }
        // The adapter is kept across calls, so a later call reuses the list it was first built
        // with.
        if(locationListAdapter == null){
            locationListAdapter = new LocationListAdapter(getContext(), linkedList);
        }
        locationListAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setIAdapter(locationListAdapter);
        // The list is complete from the start, so loading more and the refresh indicator are
        // turned off.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setRefreshing(false);
    }


    private LinkedList<AreasData> getRealListData(String parent) {
        LinkedList<AreasData> realData = new LinkedList<AreasData>();
        for(AreasData areaData : areaDataJsonLinkedList){
            // Calling equals on the argument keeps entries with a null parent out of the result,
            // and it needs a non-null parent argument.
            if(parent.equals(areaData.parent)){
                realData.add(areaData);
            }
        }
        return  realData;
    }

    public static LocationFragment newInstance(LocationActivity.LocationType type, LinkedList<AreasData> areasList,AreasData parentData,int currentIndex){
        Bundle args = new Bundle();
        args.putSerializable("data",areasList);
        args.putSerializable("type",type);
        args.putInt("index",currentIndex);
        args.putSerializable("parentData",parentData);
        LocationFragment locationFragment = new LocationFragment();
        locationFragment.setArguments(args);
        return locationFragment;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound recyclerView so the destroyed view is not held by the fragment.
        ButterKnife.reset(this);
    }

    @Override
    public void onItemClick(int position, Object object, View view, String type) {

    }
}
