/*
 * Test controller with a page that renders params.html and a handler that always throws, wrapping
 * a ColaRuntimeException whose message the error tests expect as the reason.
 */
package com.galnorel;

import com.galnorel.common.exception.ColaRuntimeException;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;

/**
 * 测试用的页面与出错的处理器
 */
@Controller
public class TestController {

    @GetMapping("/test/params")
    public String params() {
        return "params.html";
    }

    @GetMapping("/test/fail")
    public String fail() {
        throw new IllegalStateException(new ColaRuntimeException("测试失败原因"));
    }
}
