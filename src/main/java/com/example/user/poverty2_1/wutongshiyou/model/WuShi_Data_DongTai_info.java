/*
 * One post: its text, a datetime string in epoch seconds, poster and project fields, and image
 * URLs. Every field defaults to empty, never null.
 */
package com.example.user.poverty2_1.wutongshiyou.model;

import java.util.ArrayList;
import java.util.List;

public class WuShi_Data_DongTai_info {

    public String id = "";
    public String content = "";
    public String datetime = "";
    public String postperson = "";
    public String projectid = "";
    public String projectname = "";
    public String standard = "";
    public String collection_id = "";       //收藏的id
    public List<String> image = new ArrayList<>();                 // 图片
}
