/*
 * Lists the entries of a LinkedHashMap one per row, in insertion order, each shown as "key：value".
 * getCount, getItem and getView all index into the map by turning its key set into an array on
 * each call. For that reason, the order rows appear in is the order the keys were first put. A
 * null map counts as zero rows.
 */
package com.example.user.poverty2_1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.user.poverty2_1.R;

import java.util.LinkedHashMap;

/**
 * 脱贫项目的 ListView 的适配器
 */
public class ProjectItemAdapter extends BaseAdapter {


    private Context context;
    private LayoutInflater inflater;
    private LinkedHashMap<String, String> info;



    public ProjectItemAdapter(Context context, LinkedHashMap<String, String> info){
        this.context = context;
        this.info = info;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return info == null ? 0 :  info.keySet().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the value, not the key; position 1 of {"A"→"x","B"→"y"} gives "y".
        Object key =   info.keySet().toArray()[position];
        return info.get(key);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ProjectItemViewHolder viewHolder = null;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.adapter_project_child, viewGroup, false);

            viewHolder = new ProjectItemViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.adapter_project_child);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ProjectItemViewHolder) convertView.getTag();
        }

        // Key and value come from the same index so they stay paired; each call copies the keys to
        // an array, which costs time in proportion to the map's size.
        String key = info.keySet().toArray()[i].toString();
        String value = info.get(info.keySet().toArray()[i]);

        // A null value prints as empty, for example "B：" instead of "B：null".
        if (value == null)
            value = "";
        viewHolder.textView.setText(key + "：" + value);

        return convertView;
    }


    class ProjectItemViewHolder{
        TextView textView;
    }
}
