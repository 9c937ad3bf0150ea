/*
 * Shows the entries of allData.info.list as name/value rows, where each entry's map m holds the
 * two texts. getView reuses recycled rows through a tag-held holder. It then takes the map's keys
 * in iteration order and shows the values under the first and second key.
 */
package com.example.user.poverty2_1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.model.MCLAllData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ListAdapter extends BaseAdapter {
    private Context context;
    private MCLAllData allData;
    private LayoutInflater inflater;

    public ListAdapter(Context context, MCLAllData allData) {
        this.context = context;
        this.allData = allData;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return allData.info.list.size();
    }

    @Override
    public Object getItem(int position) {
        return allData.info.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_list_item, parent,
                    false);
            holder.key = (TextView) convertView
                    .findViewById(R.id.list_item_name);
            holder.value = (TextView) convertView
                    .findViewById(R.id.list_item_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        allData.info.list.get(position).m.keySet();
        // Each pass collects the keys of entry i's map but reads values from the entry at
        // position. The texts left on screen therefore come from the last pass: the value for the
        // last entry's first key goes in key, and the value for its second key goes in value.
        // Every map needs at least two keys, or keys.get(1) throws.
        for (int i = 0; i < allData.info.list.size(); i++) {

            Iterator it = allData.info.list.get(i).m.entrySet().iterator();
            List<String> keys = new ArrayList<String>();
            while (it.hasNext()) {
                Map.Entry e=(Map.Entry)it.next();
                keys.add(e.getKey().toString());
            }

            holder.key.setText(allData.info.list.get(position).m.get(keys.get(0)));

            holder.value.setText(allData.info.list.get(position).m.get(keys.get(1)));

        }

        return convertView;
    }

    class ViewHolder {
        TextView key;
        TextView value;
    }
}
