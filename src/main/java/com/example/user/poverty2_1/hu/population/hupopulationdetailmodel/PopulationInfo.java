/*
 * Holds six basic household strings, such as head of household, address and phone, all empty by
 * default.
 */
package com.example.user.poverty2_1.hu.population.hupopulationdetailmodel;

public class PopulationInfo {
    public String 户主 = "";
    public String 性别 = "";
    public String 家庭住址 = "";
    public String 联系电话 = "";
    public String 贫困户属性 = "";
    public String 主要致贫原因 = "";
}
