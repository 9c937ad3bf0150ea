// Stand-in for MPAndroidChart's YAxis: keeps the one setting ChartActivity makes; draws nothing.
package com.github.mikephil.charting.components;

public class YAxis {
    private boolean drawGridLines = true;

    public void setDrawGridLines(boolean drawGridLines) { this.drawGridLines = drawGridLines; }
}
