/*
 * Holds seven string fields, bw, bp, bs, bf, bc, bl and bg, each starting empty.
 */
package com.example.user.poverty2_1.cun.population;

public class CunPopulationChartB  {
	public String bw = "";
	public String bp = "";
	public String bs = "";
	public String bf = "";
	public String bc = "";
	public String bl = "";
	public String bg = "";
}
