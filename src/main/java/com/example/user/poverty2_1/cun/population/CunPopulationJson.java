/*
 * Top-level record with code and chart strings plus an eagerly created info object.
 */
package com.example.user.poverty2_1.cun.population;

public class CunPopulationJson  {
	public String code = "";
	public String chart = "";
	public CunPopulationInfo info = new CunPopulationInfo();
}
