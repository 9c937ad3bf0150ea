/*
 * Binds the six view fields of InfoChangeListAdapter.ViewHolder to views inside a row layout, and
 * later clears them. ButterKnife.inject in the holder's constructor runs inject with the row view
 * as source. Each field is looked up by its resource id and cast to its declared widget type.
 * reset sets every field back to null, so it must not be followed by any use of the holder's views
 * unless inject runs again.
 */
package com.example.user.poverty2_1.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.user.poverty2_1.R;

public class InfoChangeListAdapter$ViewHolder$$ViewInjector<T extends InfoChangeListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T holder, Object source) {
        // findRequiredView fails if the id is not in the source view instead of returning null,
        // and castView checks the widget type. The quoted field description appears in the error,
        // so a layout missing time_title names timeTitle.
        holder.timeTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.time_title, "field 'timeTitle'"), R.id.time_title, "field 'timeTitle'");
        holder.timeValue = (TextView) finder.castView(finder.findRequiredView(source, R.id.time_value, "field 'timeValue'"), R.id.time_value, "field 'timeValue'");
        holder.contentTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.content_title, "field 'contentTitle'"), R.id.content_title, "field 'contentTitle'");
        holder.contentValue = (TextView) finder.castView(finder.findRequiredView(source, R.id.content_value, "field 'contentValue'"), R.id.content_value, "field 'contentValue'");
        holder.delete = (TextView) finder.castView(finder.findRequiredView(source, R.id.delete, "field 'delete'"), R.id.delete, "field 'delete'");
        holder.deleteLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.delete_layout, "field 'deleteLayout'"), R.id.delete_layout, "field 'deleteLayout'");
    }

    /**
     * Drops the holder's view references so it no longer holds on to the row's widgets.
     */
    @Override
    public void reset(T holder) {
        holder.timeTitle = null;
        holder.timeValue = null;
        holder.contentTitle = null;
        holder.contentValue = null;
        holder.delete = null;
        holder.deleteLayout = null;
    }
}
