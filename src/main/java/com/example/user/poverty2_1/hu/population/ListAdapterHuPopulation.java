/*
 * Binds each TableData.ChartData row to a two-text layout, showing the row's first two m values in
 * list_tv_id and list_tv_name.
 */
package com.example.user.poverty2_1.hu.population;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.adapter.MLAdapterBase;
import com.example.user.poverty2_1.modelm.TableData;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ListAdapterHuPopulation extends MLAdapterBase<TableData.ChartData> {

    @ViewInject(R.id.list_tv_id)
    private TextView mTv1;
    @ViewInject(R.id.list_tv_name)
    private TextView mTv2;

    public ListAdapterHuPopulation(Context context, int xmlId) {
        super(context, xmlId);
    }

    @Override
    protected void setItemData(View view, TableData.ChartData data, int position) {
        // The injected fields are shared by all rows, so re-injecting on each call points them at
        // this row's views rather than the previous row's.
        ViewUtils.inject(this, view);

        // m needs at least two entries, or get(1) throws IndexOutOfBoundsException.
        mTv1.setText(data.m.get(0).value);
        mTv2.setText(data.m.get(1).value);

    }
}
