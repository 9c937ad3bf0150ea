/*
 * Shows the village data as a ListView. A header holds the village name and attribute, and
 * VillageInfoAdapter builds the rows below it from the village block. The caller must set dataMap
 * before the view is created. setContentInfoView also reads the album list under "相册视频" and packs
 * the first element of leading entries into at most three pairs. It stores those pairs in the
 * village block under "media" before handing the block to the adapter, so the caller's map is
 * changed.
 */
package com.example.user.poverty2_1.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.adapter.VillageInfoAdapter;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VillageInfoFragment2 extends Fragment {
    private ImageView photo;
    private TextView attribute;
    private TextView name;
    public HashMap<String, Object> dataMap;
    private String guid;
    private ListView listView;
    public String year = "";
    private LinearLayout rootView;
    private VillageInfoAdapter villageInfoAdapter;
    private View headView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.info_village_2_layout, null);
        initView(view);
        initOperation();
        return view;
    }

    private void initView(View v) {
        // The header is inflated on its own rather than found in v, and reaches the screen only
        // through addHeaderView below.
        headView = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.village_info_head_layout, null);
        name = (TextView) headView.findViewById(R.id.tv_name);
        attribute = (TextView) headView.findViewById(R.id.tv_sex);
        listView = (ListView) v.findViewById(R.id.list_view);
    }

    private void initOperation() {
        setContentInfoView(dataMap);
    }

    private void setContentInfoView(HashMap<String, Object> dataMap) {
        final HashMap<String, Object> baseInfoData = (HashMap<String, Object>) dataMap.get("贫困村信息");
        HashMap<String, Object> photoMap = (HashMap<String, Object>) baseInfoData.get("头像信息");
        Object villageName = photoMap.get("村名称");

        name.setText("村名称：" + (JsonNull.INSTANCE.equals(villageName) ? "" : ((JsonPrimitive) villageName).getAsString()));
        Object villageAttribute = photoMap.get("村属性");
        attribute.setText("村属性：" + (JsonNull.INSTANCE.equals(villageAttribute) ? "暂未填写" : ((JsonPrimitive) villageAttribute).getAsString()));

        List<List<String>> videoList = (List<List<String>>) dataMap.get("相册视频");
        int length = videoList.size();
        // Half the size is used when the size is even, otherwise a third, capped at 3, and each
        // group takes two consecutive entries. For example, 8 entries give 4 groups, capped to 3,
        // using entries 0 to 5. 7 entries give 7/3 = 2 groups, using entries 0 to 3, and 1 entry
        // gives 0 groups. Twice the count never exceeds the size, so get stays inside the list.
        int mediaGroupCount = length / 2;
        if ((mediaGroupCount * 2) != length) {
            mediaGroupCount = length / 3;
        }
        if (mediaGroupCount > 3) {
            mediaGroupCount = 3;
        }
        HashMap<Integer, List<String>> media = new HashMap<>();
        int mediaIndex = 0;
        for (int i = 0; i < mediaGroupCount; i++) {
            List<String> mediaGroup = new ArrayList<>();
            for (int j = 0; j < 2; j++) {
                ((List) mediaGroup).add(((List) videoList.get(mediaIndex)).get(0));
                mediaIndex++;
            }
            media.put(i, mediaGroup);
        }
        // Groups sit under keys 0 to count-1 in the shared village map, which the adapter receives
        // next.
        baseInfoData.put("media", media);
        // Added before setAdapter, which ListView requires on releases before API 19.
        listView.addHeaderView(headView);
        // The adapter is built once per fragment instance and reused if the view is created again;
        // it gets the application context and, separately, the activity.
        if (villageInfoAdapter == null) {
            villageInfoAdapter = new VillageInfoAdapter(getActivity().getApplicationContext(), baseInfoData);
            villageInfoAdapter.activity = getActivity();
        }
        listView.setAdapter(villageInfoAdapter);
    }

}
