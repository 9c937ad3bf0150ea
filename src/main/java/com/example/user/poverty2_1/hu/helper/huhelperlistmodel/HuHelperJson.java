/*
 * A top-level holder with code and chart strings plus a freshly built HuHelperInfo.
 */
package com.example.user.poverty2_1.hu.helper.huhelperlistmodel;

public class HuHelperJson {
    public String code;
    public String chart;
    public HuHelperInfo info;

    public HuHelperJson() {
        code = "";
        chart = "";
        info = new HuHelperInfo();
    }
}
