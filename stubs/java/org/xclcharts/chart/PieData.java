// Stand-in for XCL-Charts' PieData: one slice (key, label, percentage, colour) and its selected flag.
package org.xclcharts.chart;

public class PieData {
    final String key;
    final String label;
    final double percentage;
    final int color;
    private boolean selected;

    public PieData(String key, String label, double percentage, int color) {
        this.key = key;
        this.label = label;
        this.percentage = percentage;
        this.color = color;
    }

    public boolean getSelected() { return selected; }

    public void setSelected(boolean selected) { this.selected = selected; }
}
