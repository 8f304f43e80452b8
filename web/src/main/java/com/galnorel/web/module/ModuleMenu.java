/*
 * One node of a menu tree with a code, name and URL, where the child nodes are further ModuleMenu
 * objects. The setters return this for chaining.
 */
package com.galnorel.web.module;

import java.util.ArrayList;
import java.util.List;

public class ModuleMenu {
	private String code;
	private String name;
	private String url;
	/**
	 * Starts empty, so a leaf node has an empty list and not null.
	 */
	private List<ModuleMenu> children = new ArrayList<>();

	public ModuleMenu setCode(final String code) {
		this.code = code;
		return this;
	}

	public ModuleMenu setName(final String name) {
		this.name = name;
		return this;
	}

	public ModuleMenu setUrl(final String url) {
		this.url = url;
		return this;
	}

	public ModuleMenu setChildren(final List<ModuleMenu> children) {
		this.children = children;
		return this;
	}

	public String getCode() {
		return this.code;
	}

	public String getName() {
		return this.name;
	}

	public String getUrl() {
		return this.url;
	}

	public List<ModuleMenu> getChildren() {
		return this.children;
	}

}
