/*
 * Base list adapter that holds a raw List of items and leaves cell creation and data binding to
 * subclasses. getView reuses a recycled cell when it carries a holder tag. Otherwise it builds one
 * with createCellView (SINGLE) or createMoreCellView (MORE), wraps it with createCellHolder and
 * stores that holder as the tag. Every call then records the position in the holder and passes the
 * cell and holder to buildData.
 */
package com.example.user.poverty2_1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.user.poverty2_1.utils.TextSizeUtils;

import java.util.List;

public abstract class BaseMyAdapter extends BaseAdapter {

    public enum ViewType {
        SINGLE,MORE
    }

    public ViewType viewType = ViewType.SINGLE;
    public List dataList;
    public Context mContext;
    public LayoutInflater mInflater;
    public TextSizeUtils utils;
    private AddChangedListener addChangedListener;

    public BaseMyAdapter(Context context, List dataList) {
        this.dataList = dataList;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        utils = TextSizeUtils.getIntence(context);
    }

    /**
     * 将数据追加到dataList并刷新整个页面，
     * @param morelist  需要添加到页面的数据List
     */
    public void setMoreDataList(List morelist) {
        // Appends in place, so dataList must be non-null here even though getCount treats null as
        // empty.
        this.dataList.addAll(morelist);
        this.notifyDataSetChanged();
    }

    public void setDataList(List dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    /**
     * 需要在使用的时候自己设置显示规格
     * @param type  显示类型 多于一种就是MORE  一种就是SINGLE
     */
    public void setViewType(ViewType type) {
        viewType = type;
    }

    public void setAddChangedListener(AddChangedListener addChangedListener){
        this.addChangedListener = addChangedListener;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    /**
     * item的id
     * @param i 当前item的位置
     * @return  以位置作为item的id
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        BusinessHolder businessHolder = null;

        // A recycled view without a tag is not reused; a fresh cell is built instead.
        if (view != null && view.getTag() != null) {
            businessHolder = (BusinessHolder) view.getTag();
        } else {
            if (ViewType.SINGLE.equals(viewType)) {
                view = createCellView();
            } else {
                // The default createMoreCellView returns null, so a subclass that selects MORE
                // must override it or setTag below throws.
                view = createMoreCellView(i);
            }
            businessHolder = createCellHolder(view);
            view.setTag(businessHolder);
        }
        // Set on every bind, because a reused holder still carries the position of the row it last
        // showed.
        businessHolder.position = i;
        buildData(i, view, businessHolder);
        return view;
    }

    /**
     * 数据新增后通知需要刷新的item
     */
    public interface AddChangedListener{
        void addChangedList(List addList);
    }

    public void addList(List addList){
        // Unlike setMoreDataList, this does not call notifyDataSetChanged. Only the listener, if
        // one is set, hears of the change, and it gets just the added items.
        this.dataList.addAll(addList);

        if(addChangedListener != null){
            addChangedListener.addChangedList(addList);
        }
    }
    /**
     * 建立数据与View的绑定，需要自己实现
     *
     * @param i               当前绑定的View的位置
     * @param view            当前cell的View
     * @param businessHolder  控制器，需要自己实现并且设置为当前cell的setTag.
     * @return View           绑定后的View
     */
    protected abstract View buildData(int i, View view, BusinessHolder businessHolder);

    /**
     * 子类实现这个方法创建单元格
     * @return 返回一个填充了的单元格布局
     */
    protected abstract View createCellView();

    protected View createMoreCellView(int position){
        return null;
    }

    public abstract BusinessHolder createCellHolder(View view);

    /**
     * 建立数据与View的对应
     */
    public class BusinessHolder {
        public int position;

    }

    public interface OnChildClickListener{
        public abstract void OnChildClick(View view);
    }

}
