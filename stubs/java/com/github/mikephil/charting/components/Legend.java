// Stand-in for MPAndroidChart's Legend: keeps the settings ChartActivity makes; draws nothing.
package com.github.mikephil.charting.components;

public class Legend {
    /**
     * Holds one constant; MPAndroidChart's LegendPosition has many.
     */
    public enum LegendPosition { RIGHT_OF_CHART_CENTER }

    private LegendPosition position;
    private float xOffset, yOffset, textSize;
    private boolean enabled = true;

    public void setPosition(LegendPosition position) { this.position = position; }

    public void setXOffset(float xOffset) { this.xOffset = xOffset; }

    public void setYOffset(float yOffset) { this.yOffset = yOffset; }

    public void setTextSize(float textSize) { this.textSize = textSize; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
