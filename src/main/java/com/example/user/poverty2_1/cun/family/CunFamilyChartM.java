/*
 * Holds two string fields, d and z, each starting as empty strings.
 */
package com.example.user.poverty2_1.cun.family;

public class CunFamilyChartM  {
	public String d = "";
	public String z = "";
}
