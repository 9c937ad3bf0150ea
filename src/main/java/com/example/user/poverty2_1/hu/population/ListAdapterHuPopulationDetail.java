/*
 * Binds rows of an Android list to KeyData values, showing a label plus either a text value or up
 * to five thumbnails loaded with Picasso. With code empty, row n pairs list entry n with item n of
 * i; otherwise i is read in consecutive label/value pairs, which halves the row count. getCount
 * and getView both test code, so it must be set before the list lays out its rows. setData swaps
 * the lists and notifies observers, and rows reuse a ViewHolder kept in each view's tag.
 */
package com.example.user.poverty2_1.hu.population;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.modelm.KeyData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ListAdapterHuPopulationDetail extends BaseAdapter {
    private Context context;
    // 填充器
    private LayoutInflater mInflater;
    /**
     * Empty means one KeyData per row; any other text switches to paired mode.
     */
    public String code = "";
    public int pos;
    public List<String> list;
    public List<KeyData> i = new ArrayList<>();
    public List<KeyData> b = new ArrayList<>();
    private class ViewHolder {
        public TextView mTv1;
        public TextView mTv2;
        public ImageView mIv1;
        public ImageView mIv2;
        public ImageView mIv3;
        public ImageView mIv4;
        public ImageView mIv5;
    }
    public ListAdapterHuPopulationDetail(Context _context, List<String> _list, List<KeyData> _keyItems, List<KeyData> _altKeyItems) {
        context = _context;
        // mInflater绑定list填充器
        this.mInflater = LayoutInflater.from(_context);
        this.list = _list;
        this.i = _keyItems;
        this.b = _altKeyItems;
    }

    @Override
    public int getCount() {
        // In paired mode an odd-sized i loses its last item: seven items give three rows.
        if (code.length() == 0) {
            return (i != null) ? i.size() : 0;
        } else {
            return i.size() / 2;
        }
    }

    @Override
    public Object getItem(int position) {
        return (i != null) ? i.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View root = view;
        ViewHolder holder;
        // Without a recycled view, the layout is inflated and its children are looked up once,
        // then cached in the tag.
        if (view == null) {
            holder = new ViewHolder();
            root = mInflater.inflate(R.layout.list_detailhu_item, null);
            holder.mTv1 = (TextView) root.findViewById(R.id.list_tv_id);
            holder.mTv2 = (TextView) root.findViewById(R.id.list_tv_name);
            holder.mIv1 = (ImageView) root.findViewById(R.id.list_iv_img1);
            holder.mIv2 = (ImageView) root.findViewById(R.id.list_iv_img2);
            holder.mIv3 = (ImageView) root.findViewById(R.id.list_iv_img3);
            holder.mIv4 = (ImageView) root.findViewById(R.id.list_iv_img4);
            holder.mIv5 = (ImageView) root.findViewById(R.id.list_iv_img5);
            root.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A recycled image row may have hidden this text, so it is shown again first.
        holder.mTv2.setVisibility(View.VISIBLE);
        String t1 = "";
        String t2 = "";
        if (code.length() == 0) {
            t1 = list.get(position);
            t2 = i.get(position).value;
        } else {
            // with a code, items come in label/value pairs
            position = position * 2;
            t1 = i.get(position).value;
            position = position + 1;
            t2 = i.get(position).value;
        }
        holder.mTv1.setText(t1);
        ImageView[] img = {holder.mIv1, holder.mIv2, holder.mIv3, holder.mIv4, holder.mIv5};
        // Such a value is read as comma-separated image URLs, which are shown in place of the
        // text.
        if (t2.contains(".aliyuncs.com")) {
            holder.mTv2.setVisibility(View.GONE);
            String[] t = t2.split(",");
            int len = t.length;
            if (t[t.length - 1].length() == 0) {
                len -= 1;
            }
            // Only five image slots exist, so with seven URLs the last two are dropped.
            if (len > 5) {
                len = 5;
            }
            for (int i = 0; i < len; i++) {
                Picasso.with(context).load(t[i]).resize(80, 80).centerCrop().into(img[i]);
                img[i].setVisibility(View.VISIBLE);
            }
            // Hides the images a recycled row showed beyond this value's count.
            for (int i = len; i < 5; i++) {
                img[i].setVisibility(View.GONE);
            }
        } else {
            holder.mIv2.setVisibility(View.VISIBLE);
            holder.mTv2.setText(t2);
            // Hides every slot, including any that a recycled image row left visible.
            for (int i = 0; i < 5; i++) {
                img[i].setVisibility(View.GONE);
            }
        }
        return root;
    }

    /**
     * Replaces the lists by reference and notifies observers, so the list re-reads getCount and
     * rebinds its rows.
     */
    public void setData(List<String> _list, List<KeyData> _keyItems, List<KeyData> _altKeyItems) {
        this.list = _list;
        this.i = _keyItems;
        this.b = _altKeyItems;
        notifyDataSetChanged();
        notifyDataSetInvalidated();
    }
}
