// Stand-in for MPAndroidChart's BarChart: keeps the settings ChartActivity makes; see Chart for data, drawing and selection.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;

public class BarChart extends Chart<BarData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private int maxVisibleValueCount;
    private boolean pinchZoom, drawBarShadow, drawGridBackground;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    /**
     * The stub only stores this and the setters below; nothing reads them. In MPAndroidChart they
     * change how bars and value labels are drawn.
     */
    public void setMaxVisibleValueCount(int count) { this.maxVisibleValueCount = count; }

    public void setPinchZoom(boolean enabled) { this.pinchZoom = enabled; }

    public void setDrawBarShadow(boolean enabled) { this.drawBarShadow = enabled; }

    public void setDrawGridBackground(boolean enabled) { this.drawGridBackground = enabled; }
}
