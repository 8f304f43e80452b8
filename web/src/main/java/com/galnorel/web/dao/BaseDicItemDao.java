/*
 * Spring Data repository for BaseDicItem rows keyed by a Long id.
 */
package com.galnorel.web.dao;

import com.galnorel.web.entity.BaseDicItem;

import org.springframework.data.jpa.repository.JpaRepository;

public interface BaseDicItemDao extends JpaRepository<BaseDicItem, Long> {

}
