/*
 * Groups the m, i and b sub-records, each instantiated up front, never null.
 */
package com.example.user.poverty2_1.cun.family;

public class CunFamilyList  {
	public CunFamilyListM m = new CunFamilyListM();
	public CunFamilyListI i = new CunFamilyListI();
	public CunFamilyListB b = new CunFamilyListB();
}
