// Stand-in for XCL-Charts' PieChart: keeps the slices and settings PieChartView makes; draws the slices as one stacked bar (placeholder) and finds the slice under a point.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.xclcharts.event.click.ArcPosition;
import org.xclcharts.renderer.XChart;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.plot.PlotLegend;

import java.util.ArrayList;
import java.util.List;

/**
 * Each slice's width is plot width × percentage/100 × totalAngle/360, so with totalAngle 180 a 50%
 * slice spans a quarter of the plot. Unlike XCL-Charts, it draws no labels, arc borders or legend,
 * though it keeps their settings.
 */
public class PieChart extends XChart {
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint = new Paint();
    private final PlotLegend plotLegend = new PlotLegend();
    private XEnum.SliceLabelStyle labelStyle;
    private volatile List<PieData> dataSource = new ArrayList<PieData>();
    private volatile float totalAngle = 360;

    public void setLabelStyle(XEnum.SliceLabelStyle style) { this.labelStyle = style; }

    public Paint getLabelPaint() { return labelPaint; }

    public Paint getArcBorderPaint() { return arcBorderPaint; }

    public PlotLegend getPlotLegend() { return plotLegend; }

    public void setDataSource(List<PieData> data) {
        this.dataSource = data == null ? new ArrayList<PieData>() : data;
    }

    public void setTotalAngle(float angle) { this.totalAngle = angle; }

    /** Slice i's stretch of the stacked bar, or null. */
    private RectF sliceRect(RectF plot, List<PieData> data, int i) {
        float left = plot.left;
        for (int k = 0; k < data.size(); k++) {
            float w = (float) (plot.width() * data.get(k).percentage / 100 * totalAngle / 360);
            if (k == i) return new RectF(left, plot.top, left + w, plot.bottom);
            left += w;
        }
        return null;
    }

    @Override
    protected void renderPlot(Canvas canvas, RectF plot) {
        List<PieData> data = dataSource;
        for (int i = 0; i < data.size(); i++) {
            paint.setColor(data.get(i).color);
            canvas.drawRect(sliceRect(plot, data, i), paint);
        }
    }

    /** The slice under (x, y), or null. */
    public ArcPosition getPositionRecord(float x, float y) {
        RectF plot = plotArea();
        List<PieData> data = dataSource;
        for (int i = 0; i < data.size(); i++)
            if (sliceRect(plot, data, i).contains(x, y)) return new ArcPosition(i);
        return null;
    }
}
