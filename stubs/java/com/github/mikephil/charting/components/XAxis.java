// Stand-in for MPAndroidChart's XAxis: keeps the settings ChartActivity makes; draws nothing.
package com.github.mikephil.charting.components;

public class XAxis {
    /**
     * Holds only BOTTOM; MPAndroidChart's XAxisPosition also has TOP and others.
     */
    public enum XAxisPosition { BOTTOM }

    private XAxisPosition position;
    private int spaceBetweenLabels;
    private boolean drawGridLines = true;

    public void setPosition(XAxisPosition position) { this.position = position; }

    public void setSpaceBetweenLabels(int spaceBetweenLabels) { this.spaceBetweenLabels = spaceBetweenLabels; }

    public void setDrawGridLines(boolean drawGridLines) { this.drawGridLines = drawGridLines; }
}
