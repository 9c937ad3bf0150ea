/*
 * Plain article record of string fields; only collection_id starts empty rather than null.
 */
package com.example.user.poverty2_1.modelm;

public class Article {

	public String title;
	public String content;
	public String post_time;
	public String post_id;
	public String weiba_id;
	public String post_uid;
	public String collection_id = "";
	public String pdf_url;
}
