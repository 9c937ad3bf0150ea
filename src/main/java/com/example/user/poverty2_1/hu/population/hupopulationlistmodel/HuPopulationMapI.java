package com.example.user.poverty2_1.hu.population.hupopulationlistmodel;

import java.io.Serializable;

/**
 * One map point's values: name d, q, total z and r1 to r6, all starting empty.
 */
public class HuPopulationMapI implements Serializable {
    public String d = "";
    public String q = "";
    public String z = "";
    public String r1 = "";
    public String r2 = "";
    public String r3 = "";
    public String r4 = "";
    public String r5 = "";
    public String r6 = "";
}
