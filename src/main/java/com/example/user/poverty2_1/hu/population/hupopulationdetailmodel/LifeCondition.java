/*
 * Holds nine living-condition values as strings, including numeric ones such as area and distance,
 * all empty until assigned.
 */
package com.example.user.poverty2_1.hu.population.hupopulationdetailmodel;

public class LifeCondition {
    public String 饮水困难 = "";
    public String 饮水安全 = "";
    public String 通生活用电 = "";
    public String 与村主干路距离 = "";
    public String 入户路类型 = "";
    public String 住房面积 = "";
    public String 危房户 = "";
    public String 危房级别 = "";
    public String 主要燃料类型 = "";
}
