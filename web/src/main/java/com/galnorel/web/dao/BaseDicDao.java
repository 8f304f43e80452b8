/*
 * Spring Data repository for BaseDic; listAll runs a JPQL query that returns every dictionary row
 * without paging.
 */
package com.galnorel.web.dao;

import com.galnorel.web.entity.BaseDic;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface BaseDicDao extends JpaRepository<BaseDic, Long> {

    @Query("select d from BaseDic d")
    List<BaseDic> listAll();
}
