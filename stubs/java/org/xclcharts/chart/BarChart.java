// Stand-in for XCL-Charts' BarChart: keeps the series, categories and settings BCHV makes; draws plain horizontal bars (placeholder) and finds the bar under a point.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.event.click.BarPosition;
import org.xclcharts.renderer.XChart;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.axis.Axis;
import org.xclcharts.renderer.bar.Bar;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends XChart {
    private final Axis categoryAxis = new Axis();
    private final Axis dataAxis = new Axis();
    private final Bar bar = new Bar();
    private final Paint focusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint = new Paint();
    private String title;
    private XEnum.VerticalAlign titleVerticalAlign;
    private XEnum.HorizontalAlign titleAlign;
    private XEnum.Direction direction;
    private IFormatterDoubleCallBack itemLabelFormatter;
    private List<BarData> dataSource = new ArrayList<BarData>();
    private List<String> categories = new ArrayList<String>();
    private RectF focusRect;

    /**
     * The title, its alignments and the label formatter are only stored; unlike XCL-Charts, this
     * stub draws no title, axes or labels.
     */
    public void setTitle(String title) { this.title = title; }

    public void setTitleVerticalAlign(XEnum.VerticalAlign align) { this.titleVerticalAlign = align; }

    public void setTitleAlign(XEnum.HorizontalAlign align) { this.titleAlign = align; }

    public void setDataSource(List<BarData> data) {
        this.dataSource = data == null ? new ArrayList<BarData>() : data;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories == null ? new ArrayList<String>() : categories;
    }

    public Axis getCategoryAxis() { return categoryAxis; }

    public Axis getDataAxis() { return dataAxis; }

    /**
     * The direction is kept but never read; renderPlot always draws horizontal bars, while
     * XCL-Charts' BarChart draws vertical or horizontal bars as set.
     */
    public void setChartDirection(XEnum.Direction direction) { this.direction = direction; }

    public Bar getBar() { return bar; }

    public void setItemLabelFormatter(IFormatterDoubleCallBack formatter) { this.itemLabelFormatter = formatter; }

    public void showFocusRectF(RectF rect) { this.focusRect = rect; }

    public Paint getFocusPaint() { return focusPaint; }

    /**
     * Value j of series i as a horizontal bar: one band per category, split among the series; the
     * length is the value over the data axis maximum (or the largest value when no maximum is set).
     * Null when there is no such value.
     */
    private RectF barRect(RectF plot, int i, int j) {
        List<Double> values = dataSource.get(i).getDataSet();
        if (values == null || j >= values.size() || values.get(j) == null) return null;
        int rows = categories.size();
        double max = dataAxis.getAxisMax();
        for (BarData d : dataSource) {
            if (d.getDataSet() == null) continue;
            rows = Math.max(rows, d.getDataSet().size());
            if (dataAxis.getAxisMax() <= 0)
                for (Double v : d.getDataSet()) if (v != null) max = Math.max(max, v);
        }
        if (max <= 0) return null;
        float band = plot.height() / rows;
        float slot = band / dataSource.size();
        float top = plot.top + j * band + i * slot;
        float len = (float) (plot.width() * Math.min(1, Math.max(0, values.get(j) / max)));
        return new RectF(plot.left, top + slot * 0.1f, plot.left + len, top + slot * 0.9f);
    }

    @Override
    protected void renderPlot(Canvas canvas, RectF plot) {
        for (int i = 0; i < dataSource.size(); i++) {
            paint.setColor(dataSource.get(i).color);
            List<Double> values = dataSource.get(i).getDataSet();
            for (int j = 0; values != null && j < values.size(); j++) {
                RectF r = barRect(plot, i, j);
                if (r != null) canvas.drawRect(r, paint);
            }
        }
        if (focusRect != null) canvas.drawRect(focusRect, focusPaint);
    }

    /** The bar under (x, y), or null. */
    public BarPosition getPositionRecord(float x, float y) {
        RectF plot = plotArea();
        for (int i = 0; i < dataSource.size(); i++) {
            List<Double> values = dataSource.get(i).getDataSet();
            for (int j = 0; values != null && j < values.size(); j++) {
                RectF r = barRect(plot, i, j);
                if (r != null && r.contains(x, y)) return new BarPosition(i, j, r);
            }
        }
        return null;
    }
}
