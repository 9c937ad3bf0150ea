/*
 * Holds four string fields, f, l, p and w, each starting empty rather than null.
 */
package com.example.user.poverty2_1.hu.property.hupropertylistmodel;

public class HuPropertyChartListI {
    public String f = "";
    public String l = "";
    public String p = "";
    public String w = "";
}
