package com.example.user.poverty2_1.model;

/**
 * count holds the income as a string; parse it before doing arithmetic.
 */
public class FamilyIncomeRecordModel {

    public String name;     // 姓名
    public String account;  // 账号
    public String time;     // 时间
    public String count;    // 收入
}
