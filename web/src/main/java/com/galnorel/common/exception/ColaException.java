package com.galnorel.common.exception;

/**
 * 框架受检异常基类
 */
public class ColaException extends Exception {

}
