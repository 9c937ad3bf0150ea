/*
 * Renders one household's detail page from a pre-parsed map of Gson elements: the caller assigns
 * dataMap (and HuZhuId) before the view is created, and onCreateView then binds the layout in
 * initView and fills it in setContentInfoView. Most sections become blocks of clickable name rows
 * that open InfoDialogFragment, ProjectItemActivity or ObjectDetailPartFragment with that entry's
 * data. Sections that are null (and, for list sections, empty) have their containers hidden. Media
 * entries become a two-column photo grid whose cells open Image1Activity with every URL, while the
 * demand, change-feedback and income-record links pass HuZhuId to their list activities.
 */
package com.example.user.poverty2_1.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.activity.DiffcultDemandListActivity;
import com.example.user.poverty2_1.activity.FamilyIncomeRecordActivity;
import com.example.user.poverty2_1.activity.InfoChangeFeedbackListActivity;
import com.example.user.poverty2_1.activity.ProjectItemActivity;
import com.example.user.poverty2_1.fragment.dynamic.Image1Activity;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FamilyInfofragment extends Fragment{
    /**
     * Parsed payload keyed by section title; it must be assigned before onCreateView runs, because
     * setContentInfoView reads it without a null check and casts each value to a map, list or Gson
     * element.
     */
    public HashMap<String, Object> dataMap;
    /**
     * Sent as the "HuZhuID" extra to the income-record, difficult-demand and info-change
     * activities; the listeners read it at click time, so a value set after the view is built
     * still takes effect.
     */
    public String HuZhuId = "";//户主ID
    public String year = "";//年份
    private TextView name;
    private TextView sex;
    private TextView income_record;
    private LinearLayout baseInfoLayout;//基本信息容器
    private LinearLayout llFamily;
    private LinearLayout llPerson;
    private LinearLayout llPhoto;
    private LinearLayout llRecord;
    private LinearLayout basePersonLayout;//责任人容器
    private LinearLayout baseFamilyLayout;//家庭成员容器
    private LinearLayout projectLayout;//项目容器
    private LinearLayout photoLayout;//相册容器
    private LinearLayout companyLayout;//单位容器
    private LinearLayout llCompany;
    private LinearLayout llDifficultDemand;//困难需求
    private LinearLayout llProject;
    private LinearLayout llPolicy;//政策容器
    private LinearLayout recordLayout;//帮扶纪实容器
    private LinearLayout infoChangeLayout;//信息变化容器
    private ImageView photo;//头像显示控件
    private LinearLayout policyLayout;
    /**
     * Each inner list's first element is read as a JsonPrimitive holding an image URL; other
     * elements are not read here.
     */
    List<List<String>> mediaData;
    HashMap<String, Object> headData;
    HashMap<String, Object> baseInfoData;
    ArrayList familyData;
    ArrayList helpPersonData;
    ArrayList helpUnitData;
    ArrayList projectData;
    ArrayList policyData;
    ArrayList<String> diffcultDemandData;
    ArrayList recordData;
    ArrayList infoChange;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the XML root's layout params are not applied; initView
        // has to run before initOperation because setContentInfoView writes into the views it
        // finds.
        View view = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.info_family_layout, null);
        initView(view);
        initData();
        initOperation();
        return view;
    }

    private void initView(View view) {
        name = (TextView)view.findViewById(R.id.tv_name);
        sex = (TextView)view.findViewById(R.id.tv_sex);
        baseInfoLayout = (LinearLayout)view.findViewById(R.id.base_info_layout);
        llFamily = (LinearLayout)view.findViewById(R.id.ll_family);
        baseFamilyLayout = (LinearLayout)view.findViewById(R.id.base_family_layout);
        llPerson = (LinearLayout)view.findViewById(R.id.ll_person);
        basePersonLayout = (LinearLayout)view.findViewById(R.id.base_person_layout);
        llCompany = (LinearLayout)view.findViewById(R.id.ll_company);
        companyLayout = (LinearLayout)view.findViewById(R.id.base_company_layout);
        llProject = (LinearLayout)view.findViewById(R.id.ll_project);
        projectLayout = (LinearLayout)view.findViewById(R.id.base_project_layout);
        income_record = (TextView) view.findViewById(R.id.income_record);
        income_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FamilyIncomeRecordActivity.class);
                intent.putExtra("HuZhuID", HuZhuId);
                getActivity().startActivity(intent);
            }
        });
        llPolicy = (LinearLayout)view.findViewById(R.id.ll_policy);
        policyLayout = (LinearLayout)view.findViewById(R.id.base_policy_layout);
        llDifficultDemand = (LinearLayout) view.findViewById(R.id.ll_difficult_demand);
        // The row always opens the list when clicked; whether it is shown at all is decided later
        // from the 困难需求 data.
        llDifficultDemand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DiffcultDemandListActivity.class);
                intent.putExtra("HuZhuID", HuZhuId);
                startActivity(intent);
            }
        });
        infoChangeLayout = (LinearLayout)view.findViewById(R.id.info_change_layout);
        infoChangeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), InfoChangeFeedbackListActivity.class);
                intent.putExtra("HuZhuID", HuZhuId);
                startActivity(intent);
            }
        });
        llRecord = (LinearLayout)view.findViewById(R.id.ll_record);
        recordLayout = (LinearLayout)view.findViewById(R.id.base_record_layout);
        llPhoto = (LinearLayout)view.findViewById(R.id.ll_photo);
        photoLayout = (LinearLayout)view.findViewById(R.id.base_photo_layout);
        photo = (ImageView)view.findViewById(R.id.img_photo);
    }

    private void initData() {
    }

    private void initOperation() {
        setContentInfoView(dataMap);
    }

    /**
     * Pulls every section out of dataMap, prunes empty base-info groups, then builds the header,
     * one row per entry in each list section and the photo grid, setting each container's
     * visibility from whether its data is null or empty.
     */
    private void setContentInfoView(final HashMap<String, Object> dataMap) {

//        获取各栏目数据
        headData = (HashMap<String, Object>)dataMap.get("头像信息");
        // Base info maps a group name to a field map; the list sections are raw ArrayLists whose
        // elements are cast per section further down.
        baseInfoData = (HashMap<String, Object>)dataMap.get("贫困户信息");
        familyData = (ArrayList) dataMap.get("家庭成员");
        helpPersonData = (ArrayList) dataMap.get("帮扶责任人");
        helpUnitData = (ArrayList) dataMap.get("帮扶单位");
        projectData = (ArrayList) dataMap.get("受益项目");
        policyData = (ArrayList) dataMap.get("五全政策");
        diffcultDemandData = (ArrayList<String>)dataMap.get("困难需求");
        infoChange = (ArrayList) dataMap.get("信息变化");
        recordData = (ArrayList) dataMap.get("帮扶纪实");
        mediaData = (List<List<String>>) dataMap.get("相册视频");

        List<List<String>> picGroup = new ArrayList<>();
        int count= 0;
        // A missing 相册视频 key counts as zero media, so both loops below run zero times.
        if(mediaData == null){
            count = 0;
        }else{
            count = mediaData.size();
        }
        // Comma-joined URL list with a trailing comma, e.g. entries "a" and "b" give "a,b,"; it is
        // handed whole to Image1Activity on any cell click.
        String imageUrls = "";
        for(int i = 0;i<count;i++){
            imageUrls = imageUrls + ((JsonPrimitive) ((List) mediaData.get(i)).get(0)).getAsString()+",";
        }
        int rowCount;
        // Ceiling of count/2: for count 5, 5/2*2 is 4, not 5, so rowCount is 3; for count 4 it is
        // 2.
        if((count/2)*2==count){
            rowCount = count/2;
        }else {
            rowCount = (count/2)+1;
        }
        int mediaIndex = 0;
        // Groups the URLs into rows of at most two; the inner break stops at the last entry, so
        // count 5 gives [0,1], [2,3], [4].
        for(int i = 0; i < rowCount; i++){
            List<String> picRow = new ArrayList<>();
            for(int j = 0; j < 2; j++){
                if (mediaIndex == count)break;
                picRow.add(((JsonPrimitive) ((List) mediaData.get(mediaIndex)).get(0)).getAsString());
                mediaIndex++;
            }
            picGroup.add(picRow);
        }

        //基本信息二级栏目名称列表，对应每个表格
        String[] baseInfoItemName = new String[]{"基本情况","生产条件","生活条件","收入信息","卫计信息","易地扶贫搬迁信息"};
        // Drops any group whose values are all JsonNull or empty strings, so only groups with at
        // least one filled field get a row.
        if(baseInfoData!=null){
            //移除基本信息中无基本信息的栏目
            List<Object> removeKeys = new ArrayList<>();
            Iterator<String> keys = baseInfoData.keySet().iterator();
            HashMap<String, JsonElement> info;
            while(keys.hasNext()){
                String key = keys.next();
                boolean hasContent = false;
                info = (HashMap<String, JsonElement>)baseInfoData.get(key);
                for(Map.Entry<String, JsonElement> entry : info.entrySet()){
                    Object obj = entry.getValue();
                    // JsonNull is skipped before the JsonPrimitive cast, which would throw
                    // ClassCastException on it.
                    if(JsonNull.INSTANCE.equals(obj)){
                        continue;
                    }
                    String string = ((JsonPrimitive)entry.getValue()).getAsString();//获取内容
                    if(string != null && string.length()>0){
                        hasContent = true;
                        break;
                    }
                }
                if(!hasContent){
                    info.clear();
                    removeKeys.add(key);
                }
            }

            for(int i=0;i<removeKeys.size();i++){
                baseInfoData.remove(removeKeys.get(i));
            }
        }
        // headData has to be present; a JsonNull name or sex is shown as 暂未填写 instead.
        final JsonElement name = (JsonElement)headData.get("户主");
        JsonElement sex = (JsonElement)headData.get("性别");
        Object headImgUrl = headData.get("头像");
        this.name.setText(JsonNull.INSTANCE.equals(name)?"暂未填写":name.getAsString());
        this.sex.setText(JsonNull.INSTANCE.equals(sex)?"暂未填写":sex.getAsString());
        // The photo is loaded only for a non-null, non-empty URL, scaled to 100×100 and
        // center-cropped; otherwise photo is left untouched.
        if(!JsonNull.INSTANCE.equals(headImgUrl)){
            String url = ((JsonPrimitive)headImgUrl).getAsString();
            if(url.length()>0){
                Picasso.with(getActivity()).load(url).resize(100,100).centerCrop().into(photo);
            }
        }
        if(baseInfoData!=null){
            // Rows follow the HashMap's key iteration order, one per remaining group.
            for(final String key : baseInfoData.keySet()){
                View view = LayoutInflater.from(getContext()).inflate(R.layout.hu_info_family_item_layout,null);
                TextView tv = (TextView)view.findViewById(R.id.name);//基本信息二级栏目名称控件
                tv.setText(key);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InfoDialogFragment infoDialogFragment = new InfoDialogFragment();
                        // The group value must be a LinkedHashMap at runtime; the cast runs on
                        // click, so a mismatch only surfaces then.
                        infoDialogFragment.dataMap = (LinkedHashMap<String, Object>)baseInfoData.get(key);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", key);
                        infoDialogFragment.setArguments(bundle);
                        infoDialogFragment.show(getActivity().getSupportFragmentManager(), "infoDialogFragment");
                    }
                });
                baseInfoLayout.addView(view);
            }
        }else{
            baseInfoLayout.setVisibility(View.GONE);
        }

        if(familyData!=null){
            // Set once any row is added, so an empty list hides llFamily just like a missing one.
            boolean isDisplay = false;
            for(int i=0;i<familyData.size();i++){
                View view = LayoutInflater.from(getContext()).inflate(R.layout.hu_info_family_item_layout,null);
                TextView tv = (TextView)view.findViewById(R.id.name);
                final LinkedHashMap<String, Object> oMap = (LinkedHashMap<String, Object>) familyData.get(i);
                // Each member map needs a JsonPrimitive under 姓名; it serves as both the row text
                // and the dialog title.
                final String names = ((JsonPrimitive)oMap.get("姓名")).getAsString();
                tv.setText(names);
                tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InfoDialogFragment infoDialogFragment = new InfoDialogFragment();
                            infoDialogFragment.dataMap = oMap;
                            Bundle bundle = new Bundle();
                            bundle.putString("title", names);
                            infoDialogFragment.setArguments(bundle);
                            infoDialogFragment.show(getActivity().getSupportFragmentManager(), "infoDialogFragment");
                            }
                        });
                baseFamilyLayout.addView(view);
                isDisplay = true;
            }
            if(!isDisplay){
                llFamily.setVisibility(View.GONE);
                }
        }else{
            llFamily.setVisibility(View.GONE);
            }

        // Same pattern as family members, filling basePersonLayout and hiding llPerson when
        // nothing was added.
        if(helpPersonData!=null){
            boolean isDisplay = false;

            for(int i=0;i<helpPersonData.size();i++){
                View view = LayoutInflater.from(getContext()).inflate(R.layout.hu_info_family_item_layout,null);
                TextView tv = (TextView)view.findViewById(R.id.name);
                final LinkedHashMap<String, Object>  oMap = (LinkedHashMap<String, Object> ) helpPersonData.get(i);
                final String names = ((JsonPrimitive)oMap.get("姓名")).getAsString();
                tv.setText(names);
                tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InfoDialogFragment infoDialogFragment = new InfoDialogFragment();
                            infoDialogFragment.dataMap = oMap;
                            Bundle bundle = new Bundle();
                            bundle.putString("title", names);
                            infoDialogFragment.setArguments(bundle);
                            infoDialogFragment.show(getActivity().getSupportFragmentManager(), "infoDialogFragment");
                            }
                        });
                basePersonLayout.addView(view);
                isDisplay = true;
            }
            if(!isDisplay){
                llPerson.setVisibility(View.GONE);
            }
        }else{
            llPerson.setVisibility(View.GONE);
        }

        // Units are also labelled by their 姓名 value and hide llCompany when none are added.
        if(helpUnitData!=null){
            boolean isDisplay = false;
            for(int i=0;i<helpUnitData.size();i++){
                View view = LayoutInflater.from(getContext()).inflate(R.layout.hu_info_family_item_layout,null);
                TextView tv = (TextView)view.findViewById(R.id.name);
                final LinkedHashMap<String, Object> oMap = (LinkedHashMap<String, Object>) helpUnitData.get(i);
                final String names = ((JsonPrimitive)oMap.get("姓名")).getAsString();
                tv.setText(names);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InfoDialogFragment infoDialogFragment = new InfoDialogFragment();
                        infoDialogFragment.dataMap = oMap;
                        Bundle bundle = new Bundle();
                        bundle.putString("title", names);
                        infoDialogFragment.setArguments(bundle);
                        infoDialogFragment.show(getActivity().getSupportFragmentManager(), "infoDialogFragment");
                    }
                });
                companyLayout.addView(view);
                isDisplay = true;
            }
            if(!isDisplay){
                llCompany.setVisibility(View.GONE);
            }
        }else{
            llCompany.setVisibility(View.GONE);
        }
        if(projectData!=null){
            boolean isDisplay = false;

            for(int i=0;i<projectData.size();i++){
                View view = LayoutInflater.from(getContext()).inflate(R.layout.hu_info_family_item_layout,null);
                TextView tv = (TextView)view.findViewById(R.id.name);
                final LinkedHashMap<String, JsonElement> oMap = (LinkedHashMap<String, JsonElement>) projectData.get(i);
                // Projects are labelled by "name" and open ProjectItemActivity instead of a
                // dialog.
                tv.setText(((JsonPrimitive)oMap.get("name")).getAsString());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ProjectItemActivity.class);
                        // toString gives the JSON form, so a string id 12 comes out as "12" with
                        // quotes, which replace strips; a numeric id passes through as its digits.
                        intent.putExtra("id", ((JsonPrimitive)oMap.get("projectid")).toString().replace("\"",""));
                        getActivity().startActivity(intent);
                    }
                });
                projectLayout.addView(view);
                isDisplay = true;
            }
            if(!isDisplay){
                llProject.setVisibility(View.GONE);
            }
        }else{
            llProject.setVisibility(View.GONE);
        }
        // Policies use the "name" key for row text and dialog title; the same empty-or-null rule
        // hides llPolicy.
        if(policyData!=null){
            boolean isDisplay = false;

            for(int i=0;i<policyData.size();i++){
                View view = LayoutInflater.from(getContext()).inflate(R.layout.hu_info_family_item_layout,null);
                TextView tv = (TextView)view.findViewById(R.id.name);
                final LinkedHashMap<String, Object>  oMap = (LinkedHashMap<String, Object> ) policyData.get(i);
                final String names = ((JsonPrimitive)oMap.get("name")).getAsString();
                tv.setText(names);
                tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InfoDialogFragment infoDialogFragment = new InfoDialogFragment();
                            infoDialogFragment.dataMap = oMap;
                            Bundle bundle = new Bundle();
                            bundle.putString("title", names);
                            infoDialogFragment.setArguments(bundle);
                            infoDialogFragment.show(getActivity().getSupportFragmentManager(), "infoDialogFragment");
                            }
                        });
                policyLayout.addView(view);
                isDisplay = true;
            }

            if(!isDisplay){
                llPolicy.setVisibility(View.GONE);
            }
        }else{
                llPolicy.setVisibility(View.GONE);
            }

        // Only visibility depends on these lists; the click handlers set in initView open the list
        // screens by HuZhuId, not with this data.
        if(diffcultDemandData!=null && diffcultDemandData.size() >0){
                llDifficultDemand.setVisibility(View.VISIBLE);
        }else{
            llDifficultDemand.setVisibility(View.GONE);
        }
        if(infoChange!=null && infoChange.size() >0){
            infoChangeLayout.setVisibility(View.VISIBLE);
        }else{
            infoChangeLayout.setVisibility(View.GONE);
        }
        // One fixed 纪实内容 row stands for the whole list; its click hands all of recordData to
        // ObjectDetailPartFragment.
        if(!(recordData==null || recordData.size() ==0)){
            View view = LayoutInflater.from(getContext()).inflate(R.layout.hu_info_family_item_layout,null);

            final TextView tv = (TextView)view.findViewById(R.id.name);
            // The listener sits on the whole row view, unlike the other sections, which attach it
            // to the TextView.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ObjectDetailPartFragment recordDialogFragment = new ObjectDetailPartFragment();
                    recordDialogFragment.dataMap = recordData;
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "纪实内容");
                    recordDialogFragment.setArguments(bundle);
                    recordDialogFragment.show(getActivity().getSupportFragmentManager(), "infoDialogFragment");
                }
            });
            tv.setText("纪实内容");
            recordLayout.addView(view);
        }else{
            llRecord.setVisibility(View.GONE);
        }
        // Photo grid: rowCount rows of two ImageViews. Each cell has weight 1, so the two cells share
        // the width evenly.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hu_info_item_photo_layout,null);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
        // Reset because mediaIndex was already advanced while building picGroup. It now walks mediaData
        // again from index 0.
        mediaIndex = 0;
        for(int i = 0; i<rowCount; i++){
            // Each row is a horizontal LinearLayout (the default orientation) with 15px top and
            // bottom margins.
            LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 15, 0, 15);

            LinearLayout lin = new LinearLayout(getActivity());
            lin.setLayoutParams(params);
            for(int j = 0; j<2; j++){
                // Position of this cell in imageUrls, e.g. row 1, column 0 gives 2; Image1Activity
                // receives it as a string.
                final int itemIndex = i*2+j;
                LinearLayout.LayoutParams params1 =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params1.setMargins(1, 1, 1, 1);
                params1.weight =1;
                ImageView iv = new ImageView(getActivity());

                iv.setLayoutParams(params1);
                // count is decremented once per cell, so it tracks the media left: with 3 items
                // the fourth cell sees 0 and is added as an empty ImageView with no click handler,
                // keeping the two-column layout.
                if (count > 0) {
                    final String images = imageUrls;
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v){
                            Intent intent = new Intent(getActivity(), Image1Activity.class);
                            intent.putExtra("images", images);
                            intent.putExtra("currentItem", itemIndex+"");
                            getActivity().startActivity(intent);
                        }
                    });
                    // mediaIndex advances only for filled cells, so in those cells it equals
                    // itemIndex.
                    String url = ((JsonPrimitive) ((List) mediaData.get(mediaIndex)).get(0)).getAsString();
                    // An exception from Picasso is logged with tag "error" and the cell is still
                    // added, just without an image.
                    try {
                        Picasso.with(getActivity()).load(url).into(iv);
                    } catch (Exception e) {
                        Log.i("error", e.getMessage());
                    }
                    mediaIndex++;
                }

                lin.addView(iv);
                count--;
            }
            ll.addView(lin);
        }
        // count has been run down to 0 or -1 by the grid loop, so mediaData decides whether the
        // grid is attached or llPhoto hidden.
        if(mediaData != null && mediaData.size()>0){
            photoLayout.addView(view);
        }else{
            llPhoto.setVisibility(View.GONE);
        }
    }

}
