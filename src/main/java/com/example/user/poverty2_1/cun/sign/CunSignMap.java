/*
 * Pairs one map point's coordinates (m) with its display details (i).
 */
package com.example.user.poverty2_1.cun.sign;

/**
 * map页面需要使用的数据
 *
 */
public class CunSignMap {
	public CunSignMapM m;// 地理坐标
	public CunSignMapI i;// 实体信息

	public CunSignMap() {
		m = new CunSignMapM();
		i = new CunSignMapI();
	}

}
