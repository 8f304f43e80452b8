/*
 * Describes one module parameter: its code, name, value type, selectable options, description and
 * default value, all read and written through plain accessors.
 */
package com.galnorel.web.module;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块参数定义
 */
public class ModuleParam {
	private String code;
	private String name;
	/**
	 * A parameter counts as STRING until setType is called.
	 */
	private ParamType type = ParamType.STRING;
	/**
	 * Starts as an empty list, and these are the choices for a parameter of type SELECT.
	 */
	private List<TextValueOption> options = new ArrayList<>() ;
	private String description;
	/**
	 * Stored as text whatever the type, so a NUMBER or BOOLEAN default is held as a string.
	 */
	private String defaultValue;



	/**
	 * The value kinds a module parameter can have.
	 */
	public enum ParamType {
		STRING, BOOLEAN, IMAGE, SELECT, NUMBER
	}

	public void setCode(final String code) {
		this.code = code;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setType(final ParamType type) {
		this.type = type;
	}

	public void setOptions(final List<TextValueOption> options) {
		this.options = options;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public void setDefaultValue(final String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getCode() {
		return this.code;
	}

	public String getName() {
		return this.name;
	}

	public ParamType getType() {
		return this.type;
	}

	public List<TextValueOption> getOptions() {
		return this.options;
	}

	public String getDescription() {
		return this.description;
	}

	public String getDefaultValue() {
		return this.defaultValue;
	}

}
