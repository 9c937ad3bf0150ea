// Stand-in for MPAndroidChart's BarEntry: an Entry drawn as a bar.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
