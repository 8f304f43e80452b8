/*
 * Builds an ErrorInfo for a request that the servlet container forwarded to an error path. It
 * reads the status and original URI from the standard RequestDispatcher error attributes and takes
 * the exception from Spring Boot's ErrorAttributes. It also exposes the server's configured error
 * properties.
 */
package com.galnorel.web.common.controller;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.web.ErrorProperties;
import org.springframework.boot.autoconfigure.web.ServerProperties;
import org.springframework.boot.web.servlet.error.ErrorAttributes;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.ServletWebRequest;

/**
 * 从错误转发的请求中取出状态码,请求地址与Spring Boot记录的异常
 */
@Component
public class ErrorInfoBuilder {

    @Autowired
    ErrorAttributes errorAttributes;

    @Autowired
    ServerProperties serverProperties;

    public ErrorProperties getErrorProperties() {
        return serverProperties.getError();
    }

    public ErrorInfo getErrorInfo(HttpServletRequest request) {
        ErrorInfo errorInfo = new ErrorInfo();
        Object status = request.getAttribute(RequestDispatcher.ERROR_STATUS_CODE);
        // The status attribute is used only when it is an Integer; if it is absent or of another
        // type, 500 is assumed.
        errorInfo.setStatusCode(status instanceof Integer ? (Integer) status : 500);
        errorInfo.setUrl((String) request.getAttribute(RequestDispatcher.ERROR_REQUEST_URI));
        errorInfo.setThrowable(errorAttributes.getError(new ServletWebRequest(request)));
        return errorInfo;
    }
}
