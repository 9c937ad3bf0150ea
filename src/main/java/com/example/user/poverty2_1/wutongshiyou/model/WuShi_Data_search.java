/*
 * A wrapper holding the list of map search hits under the value key.
 */
package com.example.user.poverty2_1.wutongshiyou.model;

import java.util.List;

/**
 * 无他时有的搜索部分的地图搜索的实体类
 */
public class WuShi_Data_search {
    public List<WuShi_Data_Search_Value> value;
}
