// Stand-in for MPAndroidChart's PieData: one data set plus the value settings ChartActivity makes.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.PercentFormatter;

import java.util.Collections;
import java.util.List;

public class PieData extends ChartData<PieDataSet> {
    private PercentFormatter valueFormatter;
    private float valueTextSize;

    public PieData(List<String> xVals, PieDataSet dataSet) {
        super(xVals, Collections.singletonList(dataSet));
    }

    /**
     * Only kept here; MPAndroidChart passes the formatter to each data set.
     */
    public void setValueFormatter(PercentFormatter valueFormatter) { this.valueFormatter = valueFormatter; }

    public void setValueTextSize(float valueTextSize) { this.valueTextSize = valueTextSize; }
}
