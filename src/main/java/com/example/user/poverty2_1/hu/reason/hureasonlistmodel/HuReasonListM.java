/*
 * Holds d and z as strings, both starting empty, like HuReasonChartM.
 */
package com.example.user.poverty2_1.hu.reason.hureasonlistmodel;

public class HuReasonListM {
    public String d = "";
    public String z = "";
}
