/*
 * Pairs two string fields, d and z, both set to empty strings at construction.
 */
package com.example.user.poverty2_1.hu.property.hupropertylistmodel;

public class HuPropertyChartListM {
    public String d = "";
    public String z = "";
}
