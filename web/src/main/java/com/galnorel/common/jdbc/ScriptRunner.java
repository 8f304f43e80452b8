/*
 * Subclasses MyBatis's ScriptRunner without adding behavior, so statement splitting and execution
 * work exactly as in MyBatis.
 */
package com.galnorel.common.jdbc;

import java.sql.Connection;

/**
 * SQL脚本执行器,语句的拆分与执行交给MyBatis的ScriptRunner
 */
public class ScriptRunner extends org.apache.ibatis.jdbc.ScriptRunner {

    public ScriptRunner(Connection connection) {
        super(connection);
    }
}
