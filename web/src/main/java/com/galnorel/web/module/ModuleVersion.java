/*
 * Holds one version entry from a module file: the version string, which names the
 * version/{db}/{version}.sql script, and a description.
 */
package com.galnorel.web.module;

/**
 * 模块版本定义,每个版本对应一个version/{数据库}/{版本号}.sql脚本
 */
public class ModuleVersion {
	private String version;
	private String description;

	public void setVersion(final String version) {
		this.version = version;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public String getVersion() {
		return this.version;
	}

	public String getDescription() {
		return this.description;
	}

}
