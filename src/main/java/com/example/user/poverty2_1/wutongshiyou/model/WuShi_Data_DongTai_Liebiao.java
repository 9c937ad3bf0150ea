/*
 * The same response shape, but info groups the posts into a list of lists.
 */
package com.example.user.poverty2_1.wutongshiyou.model;

import java.util.List;

/**
 * 动态的实体类
 */

public class WuShi_Data_DongTai_Liebiao {
    public int code;
    public List<List<WuShi_Data_DongTai_info>> info;
}
