/*
 * Flat record of eleven string fields, each starting empty; lat and lon are kept as text here.
 */
package com.example.user.poverty2_1.cun.family;

public class CunFamilyConfig  {
	public String d = "";
	public String q = "";
	public String lat = "";
	public String lon = "";
	public String z = "";
	public String p = "";
	public String bp = "";
	public String w = "";
	public String bw = "";
	public String h = "";
	public String bh = "";
}
