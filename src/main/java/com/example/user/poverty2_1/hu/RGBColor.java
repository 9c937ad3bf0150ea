package com.example.user.poverty2_1.hu;

/**
 * One slice colour of PieChartView, as its three 0-255 components.
 */
public class RGBColor {
    public int red;
    public int green;
    public int blue;

    public RGBColor(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
