/*
 * Groups the three sub-records m, i and b, each created eagerly so none of them starts null.
 */
package com.example.user.poverty2_1.cun.population;

public class CunPopulationChart  {
	public CunPopulationChartM m = new CunPopulationChartM();
	public CunPopulationChartI i = new CunPopulationChartI();
	public CunPopulationChartB b = new CunPopulationChartB();
}
