/*
 * Groups fourteen income and expenditure values as public strings. Each starts empty, so a field
 * that is never assigned reads as an empty string rather than null.
 */
package com.example.user.poverty2_1.hu.population.hupopulationdetailmodel;

public class IncomeInfo {
    public String 工资性收入 = "";
    public String 财产性收入 = "";
    public String 计划生育金 = "";
    public String 五保金 = "";
    public String 生态补偿金 = "";
    public String 年收入 = "";
    public String 纯收入 = "";
    public String 生产经营性收入 = "";
    public String 转移性收入 = "";
    public String 低保金 = "";
    public String 养老保险金 = "";
    public String 其他转移性收入 = "";
    public String 生产性支出 = "";
    public String 人均纯收入 = "";
}
