/*
 * A top-level holder with code and chart strings plus a newly built HuIncomeInfo.
 */
package com.example.user.poverty2_1.hu.huincome.huincomelistmodel;

public class HuIncomeJson {
    public String code;
    public String chart;
    public HuIncomeInfo info;

    public HuIncomeJson() {
        code = "";
        chart = "";
        info = new HuIncomeInfo();
    }
}
