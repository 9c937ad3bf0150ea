/*
 * Four Gson @Expose string fields: pwd, oldpwd, data and info.
 */
package com.example.user.poverty2_1.model;

import com.google.gson.annotations.Expose;

public class ChangePwdRes {

    @Expose
    public String pwd;

    @Expose
    public String oldpwd;

    @Expose
    public String data;

    @Expose
    public String info;


}
