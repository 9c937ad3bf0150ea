/*
 * A chart response holding a name, a status code and a list of entries, each with its own ratio.
 */
package com.example.user.poverty2_1.wutongshiyou.model;

import java.util.List;

/**
 * 无他时有首页的柱状图返回的实体类
 */
public class WuShi_Data_ZhuZhuangTu {
    public List<WuShi_Data_ZhuZhuangTu_country> info;
    public String name;
    public int code;
}
