/*
 * Pairs a record m of double fields with a string record i, both created eagerly.
 */
package com.example.user.poverty2_1.cun.population;

public class CunPopulationMap  {
	public CunPopulationMapM m = new CunPopulationMapM();
	public CunPopulationMapI i = new CunPopulationMapI();
}
