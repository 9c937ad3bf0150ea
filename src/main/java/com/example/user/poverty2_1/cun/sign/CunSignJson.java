/*
 * Top-level response holder that pairs a code string with an info payload, both initialized
 * non-null.
 */
package com.example.user.poverty2_1.cun.sign;

/**
 * json的顶层结构
 * 包含"code"*200表示成功，else表示错误*和"info"
 *
 */
public class CunSignJson {
	/*{"code":"200","info":{……}}*/
	public String code;
	public CunSignInfo info;

	public CunSignJson() {
		code = "";
		info = new CunSignInfo();
	}
}
