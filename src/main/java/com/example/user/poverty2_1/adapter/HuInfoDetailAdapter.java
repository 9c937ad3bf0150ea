/*
 * Adapter that shows the entries of a LinkedHashMap as label/value rows, in the map's insertion
 * order. Raw keys are turned into display labels by chained substring replacement. Rows for id and
 * projectid, and rows whose value is JSON null, are hidden. A row whose key is 联系电话 is coloured,
 * and tapping it places a call, first asking for the CALL_PHONE permission if it has not been
 * granted.
 */
package com.example.user.poverty2_1.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.InfoDialogFragment;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;

public class HuInfoDetailAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Each value must be a JsonNull or a JsonPrimitive; its iteration order gives the row order.
     */
    public LinkedHashMap<String, Object> dataMap;
    public InfoDialogFragment infoDialogFragment;
    /**
     * Request code sent with the CALL_PHONE permission request.
     */
    public static final int CALL_CODE = 1024;

    public HuInfoDetailAdapter(Context context, LinkedHashMap<String, Object> dataMap) {
        this.dataMap = dataMap;
        this.mContext = context;
    }

    /**
     * Only this constructor sets infoDialogFragment, whose activity is needed to request the call
     * permission.
     */
    public HuInfoDetailAdapter(Context context, LinkedHashMap<String, Object> dataMap, InfoDialogFragment infoDialogFragment) {
        this.dataMap = dataMap;
        this.mContext = context;
        this.infoDialogFragment = infoDialogFragment;
    }

    @Override
    public int getCount() {
        return dataMap == null ? 0 : dataMap.keySet().size();
    }

    @Override
    public Object getItem(int position) {
        // Copies the key set to an array on every call to find the key at a position.
        return dataMap.get(dataMap.keySet().toArray()[position]);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Object keyFinal = dataMap.keySet().toArray()[position];
        final Object dataMapValueFinal = dataMap.get(keyFinal);
        // A new row is inflated on each call and convertView is ignored, so a row hidden earlier
        // never carries over to another entry.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.hu_info_persion_item_item_layout, null);
        LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.ll);
        TextView tvName = (TextView) convertView.findViewById(R.id.name);
        TextView tvValue = (TextView) convertView.findViewById(R.id.value);
        // 为制定的字段设置对应的用户展示名称
        final String strKeyFinal = keyFinal.toString();
        // Hidden rows are still counted in getCount; they just take no space.
        if (strKeyFinal.equalsIgnoreCase("id")) {
            ll.setVisibility(View.GONE);
        } else if (strKeyFinal.equalsIgnoreCase("projectid")) {
            ll.setVisibility(View.GONE);
        }

        // Replacements run in order and match substrings, so "hyname" becomes 行业名称 before the
        // "name" rule can turn it into "hy享受政策"; any key merely containing "name" or "time" is
        // also rewritten.
        tvName.setText(
                strKeyFinal.replace("amount", "每月金额（元/月）")
                        .replace("note", "备注信息")
                        .replace("money", "单笔金额（元）")
                        .replace("hyname", "行业名称")
                        .replace("gwname", "岗位名称")
                        .replace("zcname", "其它政策名称")
                        .replace("name", "享受政策")
                        .replace("time", "时间")
                        .replace("nianfen", "年份")
        );
        String tempValue = null;
        // json 空值显示为暂未填写并隐藏该行
        if (JsonNull.INSTANCE.equals(dataMapValueFinal)) {
            tempValue = "暂未填写";
            ll.setVisibility(View.GONE);
        } else {
            // Any other value is cast to JsonPrimitive; a JsonObject or JsonArray value throws
            // ClassCastException here.
            tempValue = ((JsonPrimitive) dataMapValueFinal).getAsString();
        }
        tvValue.setText(tempValue);
        // Compared against the raw key, not the replaced label.
        if (strKeyFinal != null && strKeyFinal.equals("联系电话")) {
            tvValue.setTextColor(Color.parseColor("#3FB0D8"));
        }
        final String valueFinal = tempValue;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only rows whose key is 联系电话 and whose value is non-empty react to taps.
                if (strKeyFinal != null && strKeyFinal.equals("联系电话") && valueFinal != null && !valueFinal.equals("")) {
                    try {
                        //拨打电话
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            // Without the permission the call is not placed; this tap only asks
                            // for the permission.
                            ActivityCompat.requestPermissions(infoDialogFragment.getActivity(), new String[]{Manifest.permission.CALL_PHONE}, CALL_CODE);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + valueFinal));
                            // NEW_TASK lets the call start even when mContext is not an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }

                    } catch (Exception e) {
                        // Failures, including a permission request made without a fragment, are
                        // printed and the tap does nothing.
                        e.printStackTrace();
                    }

                }
            }
        });
        return convertView;
    }

}
