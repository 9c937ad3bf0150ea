/*
 * Binds each post in a response to a recycled list row showing its text, a day-and-month label,
 * year and month headers, and up to six image thumbnails. The constructor works out a square
 * thumbnail size once from the screen width. getView reuses row views through a ViewHolder kept in
 * the view's tag. It shows a header only when it differs from the item one position earlier, hides
 * all six image slots before filling them, and sets click handlers that open a popup for the post
 * or an image viewer.
 */
package com.example.user.poverty2_1.wutongshiyou.adapter;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.dynamic.Image1Activity;
import com.example.user.poverty2_1.wutongshiyou.WuShiDongTai;
import com.example.user.poverty2_1.wutongshiyou.model.WuShi_Data_DongTai;
import com.example.user.poverty2_1.wutongshiyou.popWindow.WuShi_ShouCang_pop;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 无他时有的适配器
 * 动态的适配器
 */
public class WuShi_adapter_dongtai_test_test extends BaseAdapter {

    private WuShi_Data_DongTai mdata;
    private LayoutInflater mInflater;
    private WuShiDongTai context;
    private WuShi_ShouCang_pop wushipop;
    //每行有3张图片,故为width_img=(int)((宽-100(dip))/3)
    private int width_img, height_img;
    private Boolean LogEnable = true;
    private String LogFlages = "WuShiDongTai";

    private String year_cache = "", month_cache = "";
    float scale;

    /**
     * The context must be the WuShiDongTai activity, because its window manager supplies the
     * screen size and its popIsShow value gates the popup.
     */
    public WuShi_adapter_dongtai_test_test(WuShiDongTai context, WuShi_Data_DongTai mdata) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mdata = mdata;
        DisplayMetrics dm = new DisplayMetrics();
        this.context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        width_img = dm.widthPixels;
        scale = dm.density;
        // Subtracts 100dp and splits the rest three ways, e.g. 1080 px wide at density 3 gives
        // (1080 - 300) / 3 = 260 px per thumbnail.
        width_img = (int) ((width_img - scale * 100) / 3);
        height_img = width_img;
    }

    @Override
    public int getCount() {
        // mdata.info must be non-null; the row count is its current size.
        return mdata.info.size();
    }

    @Override
    public Object getItem(int position) {
        return mdata.info.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // The layout is inflated without a parent, and the holder is stored as the tag so a
            // recycled row skips the findViewById lookups.
            convertView = mInflater.inflate(R.layout.list_adapter_wtsy_dongtai_test, null);

            holder.head_nian = (TextView) convertView.findViewById(R.id.list_adapter_wtsy_dongtai_test_head_nian);
            holder.head_yue = (TextView) convertView.findViewById(R.id.list_adapter_wtsy_dongtai_test_head_yue);
            holder.body_ri = (TextView) convertView.findViewById(R.id.list_adapter_wtsy_dongtai_test_body_ri);
            holder.body_yue = (TextView) convertView.findViewById(R.id.list_adapter_wtsy_dongtai_test_body_yue);
            holder.body = (TextView) convertView.findViewById(R.id.list_adapter_wtsy_dongtai_test_body);
            holder.pop_linear = (LinearLayout) convertView.findViewById(R.id.wtsy_pop_fenxiang);

            holder.tan_pop = (LinearLayout) convertView.findViewById(R.id.list_adapter_wtsy_dongtai_test_tan_pop);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ViewHolder finalHolder = holder;
        holder.tan_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built only if more than 300 ms have passed since
                // context.popIsShow, compared as a millisecond timestamp.
                if (System.currentTimeMillis() - context.popIsShow > 300) {
                    wushipop = new WuShi_ShouCang_pop(context, mdata.info.get(position));
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    int popupWidth = wushipop.getContentView().getMeasuredWidth();  //获取弹出框的宽度
                    int popHeight = wushipop.getContentView().getMeasuredHeight();      //获取弹出框的高度
                    // Puts the popup's right edge 20 px left of the tapped view and centres it
                    // vertically on that view. For example, a view at (800, 500) with height 60
                    // and a 300x120 popup gives x = 800 - 300 - 20 = 480 and y = 500 - 60 + 30 =
                    // 470.
                    wushipop.showAtLocation(finalHolder.tan_pop, Gravity.NO_GRAVITY, location[0] - popupWidth - 20, location[1] - popHeight / 2 + v.getHeight() / 2);
                }
            }
        });

        holder.body.setText(mdata.info.get(position).content);

        // Headers compare against the item just above in the list, whatever order the rows are
        // bound in (scrolling up, a recycled row); the first row has none above it.
        if (position == 0) {
            year_cache = "";
            month_cache = "";
        } else {
            // datetime is read as seconds and scaled to milliseconds. It must be a decimal number,
            // since Long.valueOf throws on anything else, including the empty default.
            Date before = new Date(Long.valueOf(mdata.info.get(position - 1).datetime) * 1000);
            year_cache = new SimpleDateFormat("yyyy").format(before);
            month_cache = new SimpleDateFormat("MM").format(before);
        }
        Long time = Long.valueOf(mdata.info.get(position).datetime) * 1000;
        SimpleDateFormat sdf_year = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdf_month = new SimpleDateFormat("MM");
        SimpleDateFormat sdf_day = new SimpleDateFormat("dd");
        String year_cuttent = sdf_year.format(new Date(time));
        String month_current = sdf_month.format(new Date(time));
        String day = sdf_day.format(new Date(time));
        // For example, if the item above is 2016-03 and this one is 2016-02, the year header is
        // blanked and the month header reads 02月.
        if (!year_cuttent.equals(year_cache)) {
            holder.head_nian.setText(year_cuttent + "年");
        } else {
            holder.head_nian.setText("");
        }
        if (!month_current.equals(month_cache)) {
            holder.head_yue.setText(month_current + "月");
        } else {
            holder.head_yue.setText("");
        }
        year_cache = year_cuttent;
        month_cache = month_current;
        holder.body_ri.setText(day);
        // The body date shows the day plus "/MM月" on every row, whatever the headers show.
        holder.body_yue.setText("/" + month_current + "月");


        //一条动态中可能包括多张图片,或者零张,根据数据来显示
        int[] img_id = new int[]{R.id.list_adapter_wtsy_dongtai_test_img1,
                R.id.list_adapter_wtsy_dongtai_test_img2,
                R.id.list_adapter_wtsy_dongtai_test_img3,
                R.id.list_adapter_wtsy_dongtai_test_img4,
                R.id.list_adapter_wtsy_dongtai_test_img5,
                R.id.list_adapter_wtsy_dongtai_test_img6};
        //每行3张,共存在6张图片
        ImageView[] imgs = new ImageView[6];
        //初始化控件,同时将所有图片都隐藏起来
        for (int i = 0; i < 6; i++) {
            // All six slots are hidden on each bind, so a recycled row never keeps the previous
            // post's pictures.
            imgs[i] = (ImageView) convertView.findViewById(img_id[i]);
            imgs[i].setVisibility(View.GONE);
        }

        //显示控件网络图片
        int size = mdata.info.get(position).image.size() <= 6 ? mdata.info.get(position).image.size() : 6;          //判断图片的数量,如果大于6,设置为6
        String images = "";

        for (int i = 0; i < size; i++) {
            // A null or empty URL leaves its slot hidden, and later images keep their own slot
            // index.
            if (mdata.info.get(position).image.get(i) == null || mdata.info.get(position).image.get(i).equals("")) {
                continue;
            } else {
                Picasso.with(context)
                        .load(mdata.info.get(position).image.get(i))
                        .resize(width_img, height_img)
                        .centerCrop()
                        .into(imgs[i]);
                imgs[i].setVisibility(View.VISIBLE);
                //这里的5是dp
                imgs[i].setPadding((int) (scale * 5), (int) (scale * 5), (int) (scale * 5), 0);
                // URLs are joined with a trailing comma, e.g. "a,b,", and passed whole to the
                // viewer.
                images += mdata.info.get(position).image.get(i) + ",";
            }
        }

        //图片的点击事件
        for (int i = 0; i < size; i++) {
            final String images_string = images;
            final int item_index = i;
            imgs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击图片
                    Intent intent = new Intent(context, Image1Activity.class);
                    intent.putExtra("images", images_string);
                    // The index goes as a decimal string, not an int extra.
                    intent.putExtra("currentItem", "" + item_index);
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView head_nian;//左上角的年
        private TextView head_yue;//左上角的月
        private TextView body_ri;//日期中的日
        private TextView body_yue;//日期中的月
        private TextView body;//内容
        private LinearLayout pop_linear;
        private LinearLayout tan_pop;
    }
}
