/*
 * Pairs a code string with a list of HuPopulationJsonSimple entries; unlike its neighbours, it is
 * not Serializable.
 */
package com.example.user.poverty2_1.hu.population.hupopulationlistmodel;

import java.util.ArrayList;
import java.util.List;

public class HuPopulationInfoPersonSimple {
    public String code = "";
    public List<HuPopulationJsonSimple> info = new ArrayList<HuPopulationJsonSimple>();
}
