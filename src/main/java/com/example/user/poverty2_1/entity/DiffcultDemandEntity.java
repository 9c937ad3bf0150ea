package com.example.user.poverty2_1.entity;

/**
 * One difficulty (need) of a household, a row of DetailsVerTwo/getReqs:
 * {"id","content","uname","ctime","is_chuli":"0|1","code"}. is_chuli "1" means solved; code is
 * the login name of the user who posted it. Passed on as the Serializable extra "DATA".
 */
public class DiffcultDemandEntity extends BaseEntity {
	private String id;
	private String content;
	private String uname;
	private String ctime;
	private String is_chuli;
	private String code;

	public String getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public String getUname() {
		return uname;
	}

	public String getCtime() {
		return ctime;
	}

	public String getIs_chuli() {
		return is_chuli;
	}

	public void setIs_chuli(String is_chuli) {
		this.is_chuli = is_chuli;
	}

	public String getCode() {
		return code;
	}
}
