package com.example.user.poverty2_1.wutongshiyou.model;

/**
 * 行政区划列表的实体类. Only the element type of two list fields the screens never fill, so it has
 * no members.
 */
public class WuShi_Data_liebiao {
}
