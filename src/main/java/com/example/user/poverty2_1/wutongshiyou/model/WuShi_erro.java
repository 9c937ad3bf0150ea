package com.example.user.poverty2_1.wutongshiyou.model;

/**
 * An error response holding an info message and a numeric code.
 */
public class WuShi_erro {
    //无他时有收藏动态至个人项目后返回存在的异常情况
    public String info;
    public int code;
}
