/*
 * Binds InfoChangeFeedbackActivity's seven annotated view fields for ButterKnife. inject looks up
 * each id on the source as a required view and casts it into the matching target field. reset sets
 * the same seven fields back to null. Any id added to the activity needs a matching line in both
 * methods.
 */
package com.example.user.poverty2_1.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.user.poverty2_1.R;

public class InfoChangeFeedbackActivity$$ViewInjector<T extends InfoChangeFeedbackActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the layout lacks the id,
        // so a missing view shows up at inject time rather than later as a null field.
        view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
        target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
        view = finder.findRequiredView(source, R.id.mytitle, "field 'mytitle'");
        target.mytitle = finder.castView(view, R.id.mytitle, "field 'mytitle'");
        view = finder.findRequiredView(source, R.id.search, "field 'search'");
        target.search = finder.castView(view, R.id.search, "field 'search'");
        view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
        target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
        view = finder.findRequiredView(source, R.id.time_value, "field 'timeValue'");
        target.timeValue = finder.castView(view, R.id.time_value, "field 'timeValue'");
        view = finder.findRequiredView(source, R.id.time_layout, "field 'timeLayout'");
        target.timeLayout = finder.castView(view, R.id.time_layout, "field 'timeLayout'");
        view = finder.findRequiredView(source, R.id.edit_upload, "field 'editUpload'");
        target.editUpload = finder.castView(view, R.id.edit_upload, "field 'editUpload'");
    }

    @Override
    public void reset(T target) {
        // Clears every field set in inject, so the target holds no view references after reset.
        target.cancel = null;
        target.mytitle = null;
        target.search = null;
        target.titleLayout = null;
        target.timeValue = null;
        target.timeLayout = null;
        target.editUpload = null;
    }
}
