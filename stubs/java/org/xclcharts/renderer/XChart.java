// Stand-in for XCL-Charts' chart base: the chart range, padding and click-listening switches PieChart and BarChart share.
package org.xclcharts.renderer;

import android.graphics.Canvas;
import android.graphics.RectF;

public abstract class XChart {
    private float width, height;
    private float paddingLeft, paddingTop, paddingRight, paddingBottom;
    private boolean listenItemClick, clickedFocus;

    public void setChartRange(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setPadding(float left, float top, float right, float bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    /** The plot area: the chart range less the padding. */
    protected RectF plotArea() {
        return new RectF(paddingLeft, paddingTop,
                Math.max(paddingLeft, width - paddingRight), Math.max(paddingTop, height - paddingBottom));
    }

    public boolean isPlotClickArea(float x, float y) {
        return plotArea().contains(x, y);
    }

    public void ActiveListenItemClick() { listenItemClick = true; }

    public boolean getListenItemClickStatus() { return listenItemClick; }

    public void showClikedFocus() { clickedFocus = true; }

    /** Draws the placeholder: a light fill of the plot area, then the chart's own bars. */
    public void render(Canvas canvas) {
        canvas.drawColor(0xFFF4F4F4);
        RectF plot = plotArea();
        if (plot.width() > 0 && plot.height() > 0) renderPlot(canvas, plot);
    }

    protected abstract void renderPlot(Canvas canvas, RectF plot);
}
