/*
 * Binds the detail screen's views for ButterKnife. inject looks up each required id in the source,
 * casts the view to the field's declared type and stores it on the target activity. reset sets the
 * same seven fields back to null. The activity calls ButterKnife.inject(this) right after
 * setContentView, so every field is set before initData uses it. The quoted text names the field
 * in the error raised when an id is missing from the layout.
 */
package com.example.user.poverty2_1.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.user.poverty2_1.R;

public class DiffcultDemandHelpMeasureDetialActivity$$ViewInjector<T extends com.example.user.poverty2_1.activity.DiffcultDemandHelpMeasureDetialActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // castView converts to the field's type (ImageButton for back), so a layout view of another
    // class fails here rather than at first use.
    target.back = finder.castView((View) finder.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'");
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.finish = finder.castView((View) finder.findRequiredView(source, R.id.finish, "field 'finish'"), R.id.finish, "field 'finish'");
    target.topBarLayout = finder.castView((View) finder.findRequiredView(source, R.id.top_bar_layout, "field 'topBarLayout'"), R.id.top_bar_layout, "field 'topBarLayout'");
    target.progressBar = finder.castView((View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
    target.progressLayout = finder.castView((View) finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'"), R.id.progress_layout, "field 'progressLayout'");
    target.difficultDemandList = finder.castView((View) finder.findRequiredView(source, R.id.difficult_demand_list, "field 'difficultDemandList'"), R.id.difficult_demand_list, "field 'difficultDemandList'");
  }

  /**
   * Mirrors inject field by field, so the target keeps no view references after unbinding.
   */
  @Override public void reset(T target) {
    target.back = null;
    target.title = null;
    target.finish = null;
    target.topBarLayout = null;
    target.progressBar = null;
    target.progressLayout = null;
    target.difficultDemandList = null;
  }
}
