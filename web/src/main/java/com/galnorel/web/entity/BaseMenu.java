/*
 * JPA entity for one menu entry. of() copies the code, name and URL from a ModuleMenu and leaves
 * pid and orderNo for the caller to set once the entry's place in the tree is known.
 */
package com.galnorel.web.entity;

import com.galnorel.web.module.ModuleMenu;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * 菜单,pid为上级菜单id,顶级为0
 */
@Entity
public class BaseMenu {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private Long pid;
	private String code;
	private String name;
	private String url;
	/**
	 * Position among siblings, stored as text.
	 */
	private String orderNo;

	public static BaseMenu of(ModuleMenu menu) {
		BaseMenu baseMenu = new BaseMenu().setUrl(menu.getUrl());
		baseMenu.code = menu.getCode();
		baseMenu.name = menu.getName();
		return baseMenu;
	}

	public BaseMenu setPid(final Long pid) {
		this.pid = pid;
		return this;
	}

	public BaseMenu setUrl(final String url) {
		this.url = url;
		return this;
	}

	public void setOrderNo(final String orderNo) {
		this.orderNo = orderNo;
	}

	public Long getId() {
		return this.id;
	}

	public String getCode() {
		return this.code;
	}

	public String getUrl() {
		return this.url;
	}

}
