/*
 * Bundles one config record with lists of map, chart and list rows; every list starts out empty
 * rather than null.
 */
package com.example.user.poverty2_1.cun.population;

import java.util.ArrayList;
import java.util.List;

public class CunPopulationInfo  {
	public CunPopulationConfig config = new CunPopulationConfig();
	public List<CunPopulationMap> map = new ArrayList<CunPopulationMap>();
	public List<CunPopulationChart> chart = new ArrayList<CunPopulationChart>();
	public List<CunPopulationList> list = new ArrayList<CunPopulationList>();
}
