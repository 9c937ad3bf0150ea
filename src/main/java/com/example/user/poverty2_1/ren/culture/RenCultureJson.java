/*
 * Holds the string fields code and chart and an info tree, all created non-null by the
 * constructor.
 */
package com.example.user.poverty2_1.ren.culture;

public class RenCultureJson {
    public String code, chart;
    public RenCultureInfo info;

    public RenCultureJson() {
        code = "";
        chart = "";
        info = new RenCultureInfo();
    }
}
