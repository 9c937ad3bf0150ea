// Stand-in for MPAndroidChart's chart base View: keeps data and settings, draws a plain placeholder (a light fill with the first data set's bars) and reports selections to the listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    private T data;
    private String description;
    private boolean highlightEnabled = true;
    private Highlight[] highlighted;
    private OnChartValueSelectedListener listener;
    private final Legend legend = new Legend();
    private final Paint paint = new Paint();

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public T getData() { return data; }

    public void setDescription(String description) { this.description = description; }

    public Legend getLegend() { return legend; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { this.listener = listener; }

    public void setHighlightEnabled(boolean enabled) { this.highlightEnabled = enabled; }

    /** Sets the highlighted values (null clears them) without calling the listener. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    /** Selects the entry at xIndex of data set dataSetIndex; xIndex < 0 clears the selection. */
    public void highlightValue(int xIndex, int dataSetIndex) {
        highlightValue(xIndex < 0 ? null : new Highlight(xIndex, dataSetIndex));
    }

    /**
     * Selects the entry the highlight names and calls the listener's onValueSelected; null, or a
     * highlight naming no entry, clears the selection and calls onNothingSelected.
     */
    public void highlightValue(Highlight h) {
        Entry e = null;
        if (h != null && data != null) {
            DataSet<? extends Entry> set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set != null) e = set.getEntryForXIndex(h.getXIndex());
        }
        highlighted = e == null ? null : new Highlight[]{h};
        invalidate();
        if (listener == null) return;
        if (e == null) listener.onNothingSelected();
        else listener.onValueSelected(e, h.getDataSetIndex(), h);
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    /** The placeholder's bars: one column per entry of the first data set. */
    private List<? extends Entry> bars() {
        if (data == null || data.getDataSetByIndex(0) == null) return null;
        return data.getDataSetByIndex(0).getYVals();
    }

    private int columns(List<? extends Entry> entries) {
        int n = data.getXVals().size();
        for (Entry e : entries) n = Math.max(n, e.getXIndex() + 1);
        return n;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF4F4F4);
        List<? extends Entry> entries = bars();
        if (entries == null || entries.isEmpty() || getWidth() == 0) return;
        float max = 0;
        for (Entry e : entries) max = Math.max(max, e.getVal());
        if (max <= 0) return;
        float w = getWidth() / (float) columns(entries);
        float h = getHeight() * 0.9f;
        for (Entry e : entries) {
            paint.setColor(data.getDataSetByIndex(0).getColor(e.getXIndex()));
            float left = e.getXIndex() * w;
            canvas.drawRect(left + w * 0.1f, getHeight() - h * e.getVal() / max, left + w * 0.9f, getHeight(), paint);
        }
    }

    /** A tap selects the placeholder column under it, through highlightValue. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            List<? extends Entry> entries = bars();
            if (entries != null && getWidth() > 0)
                highlightValue((int) (event.getX() * columns(entries) / getWidth()), 0);
        }
        return true;
    }
}
