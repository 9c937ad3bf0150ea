/*
 * Ten string fields, d, q, z, w, p, s, f, c, l and g, all starting empty, with no lat or lon.
 */
package com.example.user.poverty2_1.cun.population;

public class CunPopulationMapI  {
	public String d = "";
	public String q = "";
	public String z = "";
	public String w = "";
	public String p = "";
	public String s = "";
	public String f = "";
	public String c = "";
	public String l = "";
	public String g = "";
}
