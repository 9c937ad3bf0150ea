/*
 * Groups three sub-records, m, i and b, each created eagerly so none starts null.
 */
package com.example.user.poverty2_1.cun.family;

public class CunFamilyChart  {
	public CunFamilyChartM m = new CunFamilyChartM();
	public CunFamilyChartI i = new CunFamilyChartI();
	public CunFamilyChartB b = new CunFamilyChartB();
}
