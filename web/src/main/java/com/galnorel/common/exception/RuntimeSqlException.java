/*
 * ColaRuntimeException subtype for SQL script failures, built from a cause with or without a
 * message of its own.
 */
package com.galnorel.common.exception;

/**
 * SQL脚本执行异常
 */
public class RuntimeSqlException extends ColaRuntimeException {

    public RuntimeSqlException(Throwable cause) {
        super(cause);
    }

    public RuntimeSqlException(String message, Throwable cause) {
        super(message, cause);
    }
}
