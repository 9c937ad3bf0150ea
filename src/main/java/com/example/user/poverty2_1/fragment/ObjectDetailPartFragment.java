/*
 * Shows a dialog with a title and a timeline list built from dataMap. The caller must set dataMap
 * and pass a title argument before the view is created. Each map in dataMap becomes one
 * ProjectTimeAxisItem: the img entry supplies image URLs, and the id, shegong, time and content
 * entries fill the matching fields after their JSON quotes are removed. The adapter gets a back
 * reference to this fragment. deleteItem posts a delete request, and when the server answers code
 * 200 it removes the entries picked by id from listModel and dataMap at the same index, then
 * refreshes the list.
 */
package com.example.user.poverty2_1.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bc.utils.MLAppDiskCache;
import cn.ml.base.utils.MLToolUtil;

import com.alibaba.fastjson.JSON;
import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.adapter.ProjectTimeAxisAdapter;
import com.example.user.poverty2_1.model.LoginData;
import com.example.user.poverty2_1.model.ProjectTimeAxisItem;
import com.example.user.poverty2_1.model.UserInfo;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 详情页弹出框 */
public class ObjectDetailPartFragment extends DialogFragment {
    /** 标题view */
    private TextView title;
    /** 关闭按钮 */
    private ImageView imgClose;
    /** 条目列表 */
    private ListView mListView;
    /** 条目数据 */
    public List<LinkedHashMap<String, Object>> dataMap;
    /** view装载adapter */
    private ProjectTimeAxisAdapter projectTimeAxisAdapter;
    /** view装载adapter数据model */
    List<ProjectTimeAxisItem> listModel = new ArrayList<ProjectTimeAxisItem>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // 去掉对话框标题栏
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater factory = LayoutInflater.from(getActivity().getApplicationContext());
        View view = factory.inflate(R.layout.object_detail_part_layout, null);
        // The order matters: initView binds the widgets that initData fills and that initOperation
        // wires to the adapter.
        initView(view);
        initData();
        initOperation();
        return view;
    }



    /** 视图部分初始化 */
    private void initView(View view) {
        mListView = (ListView) view.findViewById(R.id.listview);
        title = (TextView) view.findViewById(R.id.titlebar_tv);
        imgClose = (ImageView) view.findViewById(R.id.img_close);
    }


    /** 初始化数据 */
    private void initData() {
        String projectName = (String) getArguments().get("title");
        title.setText(projectName);
        // dataMap must be non-null; an empty list gives an empty timeline.
        for (int i = 0; i < dataMap.size(); i++) {
            LinkedHashMap<String, Object> linkedHashMap = dataMap.get(i);
            ProjectTimeAxisItem projectTimeAxisItem = new ProjectTimeAxisItem();
            // Every item is created with the Time type, whatever keys its map holds.
            projectTimeAxisItem.type = ProjectTimeAxisAdapter.Type.Time;
            for (Map.Entry entry : linkedHashMap.entrySet()) {
                String key = (String) entry.getKey();
                if (key.equalsIgnoreCase("img")) {
                    // A missing or JSON-null img value skips only that key; the rest of the map
                    // still fills the item.
                    if (entry.getValue() == null || entry.getValue() instanceof JsonNull)
                        continue;

                    // The value must be a list of Gson JsonPrimitive; any other type fails the
                    // cast here.
                    List<JsonPrimitive> imgList = (List<JsonPrimitive>) entry
                            .getValue();
                    if (imgList == null)
                        break;
                    // 对图片的赋值控制
                    for (int j = 0, k = 0, size = imgList.size(); k++ < size; j++) {
                        if (j < size) {
                            projectTimeAxisItem.imageUrl.add(imgList.get(j)
                                    .toString().replace("\"", ""));
                        } else {
                            break;
                        }
                    }
                } else {
                    Object valueObj = entry.getValue();
                    String value = null;
                    System.out.println(valueObj);
                    if (valueObj == null || valueObj instanceof JsonNull) {
                        continue;
                    }
                    if (valueObj != null) {
                        // The value is cast to JsonPrimitive, and its toString gives the JSON
                        // form. A string value x is therefore read with its surrounding quotes,
                        // and the next line removes every double quote in it.
                        value = ((JsonPrimitive) valueObj).toString();
                        if(value!=null)
                        value = value.replace("\"", "");

                    }
                    // 对字段的赋值控制
                    if (key.equalsIgnoreCase("id")) {
                        projectTimeAxisItem.id = value;
                    } else if (key.equalsIgnoreCase("shegong")) {
                        projectTimeAxisItem.shegong = value;

                    } else if (key.equalsIgnoreCase("code")) {

                    } else if (key.equalsIgnoreCase("time")) {
                        projectTimeAxisItem.time = value;
                    } else if (key.equalsIgnoreCase("content")) {
                        // Paragraph and line-break tags are dropped, and literal backslash-n pairs
                        // become real newlines; for example, <p>a\nb</p> ends up as the two lines
                        // a and b.
                        value = value.replace("<p>", "");
                        value = value.replace("</p>", "");
                        value = value.replace("<br/>", "");
                        value = value.replace("\\n", "\n");

                        projectTimeAxisItem.content = value;
                    }
                }
            }
            // Keys not handled above are ignored. The item is added even if no field was set,
            // which keeps listModel index-aligned with dataMap.
            listModel.add(projectTimeAxisItem);
        }
    }


    /** 操作部分初始化 */
    private void initOperation()

    {
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The adapter is built once and receives this fragment through its fragment field.
        if (projectTimeAxisAdapter == null) {
            projectTimeAxisAdapter = new ProjectTimeAxisAdapter(getActivity(), listModel);
            projectTimeAxisAdapter.fragment = this;
        }
        mListView.setAdapter(projectTimeAxisAdapter);
    }

    /**
     * 删除条目的 方法
     * @param id 帮扶工作时间轴条目
     */
    public void deleteItem(final String id) {
        // The credentials come from the disk-cached user: its name is sent as code, together with
        // the MD5 of its password.
        UserInfo user = MLAppDiskCache.getUser();
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("code", user.name);
        params.addBodyParameter("password", MLToolUtil.MD5(user.pwd));
        params.addBodyParameter("id", id);
        utils.send(
                HttpRequest.HttpMethod.POST,
                "http://203.0.113.10:801/api.php?app=api&mod=DetailsVerTwo&act=delHelps",
                params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        try {
                            // JSON解析
                            String data = info.result;
                            // Any parse failure or missing code is swallowed by the catch below,
                            // and the list stays unchanged.
                            LoginData loginData = JSON.parseObject(data,
                                    LoginData.class);
                            if (loginData.code.equalsIgnoreCase("200")) {
                                // The same index is removed from listModel and dataMap, which
                                // relies on initData having built both lists in step.
                                for (int i = 0; i < listModel.size(); i++) {
                                    if (listModel.get(i).id == id) {
                                        listModel.remove(i);
                                        dataMap.remove(i);
                                    }
                                }
                                projectTimeAxisAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                        }
                    }

                    // Network failures are ignored, and the list stays as it was.
                    @Override
                    public void onFailure(HttpException error, String msg) {
                    }
                });
    }


}
