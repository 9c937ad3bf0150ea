/*
 * A response holding a numeric code, an integer info value and a msg string.
 */
package com.example.user.poverty2_1.wutongshiyou.model;

/**
 * 收藏至个人项目返回的数据的解析
 */
public class WuShi_Data_ShouCang_Result {
    public int code;
    public int info;
    public String msg;
}
