/*
 * Binds a DiffcultDemandListAdapter.ViewHolder to a cell view. inject looks up each of the
 * holder's eleven widgets by resource id within source and assigns it to the matching field. reset
 * sets those same fields back to null. findRequiredView is given a field description so that a
 * missing id fails with an error naming the field. castView converts the found view to the field's
 * declared type: TextView, LinearLayout or CheckedTextView.
 */
package com.example.user.poverty2_1.adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.user.poverty2_1.R;

public class DiffcultDemandListAdapter$ViewHolder$$ViewInjector<T extends DiffcultDemandListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Runs with the holder as target and the cell view as source when the holder constructor calls
     * ButterKnife.inject, so every field is set before the constructor applies text sizes.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup; it holds the raw view just found before castView gives it its
        // type.
        View view;
        view = finder.findRequiredView(source, R.id.difficult_demeand_title, "field 'difficultDemeandTitle'");
        target.difficultDemeandTitle = (TextView) finder.castView(view, R.id.difficult_demeand_title, "field 'difficultDemeandTitle'");
        view = finder.findRequiredView(source, R.id.difficult_demand_value, "field 'difficultDemandValue'");
        target.difficultDemandValue = (TextView) finder.castView(view, R.id.difficult_demand_value, "field 'difficultDemandValue'");
        view = finder.findRequiredView(source, R.id.help_responsible_title, "field 'helpResponsibleTitle'");
        target.helpResponsibleTitle = (TextView) finder.castView(view, R.id.help_responsible_title, "field 'helpResponsibleTitle'");
        view = finder.findRequiredView(source, R.id.help_responsible_value, "field 'helpResponsibleValue'");
        target.helpResponsibleValue = (TextView) finder.castView(view, R.id.help_responsible_value, "field 'helpResponsibleValue'");
        view = finder.findRequiredView(source, R.id.solve_title, "field 'solveTitle'");
        target.solveTitle = (TextView) finder.castView(view, R.id.solve_title, "field 'solveTitle'");
        view = finder.findRequiredView(source, R.id.solve_value, "field 'solveValue'");
        target.solveValue = (TextView) finder.castView(view, R.id.solve_value, "field 'solveValue'");
        view = finder.findRequiredView(source, R.id.publish_time_title, "field 'publishTimeTitle'");
        target.publishTimeTitle = (TextView) finder.castView(view, R.id.publish_time_title, "field 'publishTimeTitle'");
        view = finder.findRequiredView(source, R.id.publish_time_value, "field 'publishTimeValue'");
        target.publishTimeValue = (TextView) finder.castView(view, R.id.publish_time_value, "field 'publishTimeValue'");
        view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
        target.delete = (TextView) finder.castView(view, R.id.delete, "field 'delete'");
        view = finder.findRequiredView(source, R.id.delete_layout, "field 'deleteLayout'");
        target.deleteLayout = (LinearLayout) finder.castView(view, R.id.delete_layout, "field 'deleteLayout'");
        // The cast must match the field's declared type, CheckedTextView, or castView fails.
        view = finder.findRequiredView(source, R.id.disable_enable_button, "field 'disableEnableButton'");
        target.disableEnableButton = (CheckedTextView) finder.castView(view, R.id.disable_enable_button, "field 'disableEnableButton'");
    }

    /**
     * Only drops the holder's references; the views themselves are left untouched.
     */
    @Override
    public void reset(T target) {
        target.difficultDemeandTitle = null;
        target.difficultDemandValue = null;
        target.helpResponsibleTitle = null;
        target.helpResponsibleValue = null;
        target.solveTitle = null;
        target.solveValue = null;
        target.publishTimeTitle = null;
        target.publishTimeValue = null;
        target.delete = null;
        target.deleteLayout = null;
        target.disableEnableButton = null;
    }
}
