/*
 * Serializable user record of name, pwd, mid and mark, with a fixed serialVersionUID.
 */
package com.example.user.poverty2_1.modelm;

import java.io.Serializable;

public class UserInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public String name;
    public String pwd;
    public String mid;
    public String mark;
}
