// Stand-in for IViewHolder of the IRecyclerView library (com.aspsine.irecyclerview).
package com.aspsine.irecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** The view holder of IRecyclerView adapters; positions count the app's rows only. */
public abstract class IViewHolder extends RecyclerView.ViewHolder {

    public IViewHolder(View itemView) {
        super(itemView);
    }

    /** The row's position in the app's adapter, or RecyclerView.NO_POSITION. */
    public final int getIAdapterPosition() {
        return getAdapterPosition();
    }
}
