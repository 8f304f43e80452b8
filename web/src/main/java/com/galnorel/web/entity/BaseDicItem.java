/*
 * JPA entity for one dictionary item, built from a dictionary code, a text and a value.
 */
package com.galnorel.web.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * 数据字典项,dicKey为"字典编码.值"
 */
@Entity
public class BaseDicItem {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String dicCode;
	private String value;
	private String dicKey;
	private String text;
	private String description;

	/**
	 * Package-private, so it is called by BaseDic.of from this package.
	 */
	static BaseDicItem of(String dicCode, String text, String value) {
		BaseDicItem item = new BaseDicItem().setText(text);
		item.dicCode = dicCode;
		item.value = value;
		// For example, dicCode t_dic with value 1 gives key t_dic.1; a null value gives
		// t_dic.null.
		item.dicKey = dicCode + "." + value;
		return item;
	}

	public BaseDicItem setText(final String text) {
		this.text = text;
		return this;
	}

	public BaseDicItem setDescription(final String description) {
		this.description = description;
		return this;
	}

	public String getDicKey() {
		return this.dicKey;
	}

	public String getText() {
		return this.text;
	}

	public String getDescription() {
		return this.description;
	}

}
