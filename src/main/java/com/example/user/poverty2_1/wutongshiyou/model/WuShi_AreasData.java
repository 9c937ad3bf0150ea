/*
 * An area record mapped to a table by xUtils annotations, with code as the id, and marked for Gson
 * through @Expose.
 */
package com.example.user.poverty2_1.wutongshiyou.model;

import com.google.gson.annotations.Expose;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 无他时有的地区类型
 */

@Table
public class WuShi_AreasData implements Serializable {
    @Expose
    @Id
    @Column
    public String code;

    @Expose
    @Column
    public String name;

    @Expose
    @Column
    public String parent;

    @Expose
    @Column
    public String lat;

    @Expose
    @Column
    public String lon;

    @Expose
    @Column
    public String PY;

    @Expose
    @Column
    public String ispunkun;

    public String sortLetters;
}
