/*
 * Timeline adapter where position 0 is a header showing the year of the first item's time, and
 * each later position p maps to wtsydt_datas[p-1]. Rows are recycled through a ViewHolder kept in
 * the view's tag. For an item row, getView hides all six thumbnail slots, fills up to five with
 * image URLs and places the video after the last filled slot. It stores the shown paths, joined
 * with commas, in the title view's tag and renders the time as HTML month and day. Times are
 * strings of epoch seconds.
 */
package com.example.user.poverty2_1.wutongshiyou.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.wutongshiyou.model.WuShi_DongTai_Data;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WuShi_adapter_dongtai extends BaseAdapter {

    private Context context;
    private List<WuShi_DongTai_Data> wtsydt_datas;
    private LayoutInflater mInflater;//inflater是用来加载布局的
    public WuShi_adapter_dongtai(Context context, List<WuShi_DongTai_Data> books) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.wtsydt_datas = books;
    }
    @Override
    public int getCount() {
        // The extra row is the header, so an empty list still yields one row.
        return wtsydt_datas.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The header position has no data item and returns null.
        return position > 0 ? wtsydt_datas.get(position - 1) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder=null;
        // The holder is built only when a view is first inflated and reused through the tag
        // afterwards. Because recycled views keep their old state, both branches below set the
        // visibility of ll, vDivider and imgTime.
        if (view == null) {//没有可复用的view时，新建ViewHolder并缓存到view中
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.list_adapter_wtsy_dongtai, null);//加载布局文件
            holder.ll=(LinearLayout)view.findViewById(R.id.wtsy_dongtai_layout_right);
            holder.llimg=(LinearLayout)view.findViewById(R.id.wtsy_dongtai_ll_image);
            holder.lldelete=(LinearLayout)view.findViewById(R.id.wtsy_dongtai_ll_delete);
            holder.tvId = (TextView) view.findViewById(R.id.wtsy_dongtai_text_id);
            holder.tvDate = (TextView) view.findViewById(R.id.wtsy_dongtai_text_date);
            holder.vDivider = view.findViewById(R.id.wtsy_dongtai_view_divider);
            holder.imgTime = (ImageView) view.findViewById(R.id.wtsy_dongtai_image_time);
            holder.imgHead = (ImageView) view.findViewById(R.id.wtsy_dongtai_image_head);
            holder.tvTitle=(TextView)view.findViewById(R.id.wtsy_dongtai_text_title);
            holder.tvContent=(TextView)view.findViewById(R.id.wtsy_dongtai_text_content);
            holder.ivDelete = (ImageView) view.findViewById(R.id.wtsy_dongtai_image_delete);
            // The time icon's click only asks the list to refresh.
            holder.imgTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    notifyDataSetChanged();
                    notifyDataSetInvalidated();
                }
            });
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Each shown path is appended with a trailing comma, so two images give "a,b,".
        String imgpath="";
        if(position>0){
            holder.ll.setVisibility(View.VISIBLE);
            holder.vDivider.setVisibility(View.VISIBLE);
            holder.tvTitle.setVisibility(View.VISIBLE);;
            final WuShi_DongTai_Data lsdt = this.wtsydt_datas.get(position - 1);
            final String feed_id=lsdt.feed_id;
            final String curDate = lsdt.time;
            final String title=lsdt.uid;
            final String content=lsdt.content;
            holder.tvTitle.setText(title);
            holder.tvTitle.setVisibility(View.GONE);
            List<String> imgs = lsdt.image;

            // The six slots are looked up on every call, not cached in the holder. Each is reset
            // to GONE so that a recycled row never shows thumbnails from its previous item.
            int[] idsImg = new int[] { R.id.wtsy_dongtai_image_main1,R.id.wtsy_dongtai_image_main2,
                    R.id.wtsy_dongtai_image_main3,R.id.wtsy_dongtai_image_main4,
                    R.id.wtsy_dongtai_image_main5,R.id.wtsy_dongtai_image_main6 } ;
            ImageView[] imgViews = new ImageView[6];
            for (int i = 0; i < imgViews.length; i++) {
                imgViews[i] = (ImageView) view.findViewById(idsImg[i]);
                imgViews[i].setVisibility(View.GONE);
            }
            int imgCount=imgs.size();
            int len=imgCount;
            if(lsdt.video.length()>0){
                len=imgCount+1;
            }
            //设置图片
            {
                // The image container spans the full width and wraps its height to the visible
                // thumbnails.
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);

                holder.llimg.setLayoutParams(layoutParams);
            }

            // len holds the index of the last filled slot, and -1 means no slot has been filled
            // yet.
            len=-1;//用于标记最后显示的图片序号
            if(imgs!=null&&imgs.size()>0){
                int showCount=imgs.size();
                // The cap of five leaves the sixth slot, index 5, free for the video.
                if(showCount>5){
                    showCount=5;
                }
                for (int i = 0; i<showCount; ++i) {
                    String img=imgs.get(i);
                    // An empty URL is skipped and its slot stays hidden; len keeps pointing at the
                    // last slot actually filled.
                    if(img.equalsIgnoreCase("")){
                        continue;
                    }
                    imgpath+=img+",";
                    imgViews[i].setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams
                            (100,100);
                    layoutParams.setMargins(1,15,1,15);
                    imgViews[i].setLayoutParams(layoutParams);
                   Log.i ("url",img);
                    // Image entries ending in .mp4 show the bundled video icon instead of being
                    // loaded.
                    if(img.toLowerCase().contains(".mp4")){
                        imgViews[i].setImageResource(R.mipmap.v);
                    }else{
                        Picasso.with(context).load(img).resize(100,100).centerCrop().into(imgViews[i]);
                    }
                    len=i;
                }
            }
            // The video goes in slot len+1. With three images in slots 0 to 2 it lands in slot 3,
            // and with no images it lands in slot 0.
            if(lsdt.video != null &&lsdt.video.trim().length()>0 &&
                    lsdt.video.toLowerCase().contains(".mp4")){
                imgpath+=lsdt.video+",";
                len=len+1;
                imgViews[len].setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams
                        (100,100);
                layoutParams.setMargins(1,15,1,15);
                imgViews[len].setLayoutParams(layoutParams);
                Log.i ("url",lsdt.video);
                if(lsdt.video.toLowerCase().contains(".mp4")){
                    // A non-blank videoImage is loaded as the cover; otherwise the video icon is
                    // shown.
                    if(lsdt.videoImage.trim().length()>0){
                        Picasso.with(context).load(lsdt.videoImage).resize(100,100).centerCrop()
                                .into(imgViews[len]);
                    }else{
                        imgViews[len].setImageResource(R.mipmap.v);
                    }

                }else{
                    Picasso.with(context).load(lsdt.video).resize(100,100)
                            .centerCrop().into(imgViews[len]);
                }
            }
            // Counts images plus one for a non-blank video, capped at six, to cover every slot
            // that may be visible.
            int tempLen=imgCount;
            if(lsdt.video.trim().length()>0){
                tempLen=tempLen+1;
            }
            if(tempLen>6){
                tempLen=6;
            }
            for (int i = 0; i < tempLen; ++i) {
                imgViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            // The title view's tag carries the comma-joined path string built above.
            holder.tvTitle.setTag(imgpath);
            // feed_id must parse as an int or this throws NumberFormatException; the delete icon's
            // view id becomes that number and its tag becomes the uid.
            holder.ivDelete.setId(Integer.parseInt(feed_id));
            holder.ivDelete.setTag(title);
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            holder.lldelete.setVisibility(View.VISIBLE);
            // Formatting as "MM-dd" and replacing the dash yields HTML with the month, a line
            // break, then the day in a coloured font tag.
            final SimpleDateFormat format =  new SimpleDateFormat( "MM-dd");
            // Multiplying by 1000L widens to long, so the seconds value cannot overflow int once
            // scaled to milliseconds; it still has to fit in an int to parse.
            String timeStr = format.format( new Date(Integer.parseInt(curDate) * 1000L ));
            timeStr = timeStr.replace("-", "月&nbsp;&nbsp;<br/><font color='#057FB1'>" );
            timeStr += "</font>&nbsp;" ;
            holder.imgTime.setVisibility(View.GONE);

            Log.i("title","");
            holder.tvId.setText(feed_id);
            holder.tvId.setTag("");
            holder.tvDate.setText(Html.fromHtml(timeStr));
            // Content is rendered as HTML, so tags in the text affect the display.
            holder.tvContent.setText(Html.fromHtml(content));
        }else{
            // The pattern pads the year with three trailing spaces. With an empty or null list the
            // header date stays empty.
            SimpleDateFormat format = new SimpleDateFormat( "yyyy   " );
            String curYear = "";
            if (wtsydt_datas != null && wtsydt_datas.size() > 0) {
                String time =wtsydt_datas.get(0).time;
                curYear =  format.format( new Date( Integer.parseInt(time) * 1000L ));
            }
            // The header hides the item layout and divider and shows the time icon instead.
            holder.ll.setVisibility(View.GONE);
            holder.tvDate.setText(curYear);
            holder.vDivider.setVisibility(View.GONE);
            holder.imgTime.setVisibility(View.VISIBLE);
        }

        return view;
    }





    /**
     * Caches the row's child views so a recycled view skips findViewById for these fields.
     */
    private class ViewHolder {
        private TextView tvId;
        private TextView tvUid;
        private TextView tvDate;
        private TextView tvTitle;
        private TextView tvContent;
        private View vDivider;
        private ImageView imgTime;
        private ImageView imgHead;
        private ImageView ivDelete;
        private LinearLayout ll;
        private LinearLayout llimg;
        private LinearLayout lldelete;
    }





}
