/*
 * A response holding a numeric code and an info message string.
 */
package com.example.user.poverty2_1.wutongshiyou.model;

/**
 * 删除收藏之后返回的实体类
 */
public class WuShi_Data_ShanChu {

    public int code;
    public String info;

}
