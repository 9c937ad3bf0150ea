/*
 * Holds four public String fields, bn, bs, bh and by, each starting as an empty string.
 */
package com.example.user.poverty2_1.ren.info;

public class RenInfoChartB {
    public String bn,
            bs,
            bh,
            by;

    public RenInfoChartB() {
        bn = "";
        bs = "";
        bh = "";
        by = "";
    }
}
