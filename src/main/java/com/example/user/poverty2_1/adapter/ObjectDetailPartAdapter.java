/*
 * Shows a list of ObjectDetailPartModel rows in one shared layout, each either a key/value text
 * pair or a strip of up to three thumbnails. getView switches between the text and image sections
 * by the model's type. For image rows, it loads each URL with Picasso and sets a click handler
 * that opens Image1Activity. That activity receives all shown URLs joined into one comma-ended
 * string, plus the tapped index. The activity passed in is used both for inflating and as the
 * context for starting the viewer.
 */
package com.example.user.poverty2_1.adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.example.user.poverty2_1.model.ObjectDetailPartModel;
import com.google.gson.JsonPrimitive;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ObjectDetailPartAdapter extends BaseAdapter {
    private static final String Tag = "ObjectDetailPartAdapter";


    List<ObjectDetailPartModel> dataList;

    LayoutInflater layoutInflater;

    Activity activity;

    public ObjectDetailPartAdapter(Activity activity, List<ObjectDetailPartModel> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        layoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, which also keeps getView from reaching the unchecked
        // dataList.get below.
        return (dataList == null ? 0 : dataList.size());
    }

    @Override
    public Object getItem(int position) {
        return (dataList == null ? null : dataList.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.object_detail_part_item, null);

            viewHolder = new ViewHolder();

            viewHolder.ll = (LinearLayout) convertView.findViewById(R.id.ll);
            viewHolder.ll_text = (LinearLayout) convertView.findViewById(R.id.ll_text);
            viewHolder.ll_image = (LinearLayout) convertView.findViewById(R.id.ll_image);
            viewHolder.tvKey = (TextView) convertView.findViewById(R.id.key);
            viewHolder.tvValue = (TextView) convertView.findViewById(R.id.value);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ObjectDetailPartModel model = dataList.get(position);

        // Each branch sets both sections' visibility because a recycled view may still show the
        // other type's section.
        if (model.type == ObjectDetailPartModel.Type.Text) {
            viewHolder.ll_text.setVisibility(View.VISIBLE);
            viewHolder.ll_image.setVisibility(View.GONE);

            viewHolder.tvKey.setText(model.strKey);
            viewHolder.tvValue.setText(model.strValue);
        } else if (model.type == ObjectDetailPartModel.Type.Image) {
            viewHolder.ll_text.setVisibility(View.GONE);
            viewHolder.ll_image.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 5, 5, 5);
            params.weight = 1;

            // All three slots are hidden first so a recycled row does not keep images from a
            // previous item; INVISIBLE keeps each slot's space. ll_image must have at least three
            // ImageView children.
            for (int i = 0; i < 3; ++i)
                ((ImageView) viewHolder.ll_image.getChildAt(i)).setVisibility(View.INVISIBLE);

            // Caps the thumbnails at three, for example five URLs give count 3, and an empty list
            // gives 0 with all slots left hidden.
            int count = (model.imgs.size() > 3 ? 3 : model.imgs.size());
            String images = "";
            // Each JsonPrimitive prints with its quotes, which are stripped; ["a.jpg","b.jpg"]
            // gives "a.jpg,b.jpg,". Only the shown URLs are included.
            for (int i = 0; i < count; i++)
                images += ((JsonPrimitive) model.imgs.get(i)).toString().replace("\"", "") + ",";

            for (int i = 0; i < count; i++) {
                ImageView imageView = (ImageView) viewHolder.ll_image.getChildAt(i);
                imageView.setVisibility(View.VISIBLE);
                // Final copies let the anonymous listener capture the joined string and this
                // slot's own index.
                final  String imagesStr = images;
                final int index = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, Image1Activity.class);
                        intent.putExtra("images", imagesStr);
                        // The index travels as a string, for example "1" for the second thumbnail.
                        intent.putExtra("currentItem", "" + index);
                        activity.startActivity(intent);
                    }
                });

                // A failed load is logged and the slot stays visible with whatever it held, so one
                // bad URL does not stop the rest.
                try {
                    String url = ((JsonPrimitive) model.imgs.get(i)).toString().replace("\"", "");
                    Picasso.with(activity).load(url).into(imageView);
                } catch (Exception ex) {
                    Log.i(Tag, ex.getMessage());
                }
            }
        }

        return convertView;
    }

    static class ViewHolder {
        LinearLayout ll;
        LinearLayout ll_text;
        LinearLayout ll_image;
        TextView tvKey;
        TextView tvValue;
    }
}
