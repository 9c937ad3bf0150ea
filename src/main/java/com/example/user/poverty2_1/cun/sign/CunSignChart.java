/*
 * Groups one chart row into three parts, m, i and b, each created empty by the constructor.
 */
package com.example.user.poverty2_1.cun.sign;

/**
 * 存储map和list列表页的得分数据
 *
 */
public class CunSignChart {
	public CunSignChartM m;
	public CunSignChartI i;
	public CunSignChartB b;

	public CunSignChart() {
		m = new CunSignChartM();
		i = new CunSignChartI();
		b = new CunSignChartB();
	}
}
