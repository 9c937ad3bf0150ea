/*
 * Gathers six sub-records, each created eagerly, so a fresh HuInfo has no null section until one
 * is reassigned.
 */
package com.example.user.poverty2_1.hu.population.hupopulationdetailmodel;

public class HuInfo {
    public PopulationInfo 基本情况 = new PopulationInfo();
    public ProductCondition 生产条件 = new ProductCondition();
    public LifeCondition 生活条件 = new LifeCondition();
    public IncomeInfo 收入信息 = new IncomeInfo();
    public HealthInfo 卫计信息 = new HealthInfo();
    public MoveInfo 异地扶贫搬迁信息 = new MoveInfo();
}
