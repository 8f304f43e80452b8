/*
 * Holds a module's shiro settings as a list of realm names and two string maps for filters and the
 * chain. The setters return this for chaining.
 */
package com.galnorel.web.module;

import java.util.List;
import java.util.Map;

public class ModuleShiro {

	/**
	 * These fields have no starting value, so each getter returns null until its setter is called.
	 */
	private List<String> realms;
	private Map<String, String> filter;
	private Map<String, String> chain;

	public ModuleShiro setRealms(final List<String> realms) {
		this.realms = realms;
		return this;
	}

	public ModuleShiro setFilter(final Map<String, String> filter) {
		this.filter = filter;
		return this;
	}

	public ModuleShiro setChain(final Map<String, String> chain) {
		this.chain = chain;
		return this;
	}

	public List<String> getRealms() {
		return this.realms;
	}

	public Map<String, String> getFilter() {
		return this.filter;
	}

	public Map<String, String> getChain() {
		return this.chain;
	}
}
