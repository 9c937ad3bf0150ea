/*
 * Holds an int code, three private strings reached through getters and setters, and a list of
 * HuDetailInfo rows; code and data are public and also have accessors.
 */
package com.example.user.poverty2_1.model;

import java.util.List;

public class ListCunData {
    public int code;
    /**
     * renCount and huCount are strings, so they need parsing before any arithmetic.
     */
    private String renCount;
    private String huCount;
    private String msg;
    public List<HuDetailInfo> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<HuDetailInfo> getData() {
        return data;
    }

    public void setData(List<HuDetailInfo> data) {
        this.data = data;
    }

    public String getHuCount() {
        return huCount;
    }

    public void setHuCount(String huCount) {
        this.huCount = huCount;
    }

    public String getRenCount() {
        return renCount;
    }

    public void setRenCount(String renCount) {
        this.renCount = renCount;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
