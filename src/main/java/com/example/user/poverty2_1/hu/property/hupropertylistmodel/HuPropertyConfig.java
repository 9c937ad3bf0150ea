/*
 * Flat set of thirteen string fields, all starting empty; lat and lon are strings here, unlike the
 * double coordinates in HuPropertyMapM.
 */
package com.example.user.poverty2_1.hu.property.hupropertylistmodel;

public class HuPropertyConfig {
    public String d = "";
    public String q = "";
    public String lat = "";
    public String lon = "";
    public String z = "";
    public String f = "";
    public String bf = "";
    public String l = "";
    public String bl = "";
    public String p = "";
    public String bp = "";
    public String w = "";
    public String bw = "";
}
