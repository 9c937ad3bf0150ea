/*
 * Bundles one HuIncomeChartM, one HuIncomeChartI and one HuIncomeChartB, all created in the
 * constructor so none is null.
 */
package com.example.user.poverty2_1.hu.huincome.huincomelistmodel;

public class HuIncomeChart {
    public HuIncomeChartM m;
    public HuIncomeChartI i;
    public HuIncomeChartB b;

    public HuIncomeChart(){
        m = new HuIncomeChartM();
        i = new HuIncomeChartI();
        b = new HuIncomeChartB();
    }
}
