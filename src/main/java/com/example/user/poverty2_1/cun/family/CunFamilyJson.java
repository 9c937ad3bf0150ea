/*
 * Top-level record with code and chart strings plus an eagerly created info object.
 */
package com.example.user.poverty2_1.cun.family;

public class CunFamilyJson  {
	public String code = "";
	public String chart = "";
	public CunFamilyInfo info = new CunFamilyInfo();
}
