package com.example.user.poverty2_1.fragment.dynamic;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.adapter.MLAdapterBase;
import com.example.user.poverty2_1.modelm.AreasData;

import java.util.List;

/**
 * The areas of one search page. Each row shows the area's name and carries its code, lat and lon
 * in hidden views, which the page's item click reads back.
 */
public class ListAdapterArticle extends MLAdapterBase<AreasData> {

    public ListAdapterArticle(Activity activity, List<AreasData> list) {
        super(activity, R.layout.list_article_item);
        setData(list);
    }

    @Override
    protected void setItemData(View convertView, AreasData areasData, int position) {
        ((TextView) convertView.findViewById(R.id.text_code)).setText(areasData.code);
        ((TextView) convertView.findViewById(R.id.text_title)).setText(areasData.name);
        ((TextView) convertView.findViewById(R.id.text_lat)).setText(areasData.lat);
        ((TextView) convertView.findViewById(R.id.text_lon)).setText(areasData.lon);
    }
}
