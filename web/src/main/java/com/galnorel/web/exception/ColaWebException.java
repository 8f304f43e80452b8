package com.galnorel.web.exception;

import com.galnorel.common.exception.ColaException;

/**
 * 基础异常类
 */
public class ColaWebException extends ColaException {

}
