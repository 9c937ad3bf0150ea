package com.example.user.poverty2_1.cun.sign;

public class CunSignChartB {
	/*"bp":"35",
	"bf":"535"*/
	public String bp;//基础数据人
	public String bf;//帮扶措施

	public CunSignChartB() {
		bp = "";
		bf = "";
	}
}
