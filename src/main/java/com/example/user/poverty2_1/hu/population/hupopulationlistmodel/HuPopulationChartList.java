/*
 * Bundles an HuPopulationChartListM, an HuPopulationChartListI and an HuPopulationChartListB, each
 * created non-null. The class is Serializable, like the M and B parts shown here.
 */
package com.example.user.poverty2_1.hu.population.hupopulationlistmodel;

import java.io.Serializable;

public class HuPopulationChartList implements Serializable {
    public HuPopulationChartListM m = new HuPopulationChartListM();
    public HuPopulationChartListI i = new HuPopulationChartListI();
    public HuPopulationChartListB b = new HuPopulationChartListB();
}
