/*
 * A Serializable top-level holder with code and chart strings plus a nested HuPopulationInfo that
 * starts non-null.
 */
package com.example.user.poverty2_1.hu.population.hupopulationlistmodel;

import java.io.Serializable;

public class HuPopulationJson implements Serializable {
    public String code = "";
    public String chart = "";
    public HuPopulationInfo info = new HuPopulationInfo();
}
