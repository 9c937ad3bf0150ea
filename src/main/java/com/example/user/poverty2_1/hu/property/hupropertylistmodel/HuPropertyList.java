package com.example.user.poverty2_1.hu.property.hupropertylistmodel;

/**
 * Same three parts as HuPropertyChart, each created non-null on construction.
 */
public class HuPropertyList {
    public HuPropertyChartListM m = new HuPropertyChartListM();
    public HuPropertyChartListI i = new HuPropertyChartListI();
    public HuPropertyChartListB b = new HuPropertyChartListB();
}
