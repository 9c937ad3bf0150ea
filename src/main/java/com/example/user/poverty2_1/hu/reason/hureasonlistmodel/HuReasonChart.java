/*
 * Groups one HuReasonChartM, HuReasonChartI and HuReasonChartB, each created when the object is
 * built, so none starts null.
 */
package com.example.user.poverty2_1.hu.reason.hureasonlistmodel;

public class HuReasonChart {
    public HuReasonChartM m = new HuReasonChartM();
    public HuReasonChartI i = new HuReasonChartI();
    public HuReasonChartB b = new HuReasonChartB();
}
