/*
 * JPA entity for one dictionary. of() copies a ModuleDic and builds one BaseDicItem per option.
 * The items are not persisted with this row, so they must be saved through the item table.
 */
package com.galnorel.web.entity;

import com.galnorel.web.module.ModuleDic;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Transient;

/**
 * 数据字典,字典项单独存于字典项表
 */
@Entity
public class BaseDic {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String code;
	private String name;
	private String description;
	@Transient
	private List<BaseDicItem> items = new ArrayList<>();

	/**
	 * 由模块字典构建,字典项的dicKey为"字典编码.值"
	 */
	public static BaseDic of(ModuleDic moduleDic) {
		BaseDic dic = new BaseDic().setName(moduleDic.getName()).setDescription(moduleDic.getDescription());
		// code has no setter and is assigned directly. It must be set before the items are built,
		// because each item key is derived from it.
		dic.code = moduleDic.getCode();
		moduleDic.getOptions().forEach(option -> dic.items.add(BaseDicItem.of(dic.code, option.getText(), option.getValue())));
		return dic;
	}

	public BaseDic setName(final String name) {
		this.name = name;
		return this;
	}

	public BaseDic setDescription(final String description) {
		this.description = description;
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

	public List<BaseDicItem> getItems() {
		return this.items;
	}

}
