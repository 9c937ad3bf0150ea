/*
 * A response holding a status code and the flat list of posts that the adapter reads by position.
 */
package com.example.user.poverty2_1.wutongshiyou.model;

import java.util.List;

/**
 * 动态的实体类
 */

public class WuShi_Data_DongTai {
    public int code;
    public List<WuShi_Data_DongTai_info> info;
}
