/*
 * A Serializable pair of an HuPopulationMapM and an HuPopulationMapI, both created up front.
 */
package com.example.user.poverty2_1.hu.population.hupopulationlistmodel;

import java.io.Serializable;

public class HuPopulationMap implements Serializable {
    public HuPopulationMapM m = new HuPopulationMapM();
    public HuPopulationMapI i = new HuPopulationMapI();
}
