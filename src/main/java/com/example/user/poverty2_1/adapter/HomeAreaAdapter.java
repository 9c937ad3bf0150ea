/*
 * Shows each AreasData's name in the row's tv_name view. setItemData runs ViewUtils.inject on
 * every call, so mTvName points at the view of the row currently being filled, and the text must
 * be set right after injecting.
 */
package com.example.user.poverty2_1.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.modelm.AreasData;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class HomeAreaAdapter extends MLAdapterBase<AreasData> {
    @ViewInject(R.id.tv_name)
    private TextView mTvName;

    public HomeAreaAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void setItemData(View convertView, AreasData areasData, int position) {
        ViewUtils.inject(this, convertView);
        mTvName.setText(areasData.name);
    }
}
