/*
 * Holds four string fields, name, idcard, lat and lon, each starting empty.
 */
package com.example.user.poverty2_1.hu.population.hupopulationlistmodel;

public class HuPopulationJsonSimple {
    public String lat = "";
    public String lon = "";
    public String name = "";
    public String idcard = "";
}
