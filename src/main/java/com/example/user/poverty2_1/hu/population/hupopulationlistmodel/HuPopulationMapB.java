/*
 * Holds six Serializable strings, br1 to br6, in the same shape as HuPopulationChartListB, each
 * empty until assigned.
 */
package com.example.user.poverty2_1.hu.population.hupopulationlistmodel;

import java.io.Serializable;

public class HuPopulationMapB implements Serializable {
    public String br1 = "";
    public String br2 = "";
    public String br3 = "";
    public String br4 = "";
    public String br5 = "";
    public String br6 = "";
}
