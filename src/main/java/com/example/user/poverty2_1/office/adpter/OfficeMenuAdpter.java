/*
 * Lists the office screen's departments as office_menu_item rows, one per OfficeMenuBean, with
 * each bean's title as the row label.
 */
package com.example.user.poverty2_1.office.adpter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.adapter.MLAdapterBase;
import com.example.user.poverty2_1.office.model.OfficeMenuBean;

import java.util.List;

/**
 * The department menu of the office screen; each row's tv_menu_title holds the department name.
 */
public class OfficeMenuAdpter extends MLAdapterBase<OfficeMenuBean> {

    /**
     * Takes a plain Context, unlike OfficeListAdpter's Activity, and sets the department list as
     * the data straight away.
     */
    public OfficeMenuAdpter(Context context, List<OfficeMenuBean> list) {
        super(context, R.layout.office_menu_item);
        setData(list);
    }

    @Override
    protected void setItemData(View convertView, OfficeMenuBean bean, int position) {
        // Only tv_menu_title is filled, and position is ignored.
        TextView title = (TextView) convertView.findViewById(R.id.tv_menu_title);
        title.setText(bean.title);
    }
}
