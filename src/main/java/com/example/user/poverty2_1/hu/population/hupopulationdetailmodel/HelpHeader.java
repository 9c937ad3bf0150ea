/*
 * Holds five string fields for one entry of a HuDetail list, each starting empty.
 */
package com.example.user.poverty2_1.hu.population.hupopulationdetailmodel;

public class HelpHeader {
    public String 姓名 = "";
    public String 单位名称 = "";
    public String 单位隶属关系 = "";
    public String 联系电话 = "";
    public String 单位地址 = "";
}
