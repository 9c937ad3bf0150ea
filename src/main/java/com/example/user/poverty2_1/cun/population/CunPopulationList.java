/*
 * Groups the three sub-records m, i and b, each instantiated up front, so none starts null.
 */
package com.example.user.poverty2_1.cun.population;

public class CunPopulationList  {
	public CunPopulationListM m = new CunPopulationListM();
	public CunPopulationListI i = new CunPopulationListI();
	public CunPopulationListB b = new CunPopulationListB();
}
