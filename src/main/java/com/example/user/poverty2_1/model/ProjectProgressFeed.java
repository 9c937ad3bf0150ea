/*
 * All four fields, including the img list, start null until assigned.
 */
package com.example.user.poverty2_1.model;

import java.util.List;

public class ProjectProgressFeed {
    public String code;//编号
    public String content;//进度内容
    public String post_time;//发布时间
    public List<String> img;//图片
}
