/*
 * Pairs a record m of double fields with a string record i, both created eagerly.
 */
package com.example.user.poverty2_1.cun.family;

public class CunFamilyMap  {
	public CunFamilyMapM m = new CunFamilyMapM();
	public CunFamilyMapI i = new CunFamilyMapI();
}
