/*
 * Plain record of one collected item; the popup menu sends collection_id and label when deleting
 * it and shares its content.
 */
package com.example.user.poverty2_1.wodeshoucang.model;

import java.util.List;

public class shoucang_data_info {
    public String collection_id;
    public String from;
    public String title;
    public String content;
    public int label;
    public String video_image;
    public String video;
    public List<String> image;
    public String pdf_url;
    public String post_time;
    public String favorite_time;
    public String post_id;
    public String weiba_id;
    public String post_uid;
}
