/*
 * Record of thirteen fields where every string starts empty and the image list starts as an empty
 * ArrayList, so a new instance has no null field.
 */
package com.example.user.poverty2_1.modelm;

import java.util.ArrayList;
import java.util.List;

public class Dynamic {

	public String feed_id = "";
	public String uid = "";
	public String departname = "";
	public String uname = "";
	public String time = "";
	public String content = "";
	public String is_repost = "";
	public String app_row_table = "";
	public String app = "";
	public String collection_id = "";
	public List<String> image = new ArrayList<String>();
	public String video = "";
	public String video_image = "";
}
