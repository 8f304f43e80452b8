/*
 * Spring Data repository for BaseMenu rows keyed by a Long id.
 */
package com.galnorel.web.dao;

import com.galnorel.web.entity.BaseMenu;

import org.springframework.data.jpa.repository.JpaRepository;

public interface BaseMenuDao extends JpaRepository<BaseMenu, Long> {

}
