/*
 * Renders a poor-village summary from a nested map that a caller must assign to dataMap before the
 * view is created. onCreateView first finds the views and then calls setContentInfoView. That
 * method fills the name and attribute header from Gson JsonPrimitive or JsonNull values and adds
 * one tappable row per key of the village block. Tapping a row opens InfoDialogFragment with that
 * key's nested map and the key as its title. The family, person, company and photo sections each
 * get a single placeholder row reading "暂未填写".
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
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class VillageInfoFragment extends Fragment implements View.OnClickListener {
    private ImageView photo;
    private TextView attribute;
    private TextView name;
    /**
     * Set by the caller before the fragment's view is created; onCreateView reads it straight away
     * through setContentInfoView.
     */
    public HashMap<String, Object> dataMap;
    private String guid;
    private LinearLayout baseInfoLayout;
    private LinearLayout baseFamilyLayout;
    private LinearLayout basePersonLayout;
    private LinearLayout companyLayout;
    private LinearLayout photoLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout attributes are not turned into layout
        // params here.
        View view = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.info_village_layout, null);
        initView(view);
        initData();
        // Runs after initView because setContentInfoView writes to name, attribute and the section
        // layouts that initView looked up.
        initOperation();
        return view;
    }

    private void initView(View v) {
        name = (TextView) v.findViewById(R.id.tv_name);
        attribute = (TextView) v.findViewById(R.id.tv_sex);
        baseInfoLayout = (LinearLayout) v.findViewById(R.id.base_info_layout);
        baseFamilyLayout = (LinearLayout) v.findViewById(R.id.base_family_layout);
        basePersonLayout = (LinearLayout) v.findViewById(R.id.base_person_layout);
        companyLayout = (LinearLayout) v.findViewById(R.id.base_company_layout);
        photoLayout = (LinearLayout) v.findViewById(R.id.base_photo_layout);
    }

    private void initData() {


    }

    private void initOperation() {
        setContentInfoView(dataMap);
    }

    /**
     * Expects dataMap to hold the village block under "贫困村信息", which itself holds a "头像信息" map; a
     * missing block or map makes the lookups below throw NullPointerException. Each header value
     * must be a JsonNull or a JsonPrimitive, or the cast throws ClassCastException.
     */
    private void setContentInfoView(HashMap<String, Object> dataMap) {
        final HashMap<String, Object> baseInfoData = (HashMap<String, Object>) dataMap.get("贫困村信息");
        HashMap<String, Object> photoMap = (HashMap<String, Object>) baseInfoData.get("头像信息");
        Object villageName = photoMap.get("村名称");
        // JsonNull gives an empty name, while for the attribute below it gives "暂未填写"; a primitive
        // "X" gives "村名称：X".
        name.setText("村名称：" + (JsonNull.INSTANCE.equals(villageName) ? "" : ((JsonPrimitive) villageName).getAsString()));
        Object villageAttribute = photoMap.get("村属性");
        attribute.setText("村属性：" + (JsonNull.INSTANCE.equals(villageAttribute) ? "暂未填写" : ((JsonPrimitive) villageAttribute).getAsString()));

        if (baseInfoData != null) {
            // Inside this loop, name is the key and shadows the TextView field. Rows are added in
            // the map's iteration order, and the "头像信息" key also gets its own row.
            for (final String name : baseInfoData.keySet()) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.hu_info_family_item_layout, null);
                TextView nameTv = (TextView) view.findViewById(R.id.name);
                nameTv.setText(name);
                nameTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InfoDialogFragment infoDialogFragment = new InfoDialogFragment();
                        // The key's value must be a LinkedHashMap at runtime, or this cast throws
                        // ClassCastException when the row is tapped. The key itself travels as the
                        // "title" argument.
                        infoDialogFragment.dataMap = (LinkedHashMap<String, Object>) baseInfoData.get(name);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", name);
                        infoDialogFragment.setArguments(bundle);
                        infoDialogFragment.show(getActivity().getSupportFragmentManager(), "infoDialogFragment");
                    }
                });
                baseInfoLayout.addView(view);
            }
        }

        // Each remaining section gets exactly one inflated row with placeholder text, whatever
        // dataMap contains.
        View viewFamily = LayoutInflater.from(getContext()).inflate(R.layout.hu_info_family_item_layout, null);
        TextView nameTvFamily = (TextView) viewFamily.findViewById(R.id.name);
        nameTvFamily.setText("暂未填写");
        View viewPerson = LayoutInflater.from(getContext()).inflate(R.layout.hu_info_family_item_layout, null);
        TextView nameTvPerson = (TextView) viewPerson.findViewById(R.id.name);
        nameTvPerson.setText("暂未填写");
        View viewCompany = LayoutInflater.from(getContext()).inflate(R.layout.hu_info_family_item_layout, null);
        TextView nameTvCompany = (TextView) viewCompany.findViewById(R.id.name);
        nameTvCompany.setText("暂未填写");
        View viewphoto = LayoutInflater.from(getContext()).inflate(R.layout.hu_info_family_item_layout, null);
        TextView nameTvPhoto = (TextView) viewphoto.findViewById(R.id.name);
        nameTvPhoto.setText("暂未填写");

        baseFamilyLayout.addView(viewFamily);
        basePersonLayout.addView(viewPerson);
        companyLayout.addView(viewCompany);
        photoLayout.addView(viewphoto);
    }

    @Override
    public void onClick(View v) {

    }
}
