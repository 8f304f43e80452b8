/*
 * Placed in Spring Boot's JPA package so it can call DatabaseLookup, and hands a data source
 * straight to it to get the detected Database type.
 */
package org.springframework.boot.autoconfigure.orm.jpa;

import javax.sql.DataSource;

import org.springframework.orm.jpa.vendor.Database;

/**
 * 暴露Spring Boot包内可见的DatabaseLookup,用于识别当前数据库类型
 */
public final class DataBaseUtil {

    private DataBaseUtil() {
    }

    public static Database getDatabase(DataSource dataSource) {
        return DatabaseLookup.getDatabase(dataSource);
    }
}
