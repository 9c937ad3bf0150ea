/*
 * Binds the location picker fragment's eleven views by resource id through ButterKnife and clears
 * them again. inject looks up each view with findRequiredView, which throws with the quoted
 * description if the id is not in the layout. It then casts the view into the matching field of
 * the target. For the cancel and confirm texts it also installs a click listener that forwards to
 * target.OnClick. reset nulls every field that inject set, so the fragment keeps no view
 * references once its view is gone.
 */
package com.example.user.poverty2_1.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.irecyclerview.IRecyclerView;
import com.example.user.poverty2_1.R;

public class LocationFilterFragment$$ViewInjector<T extends com.example.user.poverty2_1.fragment.LocationFilterFragment> implements ButterKnife.Injector<T> {
  /**
   * The same local view is reused for each lookup; the listener for a clickable view must be
   * attached before view is reassigned to the next id.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_cancel, "field 'textCancel' and method 'OnClick'");
    target.textCancel = finder.castView(view, R.id.text_cancel, "field 'textCancel'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // runs OnClick once; both clickable views share that one method, which tells them apart by
    // view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.OnClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.text_enter, "field 'textEnter' and method 'OnClick'");
    target.textEnter = finder.castView(view, R.id.text_enter, "field 'textEnter'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.OnClick(v);
        }
      });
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
   * Runs through ButterKnife.reset from the fragment's onDestroyView; only the fragment's
   * references are dropped, and the click listeners stay on the views.
   */
  @Override public void reset(T target) {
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
