package com.example.user.poverty2_1.hu.population.hupopulationlistmodel;

import java.io.Serializable;

/**
 * The r1 to r6 values of one row, the same slots as HuPopulationConfig, each starting empty.
 */
public class HuPopulationChartListI implements Serializable {
    public String r1 = "";
    public String r2 = "";
    public String r3 = "";
    public String r4 = "";
    public String r5 = "";
    public String r6 = "";
}
