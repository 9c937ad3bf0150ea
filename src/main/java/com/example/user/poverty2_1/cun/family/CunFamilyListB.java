/*
 * Holds three string fields, bp, bw and bh, each starting empty.
 */
package com.example.user.poverty2_1.cun.family;

public class CunFamilyListB  {
	public String bp = "";
	public String bw = "";
	public String bh = "";
}
