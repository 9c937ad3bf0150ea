package com.example.user.poverty2_1.entity;

/**
 * One information change of a household, a row of DetailsVerTwo/getInfos:
 * {"id","code","content","ctime"}; code is the login name of the user who posted it.
 */
public class InfoChangeEntity extends BaseEntity {
	private String id;
	private String code;
	private String content;
	private String ctime;

	public String getId() {
		return id;
	}

	public String getCode() {
		return code;
	}

	public String getContent() {
		return content;
	}

	public String getCtime() {
		return ctime;
	}
}
