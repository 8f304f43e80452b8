/*
 * Spring Data repository for BaseParam rows keyed by a Long id.
 */
package com.galnorel.web.dao;

import com.galnorel.web.entity.BaseParam;

import org.springframework.data.jpa.repository.JpaRepository;

public interface BaseParamDao extends JpaRepository<BaseParam, Long> {

}
