package com.example.user.poverty2_1.entity;

/**
 * The need itself in the DetailsVerTwo/getCuoShis reply: "req":{"content","ctime"}.
 */
public class DiffcultDemandDetialEntity extends BaseEntity {
	private String content;
	private String ctime;

	public String getContent() {
		return content;
	}

	public String getCtime() {
		return ctime;
	}
}
