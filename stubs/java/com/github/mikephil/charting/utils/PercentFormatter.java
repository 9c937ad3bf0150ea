// Stand-in for MPAndroidChart's PercentFormatter: a marker object the app hands to PieData.setValueFormatter.
package com.github.mikephil.charting.utils;

public class PercentFormatter {
}
