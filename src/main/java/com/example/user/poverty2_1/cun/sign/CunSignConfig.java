package com.example.user.poverty2_1.cun.sign;

public class CunSignConfig {
	/*
	 * "d":"6日第34次签到", "q":"156距37号", "lat":"36.19501751974576",
	 * "lon":"117.1197397705913", "z":"1929", "p":"430", "bp":"248",
	 * "f":"3047", "bf":"2379"
	 */
	public String d;// 签到几日第几次
	public String q;// 签到距离排名
	public String lat;// 维度
	public String lon;// 经度
	public String z;// 总户数
	public String p;// 签到次数
	public String bp;// 基础数据人
	public String f;// 帮扶措施
	public String bf;//基础数据户

	public CunSignConfig() {
		d = "";
		q = "";
		lat = "";
		lon = "";
		z = "";
		p = "";
		bp = "";
		f = "";
		bf = "";
	}
}
