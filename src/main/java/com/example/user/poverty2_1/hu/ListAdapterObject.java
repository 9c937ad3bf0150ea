package com.example.user.poverty2_1.hu;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.adapter.MLAdapterBase;
import com.example.user.poverty2_1.hu.objectmodel.Objects;
import com.example.user.poverty2_1.modelm.Article;

import org.json.JSONArray;

import java.util.List;

/**
 * The rows of ObjectFragment's lists of poor people (type "1"), households ("2") and villages
 * ("3"): the name and the address of each, with its guid in the hidden text_id that the item
 * click reads back. Only the objects list is shown; the JSON array, the article list and the type
 * are not read.
 */
public class ListAdapterObject extends MLAdapterBase<Objects> {

    /**
     * @param extra unused; the callers pass null
     */
    public ListAdapterObject(Activity activity, Object extra, JSONArray jsonData, List<Objects> objects,
                             List<Article> articles, String type) {
        super(activity, R.layout.list_object_item);
        setData(jsonData, objects, articles);
    }

    /**
     * Keeps the given objects list and redraws the rows.
     */
    public void setData(JSONArray jsonData, List<Objects> objects, List<Article> articles) {
        setData(objects);
    }

    @Override
    protected void setItemData(View convertView, Objects item, int position) {
        ((TextView) convertView.findViewById(R.id.text_id)).setText(item.guid);
        ((TextView) convertView.findViewById(R.id.text_name)).setText(item.name);
        ((TextView) convertView.findViewById(R.id.text_add)).setText(item.add);
    }
}
