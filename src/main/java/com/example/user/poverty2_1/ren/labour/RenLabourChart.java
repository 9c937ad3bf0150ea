/*
 * Bundles one RenLabourChartM, one RenLabourChartI and one RenLabourChartB, each created by the
 * constructor so no field starts null.
 */
package com.example.user.poverty2_1.ren.labour;

public class RenLabourChart {
    public RenLabourChartM m;
    public RenLabourChartI i;
    public RenLabourChartB b;

    public RenLabourChart() {
        m = new RenLabourChartM();
        i = new RenLabourChartI();
        b = new RenLabourChartB();
    }
}
