/*
 * Binds the views of LocationActivity's layout to its fields and clears them again, in the form
 * Butter Knife's Injector interface expects. ButterKnife.inject(this) in the activity reaches
 * inject. For each of the eleven ids, inject looks the view up in the source through the Finder,
 * casts it to the field's declared type and stores it on the target. reset sets the same eleven
 * fields back to null, so the target no longer holds those views.
 */
package com.example.user.poverty2_1.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.example.user.poverty2_1.R;

public class LocationActivity$$ViewInjector<T extends LocationActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable serves every lookup; each pair of lines below first finds a view, then
    // casts and assigns it.
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted description
    // names the field in that message. A layout missing any of these ids therefore stops injection
    // at that field. castView fails the same way when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.text_cancel, "field 'textCancel'");
    target.textCancel = finder.castView(view, R.id.text_cancel, "field 'textCancel'");
    view = finder.findRequiredView(source, R.id.text_enter, "field 'textEnter'");
    target.textEnter = finder.castView(view, R.id.text_enter, "field 'textEnter'");
    view = finder.findRequiredView(source, R.id.text_select, "field 'textSelect'");
    target.textSelect = finder.castView(view, R.id.text_select, "field 'textSelect'");
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear'");
    target.tvClear = finder.castView(view, R.id.tv_clear, "field 'tvClear'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
    target.editSearch = finder.castView(view, R.id.edit_search, "field 'editSearch'");
    view = finder.findRequiredView(source, R.id.county_content, "field 'countyContent'");
    target.countyContent = finder.castView(view, R.id.county_content, "field 'countyContent'");
    view = finder.findRequiredView(source, R.id.town_content, "field 'townContent'");
    target.townContent = finder.castView(view, R.id.town_content, "field 'townContent'");
    view = finder.findRequiredView(source, R.id.village_content, "field 'villageContent'");
    target.villageContent = finder.castView(view, R.id.village_content, "field 'villageContent'");
    view = finder.findRequiredView(source, R.id.county_recycler_view, "field 'countyRecyclerView'");
    target.countyRecyclerView = finder.castView(view, R.id.county_recycler_view, "field 'countyRecyclerView'");
    view = finder.findRequiredView(source, R.id.town_recycler_view, "field 'townRecyclerView'");
    target.townRecyclerView = finder.castView(view, R.id.town_recycler_view, "field 'townRecyclerView'");
    view = finder.findRequiredView(source, R.id.village_recycler_view, "field 'villageRecyclerView'");
    target.villageRecyclerView = finder.castView(view, R.id.village_recycler_view, "field 'villageRecyclerView'");
  }

  /**
   * Nulls the fields in the same order inject sets them, so a field added to inject needs a
   * matching line here.
   */
  @Override
  public void reset(T target) {
    target.textCancel = null;
    target.textEnter = null;
    target.textSelect = null;
    target.tvClear = null;
    target.editSearch = null;
    target.countyContent = null;
    target.townContent = null;
    target.villageContent = null;
    target.countyRecyclerView = null;
    target.townRecyclerView = null;
    target.villageRecyclerView = null;
  }
}
