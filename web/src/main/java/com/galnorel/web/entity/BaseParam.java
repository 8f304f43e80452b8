/*
 * JPA entity for one module parameter. of() builds a new row from a ModuleParam, copying the name,
 * default value, description and type. It also seeds value from the default; value is the field
 * that keeps a database edit across restarts in ItemsTest.
 */
package com.galnorel.web.entity;

import com.galnorel.web.module.ModuleParam;
import com.galnorel.web.module.ModuleParam.ParamType;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * 模块参数,value为当前值,新参数取默认值
 */
@Entity
public class BaseParam {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String moduleCode;
	private String code;
	private String name;
	private String value;
	private String defaultValue;
	private String description;
	/**
	 * Stored as the enum constant's name, so renaming a ParamType constant stops existing rows
	 * from mapping.
	 */
	@Enumerated(EnumType.STRING)
	private ParamType type;

	public static BaseParam of(ModuleParam param, String moduleCode) {
		BaseParam baseParam = new BaseParam().setName(param.getName()).setDefaultValue(param.getDefaultValue())
				.setDescription(param.getDescription()).setType(param.getType());
		baseParam.moduleCode = moduleCode;
		baseParam.code = param.getCode();
		// A new parameter starts with its default as its value, so a default of A gives a value of
		// A.
		baseParam.value = param.getDefaultValue();
		return baseParam;
	}

	public BaseParam setName(final String name) {
		this.name = name;
		return this;
	}

	public BaseParam setDefaultValue(final String defaultValue) {
		this.defaultValue = defaultValue;
		return this;
	}

	public BaseParam setDescription(final String description) {
		this.description = description;
		return this;
	}

	public BaseParam setType(final ParamType type) {
		this.type = type;
		return this;
	}

	public String getModuleCode() {
		return this.moduleCode;
	}

	public String getCode() {
		return this.code;
	}

	public String getValue() {
		return this.value;
	}

}
