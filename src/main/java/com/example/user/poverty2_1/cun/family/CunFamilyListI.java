/*
 * Holds three string fields, p, w and h, each starting empty.
 */
package com.example.user.poverty2_1.cun.family;

public class CunFamilyListI  {
	public String p = "";
	public String w = "";
	public String h = "";
}
