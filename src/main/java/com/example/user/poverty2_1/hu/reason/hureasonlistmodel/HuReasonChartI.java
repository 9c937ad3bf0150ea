/*
 * Eleven string fields that start empty; HuReasonChartB mirrors each one under a b-prefixed name,
 * and HuReasonConfig carries both sets.
 */
package com.example.user.poverty2_1.hu.reason.hureasonlistmodel;

public class HuReasonChartI {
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
