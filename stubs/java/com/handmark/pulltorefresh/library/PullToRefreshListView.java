// Stand-in for PullToRefreshListView of the Android-PullToRefresh library (com.handmark.pulltorefresh.library).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that refreshes on a pull. The list has one header row (the refresh indicator), so
 * item-click positions count it: adapter row i is clicked as position i + 1.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private TextView startIndicator;
    private TextView endIndicator;

    public PullToRefreshListView(Context context) {
        super(context);
        addIndicators(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addIndicators(context);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = attrs == null ? new ListView(context) : new ListView(context, attrs);
        listView.setId(android.R.id.list);
        return listView;
    }

    private void addIndicators(Context context) {
        FrameLayout header = new FrameLayout(context);
        // Fixed text shown only while refreshing; the library's loading layout also shows pull and
        // release labels and an image, with its strings taken from resources.
        startIndicator = indicator(context, "正在刷新…");
        header.addView(startIndicator);
        getRefreshableView().addHeaderView(header, null, false);

        FrameLayout footer = new FrameLayout(context);
        endIndicator = indicator(context, "正在加载…");
        footer.addView(endIndicator);
        getRefreshableView().addFooterView(footer, null, false);
    }

    private static TextView indicator(Context context, String text) {
        TextView view = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setVisibility(View.GONE);
        view.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected void onRefreshingChanged(boolean fromStart, boolean refreshing) {
        TextView view = fromStart ? startIndicator : endIndicator;
        if (view != null) {
            view.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = getRefreshableView();
        if (list.getChildCount() == 0) {
            return true;
        }
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView list = getRefreshableView();
        int count = list.getChildCount();
        if (count == 0) {
            return true;
        }
        return list.getLastVisiblePosition() == list.getCount() - 1
                && list.getChildAt(count - 1).getBottom() <= list.getHeight() - list.getPaddingBottom();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
