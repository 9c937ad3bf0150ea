/*
 * Holds the info payload: one config block plus map, chart and list row collections. The
 * constructor creates each of them empty, so every field starts non-null.
 */
package com.example.user.poverty2_1.cun.sign;

import java.util.ArrayList;
import java.util.List;

/**
 * “info”中包含了用于展示到界面的所有部分
 * “config”存储用于设置为界面中最上面部分的内容
 * “map”存储用于map页面中部分的户信息
 * “chart”存储用于chart页面中的户信息
 * “list”存储用于list页面中的户信息
 * 
 */

public class CunSignInfo {

	public CunSignConfig config;
	public List<CunSignMap> map;
	public List<CunSignChart> chart;
	public List<CunSignList> list;

	public CunSignInfo() {
		config = new CunSignConfig();
		map = new ArrayList<CunSignMap>();
		chart = new ArrayList<CunSignChart>();
		list = new ArrayList<CunSignList>();
	}

}
