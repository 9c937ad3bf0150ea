package com.example.user.poverty2_1.ren.culture;

public class RenCultureChartB {
    public String bx,
            bw,
            bs,
            bc,
            bg,
            bj;

    /**
     * All six strings start empty rather than null until assigned.
     */
    public RenCultureChartB() {
        bx = "";
        bw = "";
        bs = "";
        bc = "";
        bg = "";
        bj = "";
    }
}
