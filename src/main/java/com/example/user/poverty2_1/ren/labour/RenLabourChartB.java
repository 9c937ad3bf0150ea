/*
 * Holds four public String fields, bp, bj, bs and bw, each starting as an empty string.
 */
package com.example.user.poverty2_1.ren.labour;

public class RenLabourChartB {
    public String bp,
            bj,
            bs,
            bw;

    public RenLabourChartB() {
        bp = "";
        bj = "";
        bs = "";
        bw = "";
    }
}
