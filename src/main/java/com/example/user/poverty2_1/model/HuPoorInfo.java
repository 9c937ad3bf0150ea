/*
 * Six string-to-string HashMaps under Chinese field names; a HashMap does not keep key order,
 * unlike the LinkedHashMaps used elsewhere.
 */
package com.example.user.poverty2_1.model;

import java.util.HashMap;

public class HuPoorInfo {

    public HashMap<String ,String> 基本情况;
    public HashMap<String ,String> 生产条件;
    public HashMap<String ,String> 易地扶贫搬迁信息;
    public HashMap<String ,String> 生活条件;
    public HashMap<String ,String> 卫计信息;
    public HashMap<String ,String> 收入信息;

}
