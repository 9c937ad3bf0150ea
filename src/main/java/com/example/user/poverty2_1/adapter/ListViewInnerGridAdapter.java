package com.example.user.poverty2_1.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.dynamic.Image1Activity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of one timeline row, one grid cell each. Tapping a picture opens the picture
 * viewer on all of them, starting at the one tapped.
 */
public class ListViewInnerGridAdapter extends BaseAdapter {
    /**
     * The row's picture urls joined by commas, each followed by one ("a,b,"), as the viewer's
     * "images" extra takes them.
     */
    public String str = "";

    private Context context;
    private List<String> urls;

    public ListViewInnerGridAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls == null ? new ArrayList<String>() : urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_inner_grid_item, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.grid_image);
        String url = urls.get(position);
        if (url != null && url.length() > 0) {
            Picasso.with(context).load(url).placeholder(R.drawable.grid_image_placeholder)
                    .error(R.drawable.grid_image_placeholder).into(image);
        } else {
            image.setImageResource(R.drawable.grid_image_placeholder);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Image1Activity.class);
                intent.putExtra("images", str);
                intent.putExtra("currentItem", position + "");
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
