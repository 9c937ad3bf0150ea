/*
 * Holds three parts, m, i and b, each created in the constructor, so none of them starts out null.
 */
package com.example.user.poverty2_1.ren.culture;

public class RenCultureChart {
    public RenCultureChartM m;
    public RenCultureChartI i;
    public RenCultureChartB b;

    public RenCultureChart() {
        m = new RenCultureChartM();
        i = new RenCultureChartI();
        b = new RenCultureChartB();
    }
}
