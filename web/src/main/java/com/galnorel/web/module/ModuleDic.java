/*
 * Defines one module data dictionary: a code, name and description plus an ordered list of text
 * and value options. The setters return this so that calls can be chained, and addOption appends
 * to the current list.
 */
package com.galnorel.web.module;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块数据字典定义
 */
public class ModuleDic {

	private String code;
	private String name;
	private String description;
	/**
	 * Starts empty so that addOption works before setOptions has been called.
	 */
	private List<TextValueOption> options = new ArrayList<>();

	/**
	 * The text argument comes first and the value second, and a duplicate value is added as
	 * another entry. This throws NullPointerException if setOptions(null) was called earlier.
	 */
	public void addOption(String text,String value){
		options.add(new TextValueOption(text,value));
	}

	/**
	 * 字典编码
	 *
	 * @param code
	 * @return
	 */
	public ModuleDic setCode(final String code) {
		this.code = code;
		return this;
	}

	/**
	 * 字典名称
	 *
	 * @param name
	 * @return
	 */
	public ModuleDic setName(final String name) {
		this.name = name;
		return this;
	}

	/**
	 * 字典描述
	 *
	 * @param description
	 * @return
	 */
	public ModuleDic setDescription(final String description) {
		this.description = description;
		return this;
	}

	/**
	 * 字典 code→text 对应关系
	 *
	 * @param options
	 * @return
	 */
	public ModuleDic setOptions(final List<TextValueOption> options) {
		this.options = options;
		return this;
	}

	public String getCode() {
		return this.code;
	}

	public String getName() {
		return this.name;
	}

	public String getDescription() {
		return this.description;
	}

	public List<TextValueOption> getOptions() {
		return this.options;
	}

}
