/*
 * Groups one HuHelperChartM, one HuHelperChartI and one HuHelperChartB, each created up front so
 * none starts null.
 */
package com.example.user.poverty2_1.hu.helper.huhelperlistmodel;

public class HuHelperChart {
    public HuHelperChartM m;
    public HuHelperChartI i;
    public HuHelperChartB b;

    public HuHelperChart(){
        m = new HuHelperChartM();
        i = new HuHelperChartI();
        b = new HuHelperChartB();
    }
}
