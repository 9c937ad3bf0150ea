/*
 * Adapter that shows each entry of mdata.info as a tile with a thumbnail, a text and a date. Count
 * and items come straight from that list. getView inflates a new layout on every call without
 * reusing convertView, loads the entry's first image with Picasso or falls back to a bundled
 * placeholder, and formats the entry's datetime, read as seconds, as year-month-day.
 */
package com.example.user.poverty2_1.wutongshiyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.wutongshiyou.model.WuShi_Data_DongTai;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 动态界面的gridview适配器
 */

public class WuShi_GridViewAdapter extends BaseAdapter {
    /**
     * Both fields are package-private; mdata and its info list must be non-null before the adapter
     * is attached, because getCount reads info.size().
     */
    Context context;WuShi_Data_DongTai mdata;

    public WuShi_GridViewAdapter(Context context, WuShi_Data_DongTai mdata) {
        this.context = context;
        this.mdata = mdata;
    }

    @Override
    public int getCount() {
        return mdata.info.size();
    }

    @Override
    public Object getItem(int position) {
        return mdata.info.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_adapter_wtsy_liebiao_dongtai, null);
        TextView tvContent = (TextView) view.findViewById(R.id.wtsy_list_liebiao_dongtai_text);
        TextView tvTime = (TextView) view.findViewById(R.id.wtsy_list_liebiao_dongtai_time);
        ImageView image = (ImageView) view.findViewById(R.id.wtsy_list_liebiao_dongtai_img);
        //设置照片
        if(mdata.info.get(position).image.size()==0){
            Picasso.with(context).load(R.mipmap.mydefault).resize(200,150).centerCrop().
                    error(R.mipmap.mydefault).
                    into(image);

        }else {
            Picasso.with(context).load(mdata.info.get(position).image.get(0))
                    .resize(200,150).centerCrop().
                    error(R.mipmap.mydefault).
                    into(image);
        }
        tvContent.setText(mdata.info.get(position).content);
        //设置时间
        long time_long=Long.valueOf(mdata.info.get(position).datetime) *1000;
        Date date=new Date(time_long);
        // SimpleDateFormat formats in the device's default time zone.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        tvTime.setText(sdf.format(date));

        return view;
    }

}
