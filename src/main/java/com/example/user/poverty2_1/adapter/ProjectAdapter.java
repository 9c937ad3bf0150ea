/*
 * Shows ProjectContentInfo entries in a ListView, one row per entry, with name, area and progress
 * text. A row view is inflated only when no recycled view is offered. Its three text views are
 * then cached in a ProjectViewHolder kept as the view's tag. Every call rebinds all three texts,
 * so recycled rows never keep old values.
 */
package com.example.user.poverty2_1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.model.ProjectContentInfo;

import java.util.List;

/**
 * "脱贫项目"  适配器
 */
public class ProjectAdapter extends BaseAdapter {

    /**
     * Public and stored by reference, so changes made through it are what getView reads; it must
     * be non-null for getCount.
     */
    public List<ProjectContentInfo> dataList;
    private Context context;
    private LayoutInflater inflater;

    public ProjectAdapter(Context context, List<ProjectContentInfo> dataList){
        this.context = context;
        this.dataList = dataList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position stands in for the id.
        return position;
    }

    //实例化并加载布局，当页面中的ListView渲染之前会调用这个方法来获取当前行的视图
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ProjectViewHolder viewHolder;

        ProjectContentInfo contentInfo = dataList.get(position);
        if (convertView == null){
            viewHolder = new ProjectViewHolder();
            // Inflating against the parent without attaching lets the row use the parent's layout
            // params while the ListView adds it itself.
            convertView = inflater.inflate(R.layout.adapter_project, parent, false);

            viewHolder.name = (TextView) convertView.findViewById(R.id.project_adapter_name);
            viewHolder.belong = (TextView) convertView.findViewById(R.id.project_adapter_diqu_belong);
            viewHolder.schedule = (TextView) convertView.findViewById(R.id.project_adapter_schedule);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ProjectViewHolder) convertView.getTag();
        }

        viewHolder.name.setText(contentInfo.name);
        viewHolder.belong.setText(contentInfo.area);
        viewHolder.schedule.setText(contentInfo.progress);

        return convertView;
    }



    class ProjectViewHolder{
        TextView name;      // 项目名称
        TextView belong;    // 所属地区
        TextView schedule;  // 进度
    }
}
