/*
 * JPA entity recording one installed module by code, name and description, with chainable setters;
 * the id comes from the database identity column.
 */
package com.galnorel.web.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * 已安装的模块
 */
@Entity
public class BaseModule {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String code;
	private String name;
	private String description;

	public BaseModule setCode(final String code) {
		this.code = code;
		return this;
	}

	public BaseModule setName(final String name) {
		this.name = name;
		return this;
	}

	public BaseModule setDescription(final String description) {
		this.description = description;
		return this;
	}

	public String getCode() {
		return this.code;
	}

}
