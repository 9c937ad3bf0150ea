package com.example.user.poverty2_1.hu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.hu.objectmodel.Objects;
import com.example.user.poverty2_1.modelm.Article;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of ObjectFragment's lists of poor people (type "1"), households ("2") and villages
 * ("3"): the name and the address of each, with its guid in the hidden text_id that the item
 * click reads back. Only the objects list is shown; the JSON array, the article list and the type
 * are not read.
 */
public class ListAdapterObject extends BaseAdapter {
    private Activity activity;
    private List<Objects> objects;

    /**
     * @param extra unused; the callers pass null
     */
    public ListAdapterObject(Activity activity, Object extra, JSONArray jsonData, List<Objects> objects,
                             List<Article> articles, String type) {
        this.activity = activity;
        setData(jsonData, objects, articles);
    }

    /**
     * Keeps the given objects list; the caller then calls notifyDataSetChanged.
     */
    public void setData(JSONArray jsonData, List<Objects> objects, List<Article> articles) {
        this.objects = objects == null ? new ArrayList<Objects>() : objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_object_item, parent, false);
            holder = new ViewHolder();
            holder.id = (TextView) convertView.findViewById(R.id.text_id);
            holder.name = (TextView) convertView.findViewById(R.id.text_name);
            holder.add = (TextView) convertView.findViewById(R.id.text_add);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Objects item = objects.get(position);
        holder.id.setText(item.guid);
        holder.name.setText(item.name);
        holder.add.setText(item.add);
        return convertView;
    }

    class ViewHolder {
        TextView id;
        TextView name;
        TextView add;
    }
}
