/*
 * Builds a timeline list from ProjectTimeAxisItem entries that share one layout with three
 * sections: a top header, a project line and a time record. getView shows the section matching the
 * item's Type and hides the others. Time rows can also show an image grid through
 * ListViewInnerGridAdapter and a "more" panel that the icon toggles. Their delete action passes
 * the item's id to the fragment field, which the caller must set for deletion to happen. The
 * current user is read from MLAppDiskCache once, when the adapter is created, and is then used for
 * the owner check.
 */
package com.example.user.poverty2_1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bc.utils.MLAppDiskCache;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.fragment.ObjectDetailPartFragment;
import com.example.user.poverty2_1.model.ProjectTimeAxisItem;
import com.example.user.poverty2_1.model.UserInfo;
import com.example.user.poverty2_1.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class ProjectTimeAxisAdapter extends BaseAdapter {

    /**
     * Target of delete clicks; while null, a delete click does nothing.
     */
    public ObjectDetailPartFragment fragment;

    private List<ProjectTimeAxisItem> dataList;

    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * Read once per adapter instance, so a change of user afterwards is not seen until a new
     * adapter is made; it must be non-null by the time an owned row is bound.
     */
    UserInfo userInfo = MLAppDiskCache.getUser();

    /**
     * getView handles only Top, Project and Time; Divider and Record items get no branch there, so
     * their views are left as inflated or recycled.
     */
    public enum Type {
        Divider, Top, Project, Time, Record
    }

    public ProjectTimeAxisAdapter(Context context, List dataList) {
        this.dataList = new ArrayList<ProjectTimeAxisItem>();
        this.context = context;
        this.dataList = dataList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView, which reads dataList without a check, is not
        // reached.
        return (dataList == null ? 0 : dataList.size());
    }

    @Override
    public Object getItem(int i) {
        return (dataList == null ? null : dataList.get(i));
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        final ProjectTimeAxisItem item = dataList.get(position);

        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, so the root's layout params from the XML are not applied.
            convertView = layoutInflater.inflate(R.layout.project_item, null);

            viewHolder.llTop = (LinearLayout) convertView.findViewById(R.id.ll_top);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.textview);
            viewHolder.myGridView = (MyGridView) convertView.findViewById(R.id.my_gridview);
            viewHolder.llProject = (LinearLayout) convertView.findViewById(R.id.ll_project);
            viewHolder.projectTime = (TextView) convertView.findViewById(R.id.project_time);
            viewHolder.projectJilu = (TextView) convertView.findViewById(R.id.project_jilu);
            viewHolder.llTime = (LinearLayout) convertView.findViewById(R.id.ll_time);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.content = (TextView) convertView.findViewById(R.id.content);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each branch sets all three sections' visibility, since a recycled view may still show
        // another type's section.
        if (item.type == Type.Top) {
            viewHolder.llTop.setVisibility(View.VISIBLE);
            viewHolder.textView.setText(item.text);

            viewHolder.llProject.setVisibility(View.GONE);
            viewHolder.llTime.setVisibility(View.GONE);
        } else if (item.type == Type.Project) {
            viewHolder.llTop.setVisibility(View.GONE);

            viewHolder.llProject.setVisibility(View.VISIBLE);
            viewHolder.projectTime.setText(item.time);
            viewHolder.projectJilu.setText(item.content);

            viewHolder.llTime.setVisibility(View.GONE);
        } else if (item.type == Type.Time) {
            viewHolder.llTop.setVisibility(View.GONE);
            viewHolder.llProject.setVisibility(View.GONE);

            viewHolder.llTime.setVisibility(View.VISIBLE);
            viewHolder.title.setText(item.title);
            viewHolder.time.setText(item.time);
            viewHolder.content.setText(item.content);

            // These views are looked up on every bind of a Time row, and they are not looked up
            // when the holder is created, so they are only filled once a Time row has been bound.
            viewHolder.imgMore = (ImageView) convertView.findViewById(R.id.image_more);
            viewHolder.llMore = (LinearLayout) convertView.findViewById(R.id.ll_more);
            viewHolder.llShoucang = (LinearLayout) convertView.findViewById(R.id.ll_shoucang);
            viewHolder.llZhuanfa = (LinearLayout)  convertView.findViewById(R.id.ll_zhuanfa);
            viewHolder.llFenxiang = (LinearLayout) convertView.findViewById(R.id.ll_fenxiang);
            viewHolder.llDelete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
            viewHolder.tvShoucang = (TextView) convertView.findViewById(R.id.tv_shoucang);
            viewHolder.tvZhuanfa = (TextView) convertView.findViewById(R.id.tv_zhuanfa);
            viewHolder.tvFenxiang = (TextView) convertView.findViewById(R.id.tv_fenxiang);
            viewHolder.tvDelete = (TextView) convertView.findViewById(R.id.tv_delete);

            int imageSize = (item == null || item.imageUrl == null ? 0 : item.imageUrl.size());
            if (imageSize > 0) {
                viewHolder.myGridView.setVisibility(View.VISIBLE);

                // Joins urls with a trailing comma, e.g. [a, b] gives "a,b,". The result is handed
                // to the grid adapter through its joinedUrls field.
                String str = "";
                for (int i = 0; i < imageSize; ++i)
                    str += item.imageUrl.get(i) + ",";
                // A fresh grid adapter is made on every bind, so a recycled row shows only the
                // current item's images.
                ListViewInnerGridAdapter adapter = new ListViewInnerGridAdapter(context, item.imageUrl);
                adapter.joinedUrls = str;
                viewHolder.myGridView.setAdapter(adapter);
            } else {
                viewHolder.myGridView.setVisibility(View.GONE);
            }

            // Kept in a final local so the toggle listener can capture it.
            final LinearLayout llMore = viewHolder.llMore;
            // Reset on each bind so a panel opened on one row does not stay open when the view is
            // reused for another.
            llMore.setVisibility(View.GONE);

           // The id is stored on the delete view, and the click handler reads it back from its own
           // view, so the handler always deletes the row currently bound.
           viewHolder.llDelete.setTag(item.id);

            viewHolder.imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap flips the panel: hidden to visible, then back.
                    if(llMore.getVisibility() == View.GONE)
                        llMore.setVisibility(View.VISIBLE);
                    else
                        llMore.setVisibility(View.GONE);
                }
            });

            viewHolder.llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fragment != null)
                        fragment.deleteItem(view.getTag().toString());
                }
            });

            // the "more" menu is only shown to the user who owns the entry
            if (item.shegong == null)
                viewHolder.imgMore.setVisibility(View.GONE);
            else if (item.shegong.length() == 0)
                viewHolder.imgMore.setVisibility(View.GONE);
            else {
                // Case is ignored in the match, so ids "ab" and "AB" count as the same owner.
                if (item.shegong.equalsIgnoreCase(userInfo.mid))
                    viewHolder.imgMore.setVisibility(View.VISIBLE);
                else
                    viewHolder.imgMore.setVisibility(View.GONE);
            }

        }

        return convertView;
    }

    private static class ViewHolder {
        LinearLayout llTop;
        TextView textView;
        MyGridView myGridView;

        LinearLayout llProject;
        TextView projectTime;
        TextView projectJilu;

        LinearLayout llTime;
        TextView title;
        TextView time;
        TextView content;
        public ImageView imgMore;
        public LinearLayout llMore;
        public LinearLayout llShoucang;
        public LinearLayout llZhuanfa;
        public LinearLayout llFenxiang;
        public LinearLayout llDelete;
        public TextView tvShoucang;
        public TextView tvZhuanfa;
        public TextView tvFenxiang;
        public TextView tvDelete;

    }
}
