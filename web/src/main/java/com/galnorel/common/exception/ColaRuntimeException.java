/*
 * Unchecked base exception whose constructors only pass through to RuntimeException; the protected
 * four-argument one lets subclasses turn off suppression or stack trace capture.
 */
package com.galnorel.common.exception;

/**
 * 框架运行时异常基类,其消息可直接作为错误原因展示
 */
public class ColaRuntimeException extends RuntimeException {

    public ColaRuntimeException(String message) {
        super(message);
    }

    public ColaRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public ColaRuntimeException(Throwable cause) {
        super(cause);
    }

    protected ColaRuntimeException(String message, Throwable cause,
                                   boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
