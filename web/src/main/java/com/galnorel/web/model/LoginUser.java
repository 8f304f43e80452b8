/*
 * Mutable holder for the identity of a logged-in user: its id, name, super admin flag and login
 * code, set and read through plain accessors.
 */
package com.galnorel.web.model;

public class LoginUser {
	/**
	 * 用户主键ID
	 */
	private Long userId;

	/**
	 * 用户名
	 */
	private String userName;
	/**
	 * 是否超级管理员
	 */
	private boolean superAdmin = false;
	/**
	 * 登录唯一码
	 */
	private String loginCode;

	/**
	 * A null id is stored as given, because this setter does no checks.
	 */
	public void setUserId(final Long userId) {
		this.userId = userId;
	}

	public void setUserName(final String userName) {
		this.userName = userName;
	}

	public void setSuperAdmin(final boolean superAdmin) {
		this.superAdmin = superAdmin;
	}

	public void setLoginCode(final String loginCode) {
		this.loginCode = loginCode;
	}

	public Long getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public boolean isSuperAdmin() {
		return superAdmin;
	}

	public String getLoginCode() {
		return loginCode;
	}

}
