/*
 * Holds two Serializable string fields, d and z, both starting empty.
 */
package com.example.user.poverty2_1.hu.population.hupopulationlistmodel;

import java.io.Serializable;

public class HuPopulationChartListM implements Serializable {
    public String d = "";
    public String z = "";
}
