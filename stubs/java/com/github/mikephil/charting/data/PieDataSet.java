// Stand-in for MPAndroidChart's PieDataSet: keeps the slice settings ChartActivity makes.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<Entry> {
    private float sliceSpace, selectionShift;

    public PieDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setSliceSpace(float sliceSpace) { this.sliceSpace = sliceSpace; }

    public void setSelectionShift(float selectionShift) { this.selectionShift = selectionShift; }
}
