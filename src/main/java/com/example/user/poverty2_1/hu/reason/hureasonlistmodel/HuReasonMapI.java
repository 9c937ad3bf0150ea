/*
 * Fourteen strings that start empty: d, q and z, then the eleven HuReasonChartI fields in the same
 * order, with none of the b-prefixed counterparts.
 */
package com.example.user.poverty2_1.hu.reason.hureasonlistmodel;

public class HuReasonMapI {
    public String d = "";
    public String q = "";
    public String z = "";
    public String h = "";
    public String c = "";
    public String x = "";
    public String y = "";
    public String t = "";
    public String s = "";
    public String j = "";
    public String l = "";
    public String ji = "";
    public String jt = "";
    public String zs = "";
}
