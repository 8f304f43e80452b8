/*
 * JPA entity recording one executed version of a module, keyed by moduleCode and version. Rows are
 * inserted in execution order, and ModulesTest reads them back by id to check that order.
 */
package com.galnorel.web.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * 模块已执行的版本
 */
@Entity
public class BaseModuleVersion {
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String moduleCode;
	private String version;
	private String description;

	public BaseModuleVersion setModuleCode(final String moduleCode) {
		this.moduleCode = moduleCode;
		return this;
	}

	public BaseModuleVersion setVersion(final String version) {
		this.version = version;
		return this;
	}

	public BaseModuleVersion setDescription(final String description) {
		this.description = description;
		return this;
	}

	public String getModuleCode() {
		return this.moduleCode;
	}

	public String getVersion() {
		return this.version;
	}

}
