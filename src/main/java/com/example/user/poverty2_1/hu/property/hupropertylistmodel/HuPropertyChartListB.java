/*
 * Holds four string fields, bf, bl, bp and bw, each starting empty.
 */
package com.example.user.poverty2_1.hu.property.hupropertylistmodel;

public class HuPropertyChartListB {
    public String bf = "";
    public String bl = "";
    public String bp = "";
    public String bw = "";
}
