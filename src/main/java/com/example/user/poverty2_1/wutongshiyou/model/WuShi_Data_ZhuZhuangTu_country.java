/*
 * One chart entry with a name, a code and a double ratio.
 */
package com.example.user.poverty2_1.wutongshiyou.model;

/**
 * 无他时有首页的柱状图返回的实体类
 */
public class WuShi_Data_ZhuZhuangTu_country {
    public String name;
    public String code;
    public double dabiaobili;
}
