package com.example.user.poverty2_1.cun.sign;

public class CunSignChartM {
	/*"d":"潘家村",
	"z":"375台"*/
	public String d; //名称
	public String z; //总户数

	public CunSignChartM() {
		d = "";
		z = "";
	}
}
