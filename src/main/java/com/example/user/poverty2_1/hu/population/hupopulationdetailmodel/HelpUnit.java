/*
 * Holds five string fields for one help unit entry in HuDetail, each starting empty.
 */
package com.example.user.poverty2_1.hu.population.hupopulationdetailmodel;

public class HelpUnit {
    public String 单位名称 = "";
    public String 单位类型 = "";
    public String 联系人 = "";
    public String 联系电话 = "";
    public String 联系地址 = "";
}
