/*
 * Top-level holder whose code and chart start empty and whose info starts as a fresh RenInfoInfo.
 */
package com.example.user.poverty2_1.ren.info;

public class RenInfoJson {
    public String code, chart;
    public RenInfoInfo info;

    public RenInfoJson() {
        code = "";
        chart = "";
        info = new RenInfoInfo();
    }
}
