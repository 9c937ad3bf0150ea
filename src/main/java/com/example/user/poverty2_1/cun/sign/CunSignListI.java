/*
 * Holds a row's p and f strings, both starting empty.
 */
package com.example.user.poverty2_1.cun.sign;

/*
 *"p":"4","f":"73"
*/
public class CunSignListI {
	public String p;//帮扶人
	public String f;//帮扶户

	public CunSignListI() {
		p = "";
		f = "";
	}
}
