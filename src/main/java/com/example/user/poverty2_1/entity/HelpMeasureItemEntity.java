package com.example.user.poverty2_1.entity;

import java.util.List;

/**
 * One help measure taken for a need, an item of "bf" in the DetailsVerTwo/getCuoShis reply:
 * {"content","ctime","imgs":["url"]}. imgs may be absent (null).
 */
public class HelpMeasureItemEntity extends BaseEntity {
	private String content;
	private String ctime;
	private List<String> imgs;

	public String getContent() {
		return content;
	}

	public String getCtime() {
		return ctime;
	}

	public List<String> getImgs() {
		return imgs;
	}
}
