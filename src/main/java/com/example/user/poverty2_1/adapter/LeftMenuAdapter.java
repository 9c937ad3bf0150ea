/*
 * Drives an expandable left-side menu from LeftMenuAllData: each entry of data.info is a group,
 * and its oCate list supplies the children. Group and child rows reuse recycled views through
 * tag-held holders. Each group gets a title and an icon picked by position from a fixed icon list,
 * and children get only a name. getChild returns no object, so children are read only through
 * getChildView.
 */
package com.example.user.poverty2_1.adapter;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.model.LeftMenuAllData;

public class LeftMenuAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    private Context context;
    private LeftMenuAllData data;
    private DrawerLayout drawer;
    /**
     * Thirteen icons, some repeated, assigned to groups in order. Groups past the end wrap around
     * to the start of the array.
     */
    private int[] icon = { R.mipmap.icon_leftmenu1, R.mipmap.icon_leftmenu3, R.mipmap.icon_leftmenu4,
            R.mipmap.icon_leftmenu2, R.mipmap.icon_leftmenu5, R.mipmap.icon_leftmenu6, R.mipmap.icon_leftmenu7,
            R.mipmap.icon_leftmenu8, R.mipmap.icon_leftmenu9,R.mipmap.icon_leftmenu1,R.mipmap.icon_leftmenu2,
            R.mipmap.icon_leftmenu3,R.mipmap.icon_leftmenu4};

    public LeftMenuAdapter(LeftMenuAllData data, Context context, DrawerLayout drawer) {
        this.context = context;
        this.data = data;
        this.drawer = drawer;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return data.info.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null oCate reports zero children, so getChildView is never asked for its
        // rows.
        return data.info.get(groupPosition).oCate == null ? 0 : data.info.get(groupPosition).oCate.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.info.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are declared unstable and the list cannot track rows
        // across data changes.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // Inflates and caches the widget lookups only for new rows. Recycled rows get their holder
        // back from the tag.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.leftmenu_group, parent, false);
            holder.item_group_image = (ImageView) convertView.findViewById(R.id.item_group_image);
            holder.item_group_logo = (ImageView) convertView.findViewById(R.id.item_group_logo);
            holder.item_group_title = (TextView) convertView.findViewById(R.id.item_group_text);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.item_group_title.setText(data.info.get(groupPosition).name);

        // 图标不够时循环使用
        if (groupPosition>=icon.length){
            holder.item_group_logo.setImageResource(icon[groupPosition%(icon.length)]);
        }else {
            holder.item_group_logo.setImageResource(icon[groupPosition]);
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = inflater.inflate(R.layout.leftmenu_child, parent, false);
            holder.item_child_title = (TextView) convertView.findViewById(R.id.item_child_text);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // 给子模块赋值
        holder.item_child_title.setText(data.info.get(groupPosition).oCate.get(childPosition).name);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    // 主模块
    class GroupHolder {
        ImageView item_group_image;
        ImageView item_group_logo;
        TextView item_group_title;
    }

    // 子模块
    class ChildHolder {
        TextView item_child_title;
    }
}
