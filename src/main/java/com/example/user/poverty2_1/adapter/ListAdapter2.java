/*
 * Fills a three-column row from each PeopleNumData in the list with its name, numb and pnumb. A
 * fresh row is inflated on every call.
 */
package com.example.user.poverty2_1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.model.PeopleNumData;

import java.util.List;

public class ListAdapter2 extends BaseAdapter {
    private List dataList;
    private Context mContext;
    public ListAdapter2(Context context, List dataList) {
        this.dataList = dataList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list shows as empty rather than failing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Neither items nor ids are exposed, so click handlers get null and 0 from these.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PeopleNumData peopleNumData = (PeopleNumData) dataList.get(position);

        // convertView is ignored and replaced, so rows are never recycled. Inflating with no
        // parent leaves layout params to the list.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.list_adapter_item_2_layout, null);
        TextView name_1 = (TextView) convertView.findViewById(R.id.name_1);
        TextView name_2 = (TextView) convertView.findViewById(R.id.name_2);
        TextView name_3 = (TextView) convertView.findViewById(R.id.name_3);
        name_1.setText(peopleNumData.name);
        name_2.setText(peopleNumData.numb);
        name_3.setText(peopleNumData.pnumb);
        return convertView;

    }


}
