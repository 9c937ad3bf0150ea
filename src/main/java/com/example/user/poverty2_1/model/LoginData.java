/*
 * Eleven string fields, each marked @Expose, so a Gson instance that excludes unannotated fields
 * still reads and writes all of them; none is initialised, so missing values stay null.
 */
package com.example.user.poverty2_1.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class LoginData implements Serializable {
    @Expose
    public String accid;
    @Expose
    public String code;
    @Expose
    public String pid;
    @Expose
    public String mid;
    @Expose
    public String name;
    @Expose
    public String group;
    @Expose
    public String msg;
    @Expose
    public String pcode;
    @Expose
    public String pname;
    @Expose
    public String mark;
    @Expose
    public String token;
}
