/*
 * Binds OfficeBean items to office_list_item rows, each showing the bean's title and its content.
 */
package com.example.user.poverty2_1.office.adpter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.adapter.MLAdapterBase;
import com.example.user.poverty2_1.office.model.OfficeBean;

import java.util.List;

/**
 * The rows of an office page: title and content of each OfficeBean.
 */
public class OfficeListAdpter extends MLAdapterBase<OfficeBean> {

    /**
     * Fixes the row layout and hands the caller's list to setData straight away.
     */
    public OfficeListAdpter(Activity activity, List<OfficeBean> list) {
        super(activity, R.layout.office_list_item);
        setData(list);
    }

    @Override
    protected void setItemData(View convertView, OfficeBean bean, int position) {
        ((TextView) convertView.findViewById(R.id.tv_office_title)).setText(bean.title);
        ((TextView) convertView.findViewById(R.id.tv_office_content)).setText(bean.content);
    }
}
