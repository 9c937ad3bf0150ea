// Stand-in for XCL-Charts' BarData: one series (key, values, colour).
package org.xclcharts.chart;

import java.util.List;

public class BarData {
    final String key;
    final int color;
    private final List<Double> dataSet;

    public BarData(String key, List<Double> dataSet, int color) {
        this.key = key;
        this.dataSet = dataSet;
        this.color = color;
    }

    public List<Double> getDataSet() { return dataSet; }
}
