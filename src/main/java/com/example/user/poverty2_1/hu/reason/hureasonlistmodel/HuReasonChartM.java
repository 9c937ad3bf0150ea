/*
 * Holds two string fields, d and z, both starting empty.
 */
package com.example.user.poverty2_1.hu.reason.hureasonlistmodel;

public class HuReasonChartM {
    public String d = "";
    public String z = "";
}
