/*
 * Eleven string fields, all starting empty; each name is the matching HuReasonChartI field
 * prefixed with b, as with h and bh.
 */
package com.example.user.poverty2_1.hu.reason.hureasonlistmodel;

public class HuReasonChartB {
    public String bh = "";
    public String bc = "";
    public String bx = "";
    public String by = "";
    public String bt = "";
    public String bs = "";
    public String bj = "";
    public String bl = "";
    public String bji = "";
    public String bjt = "";
    public String bzs = "";
}
