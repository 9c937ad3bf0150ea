// Stand-in for PullToRefreshBase of the Android-PullToRefresh library (com.handmark.pulltorefresh.library).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A frame holding one refreshable view. A drag down while that view is at its start, or up while it
 * is at its end, followed by a release past a short distance, starts a refresh and calls the
 * listener; {@link #onRefreshComplete()} ends it.
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int triggerDistance;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private Runnable pendingPullDown;
    private float downY;
    private boolean dragging;
    private boolean dragFromStart;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshableView = createRefreshableView(context, attrs);
        if (attrs != null) {
            // the refreshable view is made from the same attributes, so it owns padding and background
            setPadding(0, 0, 0, 0);
            setBackground(null);
        }
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    /** Makes the wrapped view; {@code attrs} are the ones this view was inflated with (may be null). */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the wrapped view shows its first row at the top. */
    protected abstract boolean isReadyForPullStart();

    /** True when the wrapped view shows its last row at the bottom. */
    protected abstract boolean isReadyForPullEnd();

    /** Shows or hides the indicator at the start or the end. */
    protected void onRefreshingChanged(boolean fromStart, boolean refreshing) {
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode == null ? Mode.PULL_FROM_START : mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /** Shows the start indicator and, once the current call returns, calls onPullDownToRefresh. */
    public void setRefreshing() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        onRefreshingChanged(true, true);
        pendingPullDown = new Runnable() {
            @Override
            public void run() {
                pendingPullDown = null;
                if (refreshing && listener != null) {
                    listener.onPullDownToRefresh(PullToRefreshBase.this);
                }
            }
        };
        handler.post(pendingPullDown);
    }

    public void onRefreshComplete() {
        if (pendingPullDown != null) {
            handler.removeCallbacks(pendingPullDown);
            pendingPullDown = null;
        }
        refreshing = false;
        onRefreshingChanged(true, false);
        onRefreshingChanged(false, false);
    }

    private void startRefresh(boolean fromStart) {
        refreshing = true;
        onRefreshingChanged(fromStart, true);
        if (listener != null) {
            if (fromStart) {
                listener.onPullDownToRefresh(this);
            } else {
                listener.onPullUpToRefresh(this);
            }
        }
    }

    private boolean canPull() {
        return mode != Mode.DISABLED && !refreshing && isEnabled();
    }

    /** Decides from the drag so far whether this is a pull; returns whether it is. */
    private boolean checkDrag(float y) {
        float dy = y - downY;
        if (dy > touchSlop && mode.allowsStart() && isReadyForPullStart()) {
            dragging = true;
            dragFromStart = true;
        } else if (dy < -touchSlop && mode.allowsEnd() && isReadyForPullEnd()) {
            dragging = true;
            dragFromStart = false;
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkDrag(ev.getY());
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || checkDrag(ev.getY())) {
                    float dy = ev.getY() - downY;
                    refreshableView.setTranslationY(dragFromStart ? Math.max(0, dy) / 2 : Math.min(0, dy) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                refreshableView.setTranslationY(0);
                if (dragging) {
                    dragging = false;
                    float pulled = dragFromStart ? ev.getY() - downY : downY - ev.getY();
                    if (pulled >= triggerDistance) {
                        startRefresh(dragFromStart);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                refreshableView.setTranslationY(0);
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
