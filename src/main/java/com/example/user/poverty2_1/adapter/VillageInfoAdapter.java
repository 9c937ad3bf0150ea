/*
 * Renders a village data map as a two-row list, where each row takes one top-level key whose value
 * is itself a map. A key named media becomes a grid of images loaded from URL lists. Tapping an
 * image opens Image1Activity with all URLs joined by commas and the tapped image's index. Any
 * other key becomes a titled block with one name and value line per inner entry. The public
 * activity field must be set before rows are drawn or tapped, because image loading and the click
 * handler both use it.
 */
package com.example.user.poverty2_1.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.dynamic.Image1Activity;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VillageInfoAdapter extends BaseAdapter {

    /**
     * Host screen used as Picasso's context and to start the image viewer; the constructor leaves
     * it unset, so the caller assigns it.
     */
    public Activity activity;

    private Context mContext;

    /**
     * Maps a section name to an inner map; media's inner values are lists of Gson primitives,
     * other sections hold Gson primitives or JsonNull.
     */
    private HashMap dataMap;

    public VillageInfoAdapter(Context mContext, HashMap dataMap) {
        this.mContext = mContext;
        this.dataMap = dataMap;
    }

    @Override
    public int getCount() {
        // A null map gives no rows; otherwise exactly two rows, however many keys it holds.
        return dataMap == null ? 0 : 2;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View mView, ViewGroup parent) {
        Object[] keys = dataMap.keySet().toArray();
        // Row 0 uses the first key and every later row the last one, in key iteration order: with
        // keys a, b, c, row 0 shows a and row 1 shows c.
        String key = (String) keys[position > 0 ? keys.length - 1 : position];
        HashMap inside = (HashMap) dataMap.get(key);
        if (key.equalsIgnoreCase("media")) {
            // Joins every URL of every list with a trailing comma: lists [u1, u2] and [u3] give
            // "u1,u2,u3,".
            String str = "";
            Iterator iter = inside.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                List urls = (List) entry.getValue();
                for (int i = 0; i < urls.size(); i++) {
                    str += ((JsonPrimitive) urls.get(i)).getAsString() + ",";
                }
            }

            // Shared by rows and images; weight 1 lets the images in one row share its width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 5, 5, 5);
            params.weight = 1;

            LinearLayout llIcons = new LinearLayout(mContext);
            llIcons.setOrientation(LinearLayout.VERTICAL);
            // Counts images across all rows, so each click index matches its position in the
            // joined string.
            int imageIndex = 0;

            Iterator iter1 = inside.entrySet().iterator();
            while (iter1.hasNext()) {
                // One row per inner list; LinearLayout's default horizontal orientation places its
                // images side by side.
                LinearLayout llh = new LinearLayout(mContext);
                llh.setLayoutParams(params);
                llh.setPadding(0, 10, 0, 10);
                llh.setBackgroundColor(Color.WHITE);

                Map.Entry entry1 = (Map.Entry) iter1.next();
                List urls = (List) entry1.getValue();
                for (int i1 = 0; i1 < urls.size(); i1++) {
                    // Captured per image: for lists [u1, u2] and [u3], the image for u3 gets index
                    // 2.
                    int currentIndex = imageIndex;
                    final String finalStr = str;
                    ImageView imageView = new ImageView(mContext);
                    imageView.setLayoutParams(params);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(activity, Image1Activity.class);
                            intent.putExtra("images", finalStr);
                            intent.putExtra("currentItem", currentIndex + "");
                            activity.startActivity(intent);
                        }
                    });
                    // A load exception is only logged, so the empty ImageView still joins the row
                    // with its click handler.
                    try {
                        String url = ((JsonPrimitive) urls.get(i1)).getAsString();
                        Picasso.with(activity).load(url).into(imageView);
                    } catch (Exception e) {
                        Log.i("VillageInfoAdapter", e.getMessage());
                    }
                    imageIndex += 1;
                    llh.addView(imageView);
                }
                llIcons.addView(llh);
            }
            return llIcons;
        } else {
            // A fresh view is inflated on every call instead of reusing the recycled one passed
            // in.
            mView = LayoutInflater.from(mContext).inflate(R.layout.village_child_item_layut, null);
            LinearLayout content = (LinearLayout) mView.findViewById(R.id.content);
            TextView title = (TextView) mView.findViewById(R.id.title);
            ImageView arrow = (ImageView) mView.findViewById(R.id.arrow);

            title.setText(dataMap.keySet().toArray()[position] + "");
            if (inside.keySet().size() == 0) {
                arrow.setBackgroundResource(R.mipmap.right);
            } else {
                arrow.setBackgroundResource(R.mipmap.down);
            }

            Iterator iterators = inside.keySet().iterator();
            while (iterators.hasNext()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.hu_info_persion_item_item_layout, null);
                LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
                TextView name = (TextView) view.findViewById(R.id.name);
                TextView value = (TextView) view.findViewById(R.id.value);
                Object key1 = iterators.next();
                name.setText(key1 + "");
                Object value1 = inside.get(key1);
                String val = "";
                // JsonNull entries get placeholder text and their ll container is hidden; any
                // other value must be a JsonPrimitive for the cast to succeed.
                if (JsonNull.INSTANCE.equals(value1)) {
                    val = "暂未填写";
                    ll.setVisibility(View.GONE);
                } else {
                    val = ((JsonPrimitive) value1).getAsString();
                }

                value.setText(val);
                content.addView(view);
            }

            return mView;
        }
    }
}
