// Stand-in for XCL-Charts' category and data axes (one class for both): keeps the settings BCHV makes; draws nothing.
package org.xclcharts.renderer.axis;

import android.graphics.Paint;

import org.xclcharts.common.IFormatterTextCallBack;

public class Axis {
    private final Paint tickLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float tickLabelMargin;
    private double axisMax, axisMin, axisSteps;
    private IFormatterTextCallBack labelFormatter;

    public void setTickLabelMargin(float margin) { this.tickLabelMargin = margin; }

    public void setAxisMax(double max) { this.axisMax = max; }

    public double getAxisMax() { return axisMax; }

    public void setAxisMin(double min) { this.axisMin = min; }

    public void setAxisSteps(double steps) { this.axisSteps = steps; }

    public Paint getTickLabelPaint() { return tickLabelPaint; }

    public void setLabelFormatter(IFormatterTextCallBack formatter) { this.labelFormatter = formatter; }
}
