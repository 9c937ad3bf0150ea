/*
 * Holds nine production-condition values, mostly land areas, as strings that start empty, so no
 * numeric parsing happens here.
 */
package com.example.user.poverty2_1.hu.population.hupopulationdetailmodel;

public class ProductCondition {
    public String 加入农民合作社 = "";
    public String 耕地面积 = "";
    public String 有效灌浇面积 = "";
    public String 林地面积 = "";
    public String 退耕还林面积 = "";
    public String 林果面积 = "";
    public String 牧草地面积 = "";
    public String 水面面积 = "";
    public String 通生产用电 = "";
}
