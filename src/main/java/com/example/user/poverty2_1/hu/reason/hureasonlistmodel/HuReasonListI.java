/*
 * Twenty-three strings that start empty: q, then each HuReasonChartI field followed by its
 * b-prefixed twin, in the same order as HuReasonConfig.
 */
package com.example.user.poverty2_1.hu.reason.hureasonlistmodel;

public class HuReasonListI {
    /**
     * q also appears in HuReasonConfig and HuReasonMapI, but not in any of the chart parts.
     */
    public String q = "";
    public String h = "";
    public String bh = "";
    public String c = "";
    public String bc = "";
    public String x = "";
    public String bx = "";
    public String y = "";
    public String by = "";
    public String t = "";
    public String bt = "";
    public String s = "";
    public String bs = "";
    public String j = "";
    public String bj = "";
    public String l = "";
    public String bl = "";
    public String ji = "";
    public String bji = "";
    public String jt = "";
    public String bjt = "";
    public String zs = "";
    public String bzs = "";
}
