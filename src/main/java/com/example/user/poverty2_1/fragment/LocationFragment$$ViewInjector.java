/*
 * Binds the view with id recycler_view from the source into the target's recyclerView field
 * through ButterKnife's Finder, failing when that view is missing, and clears the field again on
 * reset.
 */
package com.example.user.poverty2_1.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.example.user.poverty2_1.R;

public class LocationFragment$$ViewInjector<T extends LocationFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
