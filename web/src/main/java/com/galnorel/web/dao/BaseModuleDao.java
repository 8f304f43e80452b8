/*
 * Spring Data repository for BaseModule rows keyed by a Long id.
 */
package com.galnorel.web.dao;

import com.galnorel.web.entity.BaseModule;

import org.springframework.data.jpa.repository.JpaRepository;

public interface BaseModuleDao extends JpaRepository<BaseModule, Long> {

}
