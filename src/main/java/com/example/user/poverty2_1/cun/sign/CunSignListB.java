/*
 * Holds a row's bp and bf strings, both starting empty.
 */
package com.example.user.poverty2_1.cun.sign;

/*
 * "bp":"25","bf":"811"
*/

public class CunSignListB {
	public String bp;  //基础数据人
	public String bf;  //	帮扶措施
	public CunSignListB() {
		bp = "";
		bf = "";
	}
}
