/*
 * Butter Knife injector that binds each widget field of InfoChangeFeedbackListActivity to its view
 * in the layout and clears the fields again on reset. The activity's call to ButterKnife.inject
 * reaches inject here, so the fields are usable only after that call.
 */
package com.example.user.poverty2_1.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.user.poverty2_1.R;

public class InfoChangeFeedbackListActivity$$ViewInjector<T extends InfoChangeFeedbackListActivity> implements ButterKnife.Injector<T> {
    /**
     * Each field is bound in two steps: findRequiredView looks the id up in source and fails if it
     * is absent, and castView then checks that the view has the declared widget type. The target
     * fields must not be private, because this class assigns them directly.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = (ImageButton) finder.castView(view, R.id.back, "field 'back'");
        view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.finish, "field 'finish'");
        target.finish = (ImageView) finder.castView(view, R.id.finish, "field 'finish'");
        view = (View) finder.findRequiredView(source, R.id.top_bar_layout, "field 'topBarLayout'");
        target.topBarLayout = (RelativeLayout) finder.castView(view, R.id.top_bar_layout, "field 'topBarLayout'");
        view = (View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'progressBar'");
        view = (View) finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
        target.progressLayout = (FrameLayout) finder.castView(view, R.id.progress_layout, "field 'progressLayout'");
        view = (View) finder.findRequiredView(source, R.id.info_change_list, "field 'infoChangeList'");
        target.infoChangeList = (ListView) finder.castView(view, R.id.info_change_list, "field 'infoChangeList'");
    }

    /**
     * Nulls every field bound in inject, so after reset the activity no longer holds references to
     * the views and any use of them throws a NullPointerException.
     */
    public void reset(T target) {
        target.back = null;
        target.title = null;
        target.finish = null;
        target.topBarLayout = null;
        target.progressBar = null;
        target.progressLayout = null;
        target.infoChangeList = null;
    }
}
