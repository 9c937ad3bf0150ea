/*
 * Holds seven string fields, w, p, s, f, c, l and g, each starting empty.
 */
package com.example.user.poverty2_1.cun.population;

public class CunPopulationChartI  {
	public String w = "";
	public String p = "";
	public String s = "";
	public String f = "";
	public String c = "";
	public String l = "";
	public String g = "";
}
