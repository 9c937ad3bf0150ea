/*
 * Six strings that start empty, combining the d and z fields of HuPropertyChartListM with the f,
 * l, p and w fields of HuPropertyChartListI.
 */
package com.example.user.poverty2_1.hu.property.hupropertylistmodel;

public class HuPropertyMapI {
    public String d = "";
    public String z = "";
    public String f = "";
    public String l = "";
    public String p = "";
    public String w = "";
}
