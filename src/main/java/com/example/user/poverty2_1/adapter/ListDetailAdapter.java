/*
 * Lists label/value pairs from the parallel name and value lists. Whole-number statistics, found
 * by label in a fixed name table, are shown without decimals. The row count comes from name, so
 * value must have at least as many entries. getItem instead reads from allData at the
 * selectedIndex entry.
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

import java.util.Arrays;
import java.util.List;

public class ListDetailAdapter extends BaseAdapter {
    List<String> name;
    List<Double> value;
    private LayoutInflater inflater;
    private Context context;
    public MCLAllData allData;
    private int selectedIndex;
    /**
     * Labels whose values are counts of people, households or villages, and so are shown as
     * integers.
     */
    private String filterNameArray[] = {"人数", "国省标人数", "市标人数", "户数", "国省标户数", "市标户数", "大病（人）",
            "残疾（人）", "健康（人）", "长期慢性病（人）", "小学（人）", "学龄前儿童（人）", "高中（人）", "文盲半文盲（人）", "初中（人）", "大专及以上（人）", "丧失劳动力（人）",
            "技能劳动力（人）", "普通劳动力（人）", "无劳动力（人）", "缺水（户）", "交通条件落后（户）", "缺劳力（户）", "缺土地（户）", "自身发展力不足（户）",
            "因灾致贫（户）", "户数（户）", "因学致贫（户）", "因病致贫（户）", "因残致贫（户）", "缺技术（户）", "缺资金（户）", "落实帮扶责任人户数（户）",
            "户数（户）", "三人户（户）", "一人户（户）", "二人户（户）", "总户数（户）", "五人户（户）", "六人户（含）以上（户）", "四人户（户）", "行政村数", "贫困村数",
            "非贫困村数"};
    /**
     * A list view over the array, used for its contains lookup by label.
     */
    private List<String> filterNameList = Arrays.asList(filterNameArray);

    public ListDetailAdapter(Context context, List<String> name, List<Double> value,
                             MCLAllData allData, int selectedIndex) {
        this.context = context;
        this.name = name;
        this.value = value;
        this.allData = allData;
        this.selectedIndex = selectedIndex;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return name.size();
    }

    @Override
    public Object getItem(int position) {
        return allData.info.list.get(selectedIndex).i.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder holder;
        if (convertView == null) {
            holder = new ListViewHolder();
            convertView = inflater.inflate(R.layout.activity_list_detail_item,
                    parent, false);
            holder.key = (TextView) convertView
                    .findViewById(R.id.activity_detail_tv_label);
            holder.value = (TextView) convertView
                    .findViewById(R.id.activity_detail_tv_info);
            convertView.setTag(holder);
        } else {
            holder = (ListViewHolder) convertView.getTag();
        }
        holder.key.setText(name.get(position));
        try {
            // Count labels drop the fraction by truncation, so 12.0 shows as 12 and 3.7 as 3. Any
            // other label shows Double.toString, for example 12.5.
            if (filterNameList.contains(name.get(position))) {
                int temp = (int) Double.parseDouble(value.get(position).toString());
                holder.value.setText(Integer.toString(temp));
            } else {
                holder.value.setText(value.get(position).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    class ListViewHolder {
        TextView key;
        TextView value;
    }
}
