/*
 * Holds one mutable pair of display text and value, filled together by the two-argument
 * constructor or one at a time through the setters.
 */
package com.galnorel.web.module;

/**
 * 文本-值选项,用于数据字典项与参数可选值
 */
public class TextValueOption {
	private String text;
	private String value;

	/**
	 * Leaves both fields null until the setters run.
	 */
	public TextValueOption() {
	}

	public TextValueOption(final String text, final String value) {
		this.text = text;
		this.value = value;
	}

	public void setText(final String text) {
		this.text = text;
	}

	public void setValue(final String value) {
		this.value = value;
	}

	public String getText() {
		return this.text;
	}

	public String getValue() {
		return this.value;
	}

}
