// Stand-in for MPAndroidChart's data-set base: a labelled list of entries with their colours and value settings.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class DataSet<T extends Entry> {
    private final List<T> yVals;
    private final String label;
    private final List<Integer> colors = new ArrayList<Integer>();
    private boolean drawValues = true;
    private int valueTextColor;

    public DataSet(List<T> yVals, String label) {
        this.yVals = yVals == null ? new ArrayList<T>() : yVals;
        this.label = label;
    }

    public List<T> getYVals() { return yVals; }

    public String getLabel() { return label; }

    /** The entry at this x index, or null. */
    public T getEntryForXIndex(int xIndex) {
        for (T e : yVals)
            if (e.getXIndex() == xIndex) return e;
        return null;
    }

    public void setColors(int[] colors) {
        this.colors.clear();
        for (int c : colors) this.colors.add(c);
    }

    public void setColors(List<Integer> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
    }

    /** The colour for entry i (colours repeat); grey when none is set. */
    public int getColor(int i) {
        return colors.isEmpty() ? 0xFF888888 : colors.get(i % colors.size());
    }

    public void setDrawValues(boolean drawValues) { this.drawValues = drawValues; }

    public void setValueTextColor(int valueTextColor) { this.valueTextColor = valueTextColor; }
}
