/*
 * Grid adapter that shows one image per cell, taking each element of dataList as an image path and
 * loading it through PicassoUtils into the cell's ImageView. It plugs into BaseMyAdapter through
 * the same three overrides used for rows: layout, holder and fill.
 */
package com.example.user.poverty2_1.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.activity.DiffcultDemandHelpMeasureDetialActivity;
import com.example.user.poverty2_1.utils.PicassoUtils;

import java.util.List;

public class HelpMeasureImageGridViewAdapter extends BaseMyAdapter {
    public DiffcultDemandHelpMeasureDetialActivity diffcultDemandHelpMeasureDetialActivity;

    public HelpMeasureImageGridViewAdapter(Context context, List dataList) {
        super(context, dataList);
        // Throws ClassCastException unless the context is a
        // DiffcultDemandHelpMeasureDetialActivity; that activity is then used as the image-loading
        // context.
        diffcultDemandHelpMeasureDetialActivity = (DiffcultDemandHelpMeasureDetialActivity) context;
    }

    @Override
    protected View createCellView() {
        return mInflater.inflate(R.layout.help_measure_image_view_item_layout, null);
    }

    @Override
    public BusinessHolder createCellHolder(View cellViews) {
        return new ViewHolder(cellViews);
    }

    @Override
    protected View buildData(int positon, View cellView, BusinessHolder holder) {
        try {
            ViewHolder viewHolder = (ViewHolder) holder;

            // A null entry skips the load; a non-String entry fails the cast and the exception is
            // printed below.
            if (dataList.get(positon) != null) {
                PicassoUtils.getInstance();
                PicassoUtils.loadImage(diffcultDemandHelpMeasureDetialActivity, (String) dataList.get(positon), viewHolder.image);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cellView;
    }

    public class ViewHolder extends BusinessHolder {
        @InjectView(R.id.image)
        ImageView image;

        public ViewHolder(View view) {
            super();
            // Binds the image field; it stays null if inject is not called.
            ButterKnife.inject(this, view);
        }
    }
}
