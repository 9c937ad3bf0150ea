// Stand-in for MPAndroidChart's PieChart: keeps the settings ChartActivity makes; see Chart for data, drawing (bars, not slices) and selection.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

public class PieChart extends Chart<PieData> {
    private boolean usePercentValues, drawHoleEnabled, drawCenterText, rotationEnabled;
    private String centerText;
    private int holeColor, transparentCircleColor;
    private float holeRadius, transparentCircleRadius, rotationAngle, dragDecelerationFrictionCoef;
    private float[] extraOffsets;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These setters only store values that nothing in this stub reads. In MPAndroidChart's
     * PieChart they control percentages, the hole, the center text and drag rotation.
     */
    public void setUsePercentValues(boolean enabled) { this.usePercentValues = enabled; }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        this.extraOffsets = new float[]{left, top, right, bottom};
    }

    public void setDragDecelerationFrictionCoef(float coef) { this.dragDecelerationFrictionCoef = coef; }

    public void setCenterText(String text) { this.centerText = text; }

    public void setDrawHoleEnabled(boolean enabled) { this.drawHoleEnabled = enabled; }

    public void setHoleColor(int color) { this.holeColor = color; }

    public void setTransparentCircleColor(int color) { this.transparentCircleColor = color; }

    public void setHoleRadius(float percent) { this.holeRadius = percent; }

    public void setTransparentCircleRadius(float percent) { this.transparentCircleRadius = percent; }

    public void setDrawCenterText(boolean enabled) { this.drawCenterText = enabled; }

    public void setRotationAngle(float angle) { this.rotationAngle = angle; }

    public void setRotationEnabled(boolean enabled) { this.rotationEnabled = enabled; }
}
