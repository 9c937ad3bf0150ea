package com.example.user.poverty2_1.office.adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.office.model.OfficeBean;

import java.util.List;

/**
 * The rows of an office page: title and content of each OfficeBean.
 */
public class OfficeListAdpter extends BaseAdapter {
    private Activity activity;
    private List<OfficeBean> list;

    public OfficeListAdpter(Activity activity, List<OfficeBean> list) {
        this.activity = activity;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.office_list_item, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_office_title);
            holder.content = (TextView) convertView.findViewById(R.id.tv_office_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OfficeBean bean = list.get(position);
        holder.title.setText(bean.title);
        holder.content.setText(bean.content);
        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView content;
    }
}
