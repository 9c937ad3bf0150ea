/*
 * Bundles one config record with lists of map, chart and list rows; every list starts empty rather
 * than null.
 */
package com.example.user.poverty2_1.cun.family;

import java.util.ArrayList;
import java.util.List;

public class CunFamilyInfo  {
	public CunFamilyConfig config = new CunFamilyConfig();
	public List<CunFamilyMap> map = new ArrayList<CunFamilyMap>();
	public List<CunFamilyChart> chart = new ArrayList<CunFamilyChart>();
	public List<CunFamilyList> list = new ArrayList<CunFamilyList>();
}
