/*
 * Flat set of twenty-seven string fields, all starting empty: d, q, lat, lon and z, then each
 * HuReasonChartI field followed by its b-prefixed HuReasonChartB counterpart.
 */
package com.example.user.poverty2_1.hu.reason.hureasonlistmodel;

public class HuReasonConfig {
    public String d = "";
    public String q = "";
    /**
     * lat and lon are strings here, while HuReasonMapM keeps them as doubles.
     */
    public String lat = "";
    public String lon = "";
    public String z = "";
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
