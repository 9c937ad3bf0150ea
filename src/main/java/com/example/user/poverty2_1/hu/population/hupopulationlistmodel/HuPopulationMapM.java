/*
 * Holds lat and lon as doubles, both zero by default.
 */
package com.example.user.poverty2_1.hu.population.hupopulationlistmodel;

import java.io.Serializable;

public class HuPopulationMapM implements Serializable {
    public double lat = 0.0f;
    public double lon = 0.0f;
}
