/*
 * A flat Serializable set of seventeen string fields: d, q, lat, lon and z, then r1 to r6, each
 * followed by its br partner. Here lat and lon are strings, unlike the double fields of
 * HuPopulationMapM.
 */
package com.example.user.poverty2_1.hu.population.hupopulationlistmodel;

import java.io.Serializable;

public class HuPopulationConfig implements Serializable {
    public String d = "";
    public String q = "";
    public String lat = "";
    public String lon = "";
    public String z = "";
    public String r1 = "";
    public String br1 = "";
    public String r2 = "";
    public String br2 = "";
    public String r3 = "";
    public String br3 = "";
    public String r4 = "";
    public String br4 = "";
    public String r5 = "";
    public String br5 = "";
    public String r6 = "";
    public String br6 = "";
}
