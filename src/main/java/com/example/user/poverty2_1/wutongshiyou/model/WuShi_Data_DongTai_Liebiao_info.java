package com.example.user.poverty2_1.wutongshiyou.model;

/**
 * 动态列表的实体类
 */

public class WuShi_Data_DongTai_Liebiao_info {
}
