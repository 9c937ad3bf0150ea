/*
 * Describes one family member with five string fields, all starting as empty strings.
 */
package com.example.user.poverty2_1.hu.population.hupopulationdetailmodel;

public class FamilyMember {
    public String 姓名 = "";
    public String 性别 = "";
    public String 证件号码 = "";
    public String 与户主关系 = "";
    public String 健康状态 = "";
}
