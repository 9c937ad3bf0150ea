/*
 * Top-level holder whose code and chart start empty and whose info starts as a fresh
 * RenLabourInfo.
 */
package com.example.user.poverty2_1.ren.labour;

public class RenLabourJson {
    public String code, chart;
    public RenLabourInfo info;

    public RenLabourJson() {
        code = "";
        chart = "";
        info = new RenLabourInfo();
    }
}
