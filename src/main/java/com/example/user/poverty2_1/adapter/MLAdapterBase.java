package com.example.user.poverty2_1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose every row is the one layout given to the constructor. Subclasses fill a
 * row in setItemData.
 */
public abstract class MLAdapterBase<T> extends BaseAdapter {
    protected Context mContext;
    private LayoutInflater mInflater;
    private int mLayoutId;
    private List<T> mList = new ArrayList<T>();

    public MLAdapterBase(Context context, int layoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
    }

    /**
     * Keeps the caller's list itself, so later changes to its items show after
     * notifyDataSetChanged. A null list empties the adapter.
     */
    public void setData(List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(mLayoutId, parent, false);
        }
        setItemData(convertView, getItem(position), position);
        return convertView;
    }

    protected abstract void setItemData(View convertView, T t, int position);
}
