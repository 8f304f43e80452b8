/*
 * Defines the ways a menu can be opened and gives each one a code and a display label through the
 * IDic interface.
 */
package com.galnorel.web.model.dic;

import com.galnorel.common.interfaces.IDic;

/**
 * 菜单打开方式
 */
public enum OpenType implements IDic {
	TAB("TAB页"), WINDOW("新窗口"), REDIRECT("页面跳转");

	private String text;

	OpenType(final String text) {
		this.text = text;
	}

	/**
	 * The value is the constant name, such as "WINDOW", so renaming a constant changes the stored
	 * value.
	 */
	@Override
	public String value() {
		return name();
	}

	@Override
	public String text() {
		return this.text;
	}

}
