/*
 * Shows a list of saved favourites, inflating one of three row layouts per entry according to the
 * entry's label: posts, articles and 五通十有 items. Rows read from the shared shoucang_data held in
 * mdata, which setData replaces. Post and 五通十有 rows load up to six square thumbnails with Picasso,
 * and tapping one opens Image1Activity at that picture. Every row's pop area calls tan_pop, which
 * opens a wode_shoucang_pop beside the tapped view. The context must be a MyCollectionActivity,
 * because the constructor casts it to Activity and tan_pop reads that activity's popIsShow
 * timestamp.
 */
package com.example.user.poverty2_1.wodeshoucang.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ml.base.widget.dialog.MLSweetDialog;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.dynamic.Image1Activity;
import com.example.user.poverty2_1.wodeshoucang.MyCollectionActivity;
import com.example.user.poverty2_1.wodeshoucang.model.shoucang_data;
import com.example.user.poverty2_1.wodeshoucang.model.shoucang_data_info;
import com.example.user.poverty2_1.wodeshoucang.popWindow.wode_shoucang_pop;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

public class wodeshoucang_zong_adapter extends BaseAdapter{
    private Context context;
    private shoucang_data mdata;
    private LayoutInflater minflater;
    /**
     * Thumbnail size in pixels, computed once in the constructor; height equals width, so
     * thumbnails are square.
     */
    private int width_img,height_img;
    /**
     * Screen density (pixels per dp), used to turn dp margins and padding into pixels.
     */
    float scale;
    /**
     * Holds the popup most recently created by tan_pop; each accepted tap replaces it.
     */
    private wode_shoucang_pop shoucangpop;

    public wodeshoucang_zong_adapter(Context context, shoucang_data data){
        this.context = context;
        mdata = data;
        minflater = LayoutInflater.from(context);
        DisplayMetrics dm=new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        float dispwidth=dm.widthPixels;
        scale=dm.density;
        // Three thumbnails share the screen width minus 100 dp; for example, 1080 px wide at
        // density 3 gives (1080 - 300) / 3 = 260 px.
        width_img=(int)((dispwidth-100 * scale)/3);
        height_img = width_img;
    }

    @Override
    public int getCount() {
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

    /**
     * Every call inflates a fresh row and ignores the recycled convertView; a label other than 0,
     * 1 or 2 returns convertView as passed in, which may be null.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // label: 0 动态, 1 文章, 2 五通十有
        switch(mdata.info.get(position).label){
            case 0:
                convertView = DongTai(position);
                break;
            case 1:
                convertView = WenZhang(position);
                break;
            case 2:
                convertView = WuTongShiYou(position);
                break;
        }
        return convertView;
    }

    /**
     * Builds a post row with text, date, source, pop trigger, up to five pictures and an optional
     * video thumbnail in the sixth slot.
     */
    private View DongTai(final int position){
        View view = minflater.inflate(R.layout.adapter_shoucang_dongtai,null);

        final TextView content = (TextView) view.findViewById(R.id.adapter_shoucang_dongtai_content);
        TextView time = (TextView) view.findViewById(R.id.adapter_shoucang_dongtai_time);
        TextView from = (TextView) view.findViewById(R.id.adapter_shoucang_dongtai_from);
        final LinearLayout dongtai_pop = (LinearLayout) view.findViewById(R.id.adapter_shoucang_dongtai_tan_pop);

        shoucang_data_info dongtai = mdata.info.get(position);
        if(dongtai.content != null){
            // Turns the paragraph tags into plain text: each <p> becomes a two full-width-space
            // indent and each </p> a line break.
            content.setText(dongtai.content.replaceAll("<p>","　　").replaceAll("</p>","\n"));
        }
        if(dongtai.favorite_time != null){
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // favorite_time must be a numeric string of seconds; multiplying by 1000 gives the
            // milliseconds Date expects, for example "1" becomes 1000 ms, then it is shown as
            // yyyy-MM-dd.
            String t = format.format(new Date(Long.valueOf(dongtai.favorite_time) * 1000));
            time.setText(t);
        }
        if(dongtai.from != null) {
            from.setText("来自：" + dongtai.from);
        }

        // Tapping the row's pop area opens the action popup for this entry, anchored to this
        // layout.
        dongtai_pop.setOnClickListener(new MLSweetDialog.OnClickListener() {
            @Override
            public void onClick(MLSweetDialog sweetDialog, View view) {
                tan_pop(view,position,dongtai_pop);
            }
        });

        //设置图片
        final int[] img = new int[]{
            R.id.adapter_shoucang_dongtai_img1,R.id.adapter_shoucang_dongtai_img2,R.id.adapter_shoucang_dongtai_img3,
                R.id.adapter_shoucang_dongtai_img4,R.id.adapter_shoucang_dongtai_img5,R.id.adapter_shoucang_dongtai_img6
        };
        ImageView[] imgs = new ImageView[6];
        // All six slots start hidden, so a row shows only the slots filled below.
        for(int i = 0; i < 6; i ++){
            imgs[i] = (ImageView) view.findViewById(img[i]);
            imgs[i].setVisibility(View.GONE);
        }

        String images_net="";
        int num=0;
        if(dongtai.image != null){
            int l=dongtai.image.size();
            // Pictures are capped at five so one slot is left for a video thumbnail.
            if(l>5){
                l=5;
            }
            String temp = "";
            for (int i = 0; i < l; i++) {
                temp=dongtai.image.get(i).replaceAll("\\/","/");
                if(temp!=null && !temp.equals("")) {
                    Picasso.with(context).load(temp).resize(width_img, height_img).centerCrop().into(imgs[i]);
                    imgs[i].setVisibility(View.VISIBLE);
                    int dis_top = (int) (5 * scale);
                    imgs[i].setPadding(dis_top, dis_top, dis_top,0);
                    // Collects the shown URLs as a comma-separated list for the image viewer, for
                    // example "a,b," after two pictures.
                    images_net = images_net + temp + ",";
                    num++;
                }
            }
        }
        // The video thumbnail takes the next free slot, num, which is at most 5 here and so fits
        // the six slots.
        if(dongtai.video_image != null && !(dongtai.video_image.equals(""))){
            String temp="";
            temp = dongtai.video_image.replaceAll("\\/","/");
            Picasso.with(context).load(temp).resize(width_img, height_img).centerCrop().into(imgs[num]);
            imgs[num].setVisibility(View.VISIBLE);
            int dis_top = (int) (5 * scale);
            imgs[num].setPadding(dis_top, dis_top, dis_top,0);
            // The viewer list gets the video URL, not the thumbnail URL, with no trailing comma
            // after it.
            images_net = images_net + dongtai.video.replaceAll("\\/","/");
            num++;
        }
        // Each of the first num slots opens the viewer with the full URL list and its own index as
        // the starting item.
        for(int i = 0; i < num; i++){
            final String imgs_net = images_net;
            final int index = i;
            imgs[index].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,Image1Activity.class);
                    intent.putExtra("images",imgs_net);
                    // The index is sent as a String, so the receiving activity has to parse it.
                    intent.putExtra("currentItem", index + "");//图片下标
                    context.startActivity(intent);
                }
            });
        }
        return view;
    }

    /**
     * Builds an article row; articles have no picture slots.
     */
    private View WenZhang(final int position){
        View view = minflater.inflate(R.layout.adapter_shoucang_wenzhang,null);

        TextView title = (TextView) view.findViewById(R.id.adapter_shoucang_wenzhang_title);
        TextView content = (TextView) view.findViewById(R.id.adapter_shoucang_wenzhang_content);
        TextView time = (TextView) view.findViewById(R.id.adapter_shoucang_wenzhang_time);
        TextView from = (TextView) view.findViewById(R.id.adapter_shoucang_wenzhang_from);
        final LinearLayout wenzhang_pop = (LinearLayout) view.findViewById(R.id.adapter_shoucang_wenzhang_tan_pop);

        final shoucang_data_info wenzhang = mdata.info.get(position);
        if(wenzhang.title != null){
            title.setText(wenzhang.title);
        }
        if(wenzhang.content != null){
            // Unlike posts, article content is rendered as HTML.
            content.setText(Html.fromHtml(wenzhang.content,null,null));
        }
        if(wenzhang.favorite_time != null){
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String t = format.format(new Date(Long.valueOf(wenzhang.favorite_time) * 1000));
            time.setText(t);
        }
        if(wenzhang.from != null) {
            from.setText("来自：" + wenzhang.from);
        }

        wenzhang_pop.setOnClickListener(new MLSweetDialog.OnClickListener() {
            @Override
            public void onClick(MLSweetDialog sweetDialog, View view) {
                tan_pop(view,position,wenzhang_pop);
            }
        });

        return view;
    }

    /**
     * Builds a 五通十有 row, the same as a post row except that there is no video slot and all six
     * slots can hold pictures.
     */
    private View WuTongShiYou(final int position){
        View view = minflater.inflate(R.layout.adapter_shoucang_wtsy,null);

        final TextView content = (TextView) view.findViewById(R.id.adapter_shoucang_wtsy_content);
        final TextView time = (TextView) view.findViewById(R.id.adapter_shoucang_wtsy_time);
        TextView from = (TextView) view.findViewById(R.id.adapter_shoucang_wtsy_from);
        final LinearLayout wtsy_pop = (LinearLayout) view.findViewById(R.id.adapter_shoucang_wtsy_tan_pop);

        shoucang_data_info wutongshiyou = mdata.info.get(position);
        if(wutongshiyou.content != null){
            content.setText(wutongshiyou.content.replaceAll("<p>","　　").replaceAll("</p>","\n"));
        }
        if(wutongshiyou.favorite_time != null){
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String t = format.format(new Date(Long.valueOf(wutongshiyou.favorite_time) * 1000));
            time.setText(t);
        }
        if(wutongshiyou.from != null) {
            from.setText("来自：" + wutongshiyou.from);
        }

        wtsy_pop.setOnClickListener(new MLSweetDialog.OnClickListener() {
            @Override
            public void onClick(MLSweetDialog sweetDialog, View view) {
                tan_pop(view,position,wtsy_pop);
            }
        });

        //设置图片
        final int[] img = new int[]{
                R.id.adapter_shoucang_wtsy_img1,R.id.adapter_shoucang_wtsy_img2,R.id.adapter_shoucang_wtsy_img3,
                R.id.adapter_shoucang_wtsy_img4,R.id.adapter_shoucang_wtsy_img5,R.id.adapter_shoucang_wtsy_img6
        };
        ImageView[] imgs = new ImageView[6];
        for(int i = 0; i < 6; i ++){
            imgs[i] = (ImageView) view.findViewById(img[i]);
            imgs[i].setVisibility(View.GONE);
        }

        int num = 0;
        if(wutongshiyou.image != null){
            num = wutongshiyou.image.size();
            String images_net="";
            // Caps the count at the six available slots; num then sets how many slots get click
            // listeners.
            if(num>6){
                num=6;
            }
            String temp = "";
            for (int i = 0; i < num; i++) {
                temp=wutongshiyou.image.get(i).replaceAll("\\/","/");
                if(temp!=null && !temp.equals("")) {
                    Picasso.with(context).load(temp).resize(width_img, height_img).centerCrop().into(imgs[i]);
                    imgs[i].setVisibility(View.VISIBLE);
                    int dis_top = (int) (5 * scale);
                    imgs[i].setPadding(dis_top, dis_top, dis_top,0);
                    images_net = images_net + temp + ",";
                }
            }
            for(int i = 0; i < num; i++){
                final String imgs_net = images_net;
                final int index = i;
                imgs[index].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context,Image1Activity.class);
                        intent.putExtra("images",imgs_net);
                        intent.putExtra("currentItem", index + "");//图片下标
                        context.startActivity(intent);
                    }
                });
            }
        }
        return view;
    }

    /**
     * Swaps in a new data set and redraws the list; getCount reads mdata.info directly, so data
     * must not be null.
     */
    public void setData(shoucang_data data){
        mdata = data;
        notifyDataSetChanged();
    }

    /**
     * Opens the entry's action popup to the left of the tapped view, vertically centred on it.
     */
    private void tan_pop(View v,int position,LinearLayout linearLayout){
        // Ignores taps within 300 ms of the time stored in the activity's popIsShow, so a tap just
        // after a popup event opens no new popup.
        if(System.currentTimeMillis() - ((MyCollectionActivity)context).popIsShow  >  300){
            shoucangpop = new wode_shoucang_pop(context,mdata.info.get(position));
            int location[] = new int[2];
            v.getLocationOnScreen(location);
            int contentwidth = shoucangpop.getContentView().getMeasuredWidth();
            int contengheight = shoucangpop.getContentView().getMeasuredHeight();
            // The x position puts the popup's right edge 20 px left of the view; for example, a 60
            // px tall view at (900, 500) with a 300 x 200 content view gives x = 580 and y = 500 -
            // 100 + 30 = 430.
            shoucangpop.showAtLocation(linearLayout, Gravity.NO_GRAVITY
                    , location[0] - contentwidth - 20, location[1] - contengheight / 2 + v.getHeight() / 2);
        }
    }
}
