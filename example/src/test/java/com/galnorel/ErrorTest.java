/*
 * Checks error handling end to end on one app, started once against the errors database and shared
 * by all tests. A text/html Accept header gets an HTML error page, and a JSON Accept header gets a
 * JsonResult with status, reason and URL. The last test calls CommonExceptionService directly to
 * check how exceptions map to reasons.
 */
package com.galnorel;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnorel.common.exception.ColaRuntimeException;
import com.galnorel.web.common.service.CommonExceptionService;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * 错误页与JSON错误(任务8)
 */
class ErrorTest {

    private static ConfigurableApplicationContext ctx;

    @BeforeAll
    static void start() throws Exception {
        ctx = new ColaApp().start("errors");
    }

    @AfterAll
    static void stop() {
        ctx.close();
    }

    @Test
    void browserGetsTheErrorPage() throws Exception {
        assertThat(ColaApp.get(ctx, "/nope", "text/html")).startsWith("404").contains("<h1>404</h1>")
                .contains("<p>NoHandlerFoundException-请求资源未找到</p>");
    }

    @Test
    void otherClientsGetJson() throws Exception {
        String answer = ColaApp.get(ctx, "/nope", "application/json");
        assertThat(answer).startsWith("404");
        // The body is cut from the first brace because get() prefixes the status and Location.
        JSONObject json = JSON.parseObject(answer.substring(answer.indexOf('{')));
        assertThat(json.getString("msg")).isEqualTo("NoHandlerFoundException-请求资源未找到");
        assertThat(json.getIntValue("status")).isEqualTo(404);
        assertThat(json.getJSONObject("data").getString("url")).isEqualTo("/nope");
        // /test/fail throws an IllegalStateException wrapping a ColaRuntimeException; the expected
        // msg is the inner exception's message.
        assertThat(ColaApp.get(ctx, "/test/fail", "application/json")).startsWith("500").contains("\"msg\":\"测试失败原因\"");
    }

    @Test
    void reasonsFollowTheMappings() {
        CommonExceptionService service = new CommonExceptionService();
        assertThat(service.getReason(new NullPointerException("x"))).isEqualTo("NullPointerException-空指针");
        assertThat(service.getReason(new ColaRuntimeException("自有消息"))).isEqualTo("自有消息");
        assertThat(service.getReason(new IllegalStateException("消息"))).isEqualTo("消息");
        // With no message and no mapping, the reason falls back to the full class name.
        assertThat(service.getReason(new IllegalStateException())).isEqualTo("java.lang.IllegalStateException");
        assertThat(service.getReason(null)).isEqualTo("未知异常");
        // Once a type has a mapping, the reason becomes SimpleName-mapping even when the exception
        // carries its own message.
        service.addReason(new IllegalStateException(), "状态错误");
        service.addReason(new NullPointerException(), "空值");
        assertThat(service.getReason(new IllegalStateException("消息"))).isEqualTo("IllegalStateException-状态错误");
        assertThat(service.getReason(new NullPointerException())).isEqualTo("NullPointerException-空值");
    }
}
