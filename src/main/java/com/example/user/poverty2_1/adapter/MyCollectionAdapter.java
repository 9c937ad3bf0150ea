/*
 * Feeds a ListView from a raw list, taking the count and the items straight from that list. Each
 * row's view is inflated from adapter_my_collection only when no recycled view is offered. Its
 * time, content image, picture marker and title views are then looked up once and kept in a
 * ViewHolder stored as the view's tag, so later reuse skips the lookups.
 */
package com.example.user.poverty2_1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.user.poverty2_1.R;

import java.util.List;

/**
 * "我的收藏" 的适配器
 */
public class MyCollectionAdapter extends BaseAdapter {

    private Context context;
    private List content;
    private LayoutInflater inflater;

    public MyCollectionAdapter(List content, Context context){
        this.content = content;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must be non-null, since its size is read with no check.
        return content.size();
    }

    @Override
    public Object getItem(int position) {
        return content.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The row's position doubles as its id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null){
            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.adapter_my_collection, parent, false);

            viewHolder.time = (TextView) convertView.findViewById(R.id.my_collection_time);
            viewHolder.goContent = (ImageView) convertView.findViewById(R.id.my_collection_content);
            viewHolder.isPicture = (ImageView) convertView.findViewById(R.id.is_picture);
            viewHolder.title = (TextView) convertView.findViewById(R.id.my_collection_title);

            // The tag lets the else branch fetch the cached child views when a row is recycled.
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    class ViewHolder{
        TextView time;
        ImageView goContent;
        ImageView isPicture;
        TextView title;
    }
}
