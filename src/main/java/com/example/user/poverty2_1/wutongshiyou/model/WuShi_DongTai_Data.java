/*
 * The payload for publishing a post. Every field carries @Expose, so Gson includes it even when
 * the annotation is required; uid defaults to empty and the rest to null.
 */
package com.example.user.poverty2_1.wutongshiyou.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 无他时有的动态模块发动态的实体类
 */
public class WuShi_DongTai_Data {
    @Expose
    public String feed_id;
    @Expose
    public String uid="";
    @Expose
    public String content;
    @Expose
    public List<String> image;
    @Expose
    public String time;
    @Expose
    public String video;
    @Expose
    public String videoImage;


}
