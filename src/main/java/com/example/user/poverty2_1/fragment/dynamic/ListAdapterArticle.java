package com.example.user.poverty2_1.fragment.dynamic;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.modelm.AreasData;

import java.util.ArrayList;
import java.util.List;

/**
 * The areas of one search page. Each row shows the area's name and carries its code, lat and lon
 * in hidden views, which the page's item click reads back.
 */
public class ListAdapterArticle extends BaseAdapter {
    private Activity activity;
    private List<AreasData> list;

    public ListAdapterArticle(Activity activity, List<AreasData> list) {
        this.activity = activity;
        this.list = list == null ? new ArrayList<AreasData>() : list;
    }

    /**
     * Keeps the given list and redraws the rows.
     */
    public void setData(List<AreasData> list) {
        this.list = list == null ? new ArrayList<AreasData>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_article_item, parent, false);
            holder = new ViewHolder();
            holder.code = (TextView) convertView.findViewById(R.id.text_code);
            holder.title = (TextView) convertView.findViewById(R.id.text_title);
            holder.lat = (TextView) convertView.findViewById(R.id.text_lat);
            holder.lon = (TextView) convertView.findViewById(R.id.text_lon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AreasData areasData = list.get(position);
        holder.code.setText(areasData.code);
        holder.title.setText(areasData.name);
        holder.lat.setText(areasData.lat);
        holder.lon.setText(areasData.lon);
        return convertView;
    }

    class ViewHolder {
        TextView code;
        TextView title;
        TextView lat;
        TextView lon;
    }
}
