package com.example.user.poverty2_1.wutongshiyou.model;

/**
 * 五通十有汇总的一项: the indicator's name and its value as shown.
 */
public class WuShi_DataZong_cache {
    public String name;
    /**
     * On the village screen "1" means the indicator is met.
     */
    public String value;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
