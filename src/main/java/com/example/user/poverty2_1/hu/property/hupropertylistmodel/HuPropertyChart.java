/*
 * Groups one HuPropertyChartListM, one HuPropertyChartListI and one HuPropertyChartListB, each
 * created when the object is built, so none starts null.
 */
package com.example.user.poverty2_1.hu.property.hupropertylistmodel;

public class HuPropertyChart {
    public HuPropertyChartListM m = new HuPropertyChartListM();
    public HuPropertyChartListI i = new HuPropertyChartListI();
    public HuPropertyChartListB b = new HuPropertyChartListB();
}
