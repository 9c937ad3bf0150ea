package com.example.user.poverty2_1.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.dynamic.Image1Activity;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The pictures of one timeline row, one grid cell each. Tapping a picture opens the picture
 * viewer on all of them, starting at the one tapped.
 */
public class ListViewInnerGridAdapter extends MLAdapterBase<String> {
    /**
     * The row's picture urls joined by commas, each followed by one ("a,b,"), as the viewer's
     * "images" extra takes them.
     */
    public String joinedUrls = "";

    public ListViewInnerGridAdapter(Context context, List<String> urls) {
        super(context, R.layout.list_inner_grid_item);
        setData(urls);
    }

    @Override
    protected void setItemData(View convertView, String url, final int position) {
        ImageView image = (ImageView) convertView.findViewById(R.id.grid_image);
        if (url != null && url.length() > 0) {
            Picasso.with(mContext).load(url).placeholder(R.drawable.grid_image_placeholder)
                    .error(R.drawable.grid_image_placeholder).into(image);
        } else {
            image.setImageResource(R.drawable.grid_image_placeholder);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, Image1Activity.class);
                intent.putExtra("images", joinedUrls);
                intent.putExtra("currentItem", position + "");
                mContext.startActivity(intent);
            }
        });
    }
}
