/*
 * Groups two string fields under HuInfo, each initialised to an empty string.
 */
package com.example.user.poverty2_1.hu.population.hupopulationdetailmodel;

public class HealthInfo {
    public String 独生子女户 = "";
    public String 双女户 = "";
}
