// Stand-in for MPAndroidChart's ColorTemplate: the colour arrays and the blue ChartActivity uses (plain colours of our own).
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Each array holds five colours, but these values are not MPAndroidChart's palettes, so charts are
 * coloured differently from the library.
 */
public class ColorTemplate {
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(190, 230, 150), Color.rgb(250, 240, 150), Color.rgb(250, 200, 140),
            Color.rgb(150, 210, 240), Color.rgb(250, 150, 160)};
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(220, 60, 110), Color.rgb(250, 150, 20), Color.rgb(240, 200, 40),
            Color.rgb(100, 180, 120), Color.rgb(50, 140, 200)};
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(200, 50, 50), Color.rgb(240, 170, 30), Color.rgb(90, 160, 60),
            Color.rgb(40, 110, 180), Color.rgb(130, 70, 160)};
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(200, 230, 240), Color.rgb(140, 200, 210), Color.rgb(110, 170, 190),
            Color.rgb(60, 130, 150), Color.rgb(40, 90, 110)};
    public static final int[] PASTEL_COLORS = {
            Color.rgb(70, 50, 110), Color.rgb(110, 90, 140), Color.rgb(150, 130, 170),
            Color.rgb(180, 160, 190), Color.rgb(210, 190, 210)};

    /**
     * MPAndroidChart returns rgb(51, 181, 229); this stub returns a slightly different blue.
     */
    public static int getHoloBlue() {
        return Color.rgb(50, 180, 230);
    }
}
