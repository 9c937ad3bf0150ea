/*
 * Bundles one RenInfoChartM, one RenInfoChartI and one RenInfoChartB, each created by the
 * constructor so no field starts null.
 */
package com.example.user.poverty2_1.ren.info;

public class RenInfoChart {
    public RenInfoChartM m;
    public RenInfoChartI i;
    public RenInfoChartB b;

    public RenInfoChart() {
        m = new RenInfoChartM();
        i = new RenInfoChartI();
        b = new RenInfoChartB();
    }
}
