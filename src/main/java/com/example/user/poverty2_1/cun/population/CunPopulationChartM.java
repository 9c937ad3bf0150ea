/*
 * Holds two string fields, d and z, each starting as empty strings.
 */
package com.example.user.poverty2_1.cun.population;

public class CunPopulationChartM  {

	public String d = "";
	public String z = "";
}
