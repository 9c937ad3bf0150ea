/*
 * Shows each WuShi_AreasData item's name in the row's tv_name text view and passes the layout id
 * through to MLAdapterBase.
 */
package com.example.user.poverty2_1.wutongshiyou.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.adapter.MLAdapterBase;
import com.example.user.poverty2_1.wutongshiyou.model.WuShi_AreasData;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class WuShi_HomeAreaAdapter extends MLAdapterBase<WuShi_AreasData>{

    @ViewInject(R.id.tv_name)
    private TextView mTvName;

    public WuShi_HomeAreaAdapter(Context context, int layoutId){
        super(context, layoutId);
    }

    @Override
    protected void setItemData(View convertView, WuShi_AreasData t, int pos) {
        // Injection re-points mTvName at the view of the row being bound, so it must run before
        // setText, and the field holds only the most recently bound row.
        ViewUtils.inject(this, convertView);
        mTvName.setText(t.name);
    }
}
