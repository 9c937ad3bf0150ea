/*
 * Holds a latitude and longitude pair as doubles, both defaulting to 0.0.
 */
package com.example.user.poverty2_1.cun.sign;

/**
 * 地理坐标
 * 
 *
 */
public class CunSignMapM {

	public double lat;// 维度
	public double lon;// 经度

	public CunSignMapM() {
		lat = 0.0d;
		lon = 0.0d;
	}
}
