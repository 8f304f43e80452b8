/*
 * Serializable definition of a module: its identity, parameters, versions, data dictionaries, menu
 * tree, shiro permission settings, the URL it was loaded from and an order number. Setters store
 * the given objects and getters return the same references, so changes made to a returned list
 * show up in the module.
 */
package com.galnorel.web.module;

import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class Module implements Serializable{

	private String code;
	private String name;
	private String description;
	/**
	 * The four lists start empty, so a fresh module never returns null from their getters, but
	 * passing null to a setter replaces the list with null.
	 */
	private List<ModuleParam> params = new ArrayList<>();
	/**
	 * 版本定义集合
	 */
	private List<ModuleVersion> versions  = new ArrayList<>();
	/**
	 * 数据字典定义集合
	 */
	private List<ModuleDic> dics  = new ArrayList<>();
	/**
	 * 菜单定义集合
	 */
	private List<ModuleMenu> menus = new ArrayList<>();
	/**
	 * 权限配置
	 */
	private ModuleShiro shiro;

	/**
	 * Location of the module's resources, left null until setResourceUrl is called.
	 */
	private URL resourceUrl;

	/**
	 * Defaults to Integer.MAX_VALUE when no order is set, and setOrder(null) also makes it null.
	 */
	private Integer order = Integer.MAX_VALUE;

	public void setCode(final String code) {
		this.code = code;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public void setParams(final List<ModuleParam> params) {
		this.params = params;
	}

	public void setVersions(final List<ModuleVersion> versions) {
		this.versions = versions;
	}

	public void setDics(final List<ModuleDic> dics) {
		this.dics = dics;
	}

	public void setMenus(final List<ModuleMenu> menus) {
		this.menus = menus;
	}

	public void setShiro(final ModuleShiro shiro) {
		this.shiro = shiro;
	}

	public void setResourceUrl(final URL resourceUrl) {
		this.resourceUrl = resourceUrl;
	}

	public void setOrder(final Integer order) {
		this.order = order;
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

	public List<ModuleParam> getParams() {
		return this.params;
	}

	public List<ModuleVersion> getVersions() {
		return this.versions;
	}

	public List<ModuleDic> getDics() {
		return this.dics;
	}

	public List<ModuleMenu> getMenus() {
		return this.menus;
	}

	public ModuleShiro getShiro() {
		return this.shiro;
	}

	public URL getResourceUrl() {
		return this.resourceUrl;
	}

	public Integer getOrder() {
		return this.order;
	}

}
