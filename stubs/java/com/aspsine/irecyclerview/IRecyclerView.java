// Stand-in for IRecyclerView of the IRecyclerView library (com.aspsine.irecyclerview), on recyclerview-v7.
package com.aspsine.irecyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that takes its adapter through {@link #setIAdapter}. It adds no header or footer
 * rows, so adapter positions are the app's own (see {@link IViewHolder#getIAdapterPosition()}).
 * The app registers no refresh or load-more listener, so those switches are only kept.
 */
public class IRecyclerView extends RecyclerView {

    private boolean refreshing;
    private boolean loadMoreEnabled;

    public IRecyclerView(Context context) {
        super(context);
    }

    public IRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIAdapter(Adapter<?> adapter) {
        setAdapter(adapter);
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }
}
