/*
 * Holds lat and lon as doubles, both 0 until assigned.
 */
package com.example.user.poverty2_1.hu.reason.hureasonlistmodel;

public class HuReasonMapM {
    public double lat = 0;
    public double lon = 0;
}
