package com.example.user.poverty2_1.entity;

/**
 * The reply of the delete and mark-solved calls: {"code":200} done, {"code":414} refused.
 */
public class DefultTowAttribute extends BaseEntity {
	private int code;

	public int getCode() {
		return code;
	}
}
