package com.example.user.poverty2_1.office.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.office.model.OfficeMenuBean;

import java.util.List;

/**
 * The department menu of the office screen; each row's tv_menu_title holds the department name.
 */
public class OfficeMenuAdpter extends BaseAdapter {
    private Context context;
    private List<OfficeMenuBean> list;

    public OfficeMenuAdpter(Context context, List<OfficeMenuBean> list) {
        this.context = context;
        this.list = list;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.office_menu_item, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.tv_menu_title);
        title.setText(list.get(position).title);
        return convertView;
    }
}
