package com.example.user.poverty2_1.cun.population;

/**
 * Carries every field name used by the chart, list and map parts, plus q, lat and lon as Strings.
 */
public class CunPopulationConfig  {
	public String d = "";
	public String q = "";
	public String lat = "";
	public String lon = "";
	public String z = "";
	public String w = "";
	public String p = "";
	public String s = "";
	public String f = "";
	public String c = "";
	public String l = "";
	public String g = "";
	public String bw = "";
	public String bp = "";
	public String bs = "";
	public String bf = "";
	public String bc = "";
	public String bl = "";
	public String bg = "";
}
