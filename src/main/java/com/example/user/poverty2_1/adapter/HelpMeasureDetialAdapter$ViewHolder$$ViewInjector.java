/*
 * Binds the three views of a help-measure row to the holder's fields using ButterKnife's Finder,
 * and clears them again on reset.
 */
package com.example.user.poverty2_1.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.user.poverty2_1.R;
import com.example.user.poverty2_1.widget.MyGridView;

public class HelpMeasureDetialAdapter$ViewHolder$$ViewInjector<T extends HelpMeasureDetialAdapter.ViewHolder>
        implements ButterKnife.Injector<T>{

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails if the id is absent, and castView fails if the view has the wrong
        // type; the string names the field in that error.
        View view = finder.findRequiredView(source, R.id.help_measures, "field 'helpMeasures'");
        target.helpMeasures = (TextView) finder.castView(view, R.id.help_measures, "field 'helpMeasures'");
        view = finder.findRequiredView(source, R.id.gird_view, "field 'girdView'");
        target.girdView = (MyGridView) finder.castView(view, R.id.gird_view, "field 'girdView'");
        view = finder.findRequiredView(source, R.id.help_measures_time, "field 'helpMeasuresTime'");
        target.helpMeasuresTime = (TextView) finder.castView(view, R.id.help_measures_time, "field 'helpMeasuresTime'");
    }

    @Override
    public void reset(T target) {
        // Drops the view references so the holder no longer points at the row's views.
        target.helpMeasures = null;
        target.girdView = null;
        target.helpMeasuresTime = null;
    }
}
