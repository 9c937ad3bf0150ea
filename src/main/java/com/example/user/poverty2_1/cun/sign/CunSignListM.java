package com.example.user.poverty2_1.cun.sign;

/*
 * "d":"高洼",
 * "z":"135台"
*/

public class CunSignListM {
	public String d;//名称
	public String z;//总户数

	public CunSignListM() {
		d = "";
		z = "";
	}
}
