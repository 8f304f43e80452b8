/*
 * Spring Data repository for BaseModuleVersion rows keyed by a Long id.
 */
package com.galnorel.web.dao;

import com.galnorel.web.entity.BaseModuleVersion;

import org.springframework.data.jpa.repository.JpaRepository;

public interface BaseModuleVersionDao extends JpaRepository<BaseModuleVersion, Long> {

}
