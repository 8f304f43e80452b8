/*
 * Runtime exception type for the web layer that adds no state of its own. Each constructor passes
 * its arguments unchanged to the matching ColaRuntimeException constructor.
 */
package com.galnorel.web.exception;

import com.galnorel.common.exception.ColaRuntimeException;

public class ColaWebRuntimeException extends ColaRuntimeException {
	
	public ColaWebRuntimeException(String message) {
        super(message);
    }
	public ColaWebRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}

	public ColaWebRuntimeException(Throwable cause) {
		super(cause);
	}

	/**
	 * Protected so that only subclasses can turn off suppressed exceptions or stack trace capture.
	 */
	protected ColaWebRuntimeException(String message, Throwable cause,
			boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}
}
