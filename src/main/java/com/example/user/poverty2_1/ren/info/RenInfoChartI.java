/*
 * Holds four public String fields, n, s, h and y, all starting empty.
 */
package com.example.user.poverty2_1.ren.info;

public class RenInfoChartI {
    public String n, s, h, y;

    public RenInfoChartI() {
        n = "";
        s = "";
        h = "";
        y = "";
    }
}
