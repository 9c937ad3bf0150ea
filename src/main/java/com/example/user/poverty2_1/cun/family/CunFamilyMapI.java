/*
 * Six string fields, d, q, z, p, w and h, all starting empty.
 */
package com.example.user.poverty2_1.cun.family;

public class CunFamilyMapI  {
	public String d = "";
	public String q = "";
	public String z = "";
	public String p = "";
	public String w = "";
	public String h = "";
}
