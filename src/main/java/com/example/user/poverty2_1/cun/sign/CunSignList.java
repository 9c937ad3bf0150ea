/*
 * Holds one list row split into m, i and b parts, each created empty.
 */
package com.example.user.poverty2_1.cun.sign;

/**
 * 存储map、chart和list页中户的数据
 *
 */

public class CunSignList {
	public CunSignListM m;
	public CunSignListI i;
	public CunSignListB b;

	public CunSignList() {
		m = new CunSignListM();
		i = new CunSignListI();
		b = new CunSignListB();
	}
}
