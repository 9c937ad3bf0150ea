/*
 * Holds a row's p and f strings, both starting empty.
 */
package com.example.user.poverty2_1.cun.sign;

public class CunSignChartI {
	/*
	 * "p":"1", "f":"6"
	 */
	public String p;
	public String f;

	public CunSignChartI() {
		p = "";
		f = "";
	}
}
