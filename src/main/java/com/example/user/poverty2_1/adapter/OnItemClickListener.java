/*
 * Callback carrying a clicked row's position, item, view and a label.
 */
package com.example.user.poverty2_1.adapter;

import android.view.View;

/**
 * Description：OnItem点击回调的接口
 */
public interface OnItemClickListener<T> {
    void onItemClick(int position, T t, View view,String text);
}
