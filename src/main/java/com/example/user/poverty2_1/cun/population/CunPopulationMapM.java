/*
 * Keeps lat and lon as doubles starting at zero, unlike the config's string versions.
 */
package com.example.user.poverty2_1.cun.population;

public class CunPopulationMapM  {
	public double lat = 0;
	public double lon = 0;
}
