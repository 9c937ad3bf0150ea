/*
 * Adapter for a list of help measures. Each row shows the measure's text and time, plus a grid of
 * its images. The three overrides supply BaseMyAdapter with the row layout, the holder that binds
 * its views, and the code that fills a row. Tapping a grid image opens Image1Activity with every
 * image path of that measure joined by commas, plus the index that was tapped.
 */
package com.example.user.poverty2_1.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.activity.DiffcultDemandHelpMeasureDetialActivity;
import com.example.user.poverty2_1.entity.HelpMeasureItemEntity;
import com.example.user.poverty2_1.fragment.dynamic.Image1Activity;
import com.example.user.poverty2_1.widget.MyGridView;

import java.util.List;

public class HelpMeasureDetialAdapter extends BaseMyAdapter {
    public DiffcultDemandHelpMeasureDetialActivity diffcultDemandHelpMeasureDetialActivity;

    public HelpMeasureDetialAdapter(Context context, List dataList) {
        super(context, dataList);
        // The context must be a DiffcultDemandHelpMeasureDetialActivity, or this cast throws
        // ClassCastException during construction.
        diffcultDemandHelpMeasureDetialActivity = (DiffcultDemandHelpMeasureDetialActivity) context;
    }

    @Override
    protected View createCellView() {
        return mInflater.inflate(R.layout.help_meature_item_layout, null);
    }

    @Override
    public BusinessHolder createCellHolder(View cellViews) {
        return new ViewHolder(cellViews);
    }

    @Override
    protected View buildData(final int positon, View cellView, BusinessHolder holder) {
        try {
            ViewHolder viewHolder = (ViewHolder)holder;
            // Every element of dataList must be a HelpMeasureItemEntity; a failed cast is caught
            // below and the cell is returned unfilled.
            final HelpMeasureItemEntity helpMeasureItemEntity = (HelpMeasureItemEntity) dataList.get(positon);

            // A null content or ctime shows as an empty string.
            viewHolder.helpMeasures.setText(helpMeasureItemEntity.getContent()==null?"":helpMeasureItemEntity.getContent());
            viewHolder.helpMeasuresTime.setText(helpMeasureItemEntity.getCtime()==null?"":helpMeasureItemEntity.getCtime());

            //add GridView
            HelpMeasureImageGridViewAdapter helpMeasureImageGridViewAdapter = new HelpMeasureImageGridViewAdapter(diffcultDemandHelpMeasureDetialActivity, helpMeasureItemEntity.getImgs());
            viewHolder.girdView.setAdapter(helpMeasureImageGridViewAdapter);
            //GridView点击事件监听
            viewHolder.girdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Taps do nothing when the item has no images.
                    if(helpMeasureItemEntity.getImgs() !=null && helpMeasureItemEntity.getImgs().size()>0){
                        Intent intent = new Intent(diffcultDemandHelpMeasureDetialActivity, Image1Activity.class);
                        // With paths "a" and "b" and the second image tapped, the extras are
                        // images="a,b," and currentItem="1".
                        intent.putExtra("images",toCombineImagePathWithComma(helpMeasureItemEntity.getImgs()));
                        intent.putExtra("currentItem",""+position);
                        diffcultDemandHelpMeasureDetialActivity.startActivity(intent);
                    }
                }
            });
        } catch (Exception e) {
            // Any failure while filling the row is printed, and the cell is still returned.
            e.printStackTrace();
        }
        return cellView;
    }

    public class ViewHolder extends BusinessHolder {
        @InjectView(R.id.help_measures)
        TextView helpMeasures;
        @InjectView(R.id.help_measures_time)
        TextView helpMeasuresTime;
        @InjectView(R.id.gird_view)
        MyGridView girdView;

        /**
         * The fields are injected before the text sizes are set, since they are null until inject
         * runs.
         */
        public ViewHolder(View view) {
            super();
            ButterKnife.inject(this, view);
            helpMeasures.setTextSize(utils.getContentSize());
            helpMeasuresTime.setTextSize(utils.getContentSize());
        }
    }

    /**
     * Joins the paths with a trailing comma, so ["a","b"] gives "a,b,". A null list or a
     * non-String element is caught and yields "".
     */
    private String toCombineImagePathWithComma(List images) {
        try {
            String result = "";
            for (int i = 0; i < images.size(); i++) {
                String path = (String) images.get(i);
                result += path + ",";
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
