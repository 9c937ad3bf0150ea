/*
 * Expandable list adapter that shows a DataSource as groups and children. Each entry of
 * source.info is a group titled by its oName, and that entry's oValue list supplies the children,
 * each titled by its name. Group and child rows inflate their own layouts once and keep their
 * views in a holder stored as the tag, so recycled rows skip findViewById. Counts and items are
 * read from source on every call, so changes to it show once the list redraws.
 */
package com.example.user.poverty2_1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.model.DataSource;

public class ChartDataAdapter extends BaseExpandableListAdapter {

    private DataSource source;
    private Context context;
    private LayoutInflater inflater;

    public ChartDataAdapter (Context context, DataSource dataSource){
        this.context = context;
        this.source = dataSource;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return this.source.info.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.source.info.get(groupPosition).oValue.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.source.info.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.source.info.get(groupPosition).oValue.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are plain positions and are not promised to be stable, as hasStableIds returns
        // false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Position-based within the group: the first child of every group gets id 0, so child ids
        // are unique only inside one group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        if(convertView == null){
            groupHolder = new GroupHolder();
            convertView = inflater.inflate(R.layout.adapter_chart_data_group, parent, false);
            groupHolder.textView = (TextView)convertView.findViewById(R.id.chart_data_title_group);
            groupHolder.imageView = (ImageView)convertView.findViewById(R.id.chart_data_in_group);

            convertView.setTag(groupHolder);
        }else{
            groupHolder = (GroupHolder) convertView.getTag();
        }

        // The arrow image is set on every call, since a recycled group view may still show the
        // other state.
        if (isExpanded){
            groupHolder.imageView.setImageResource(R.mipmap.down);
        }else{
            groupHolder.imageView.setImageResource(R.mipmap.right);
        }

        groupHolder.textView.setText(this.source.info.get(groupPosition).oName);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null){
            childHolder = new ChildHolder();
            convertView = inflater.inflate(R.layout.adapter_chart_data_child, parent, false);
            childHolder.textView = (TextView)convertView.findViewById(R.id.chart_data_title_child);
            convertView.setTag(childHolder);
        }else{
            childHolder = (ChildHolder) convertView.getTag();
        }

        childHolder.textView.setText(this.source.info.get(groupPosition).oValue.get(childPosition).name);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows be clicked and selected.
        return true;
    }

    /**
     * Created once per inflated row and kept as its tag, so rebinding only reassigns text and
     * image.
     */
    class GroupHolder{
        TextView textView;
        ImageView imageView;
    }

    class ChildHolder{
        TextView textView;
    }
}
