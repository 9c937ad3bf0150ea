package com.example.user.poverty2_1.cun.sign;

/**
 * "d": 姓名
 * "q": 本年第几次签到|主要致贫原因
 * "z": 帮扶状态代码
 * "p": 帮扶人|登陆状态代码|闪动状态代码
 * "f": 描述
 */

public class CunSignMapI {
	public String d;// 姓名
	public String q;// 本年第几次签到|主要致贫原因代码
	public String z;// [0,1,2,3,4,5]
	public String p;// 帮扶人|登陆状态代码|闪动状态代码(由12个数字及“|”“：”组成)
	public String f;// 帮扶情况描述

	/*
	 * { "d": "中心户", "q": "1|无", "z": "-1", "p": "0:0|0:0:0", "f":
	 * "意向至成熟" }
	 */
	public CunSignMapI() {
		d = "";
		q = "";
		p = "";
		z = "";
		f = "";
	}

}
