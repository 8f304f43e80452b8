/*
 * Holds one failed request's URL, HTTP status and exception, to be returned as JsonResult data.
 */
package com.galnorel.web.common.controller;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * 一次错误请求的信息,作为JsonResult的data返回,异常本身不序列化
 */
public class ErrorInfo {

    private String url;
    private int statusCode;
    private Throwable throwable;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @JsonIgnore
    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
