/*
 * Binds the image view of a grid cell to the holder's image field, failing if that id is missing
 * or is not an ImageView, and sets the field to null on reset.
 */
package com.example.user.poverty2_1.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.example.user.poverty2_1.R;

public class HelpMeasureImageGridViewAdapter$ViewHolder$$ViewInjector<T extends HelpMeasureImageGridViewAdapter.ViewHolder>
        implements ButterKnife.Injector<T>{

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = (ImageView) finder.castView(view, R.id.image, "field 'image'");
    }

    @Override
    public void reset(T target) {
        target.image = null;
    }
}
