package com.example.user.poverty2_1.wutongshiyou.model;

import java.util.List;

/**
 * 五通十有汇总的实体类: one entry per indicator, and the number of villages counted.
 */
public class WuShi_DataZong {
    public int code;
    /**
     * Shown as "(总村数" + count + ")"; the village screen sets it empty.
     */
    public String count;
    public List<WuShi_DataZong_cache> country;

    public void setCode(int code) {
        this.code = code;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Keeps the given list itself.
     */
    public void setCountry(List<WuShi_DataZong_cache> country) {
        this.country = country;
    }
}
