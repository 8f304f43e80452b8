/*
 * Serves the servlet error path (server.error.path, else error.path, else /error) and turns a
 * failed request into a JsonResult. Browsers that accept text/html get the error page view with
 * that result under "errorInfo", and other clients get it as the response body. Both routes take
 * ErrorInfoBuilder's info for the request, and buildErrorJsonResult fills in a message from
 * CommonExceptionService for the innermost cause.
 */
package com.galnorel.web.common.controller;

import cn.hutool.core.exceptions.ExceptionUtil;

import com.galnorel.common.model.JsonResult;
import com.galnorel.web.common.service.CommonExceptionService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.web.servlet.error.ErrorController;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping({"${server.error.path:${error.path:/error}}"})
public class CommonErrorController implements ErrorController {

    public static String ERROR_PAGE = "error/error.html";
    @Autowired
    ErrorInfoBuilder errorInfoBuilder;

    @Autowired
    CommonExceptionService exceptionService;

    public String getErrorPath() {
        return this.errorInfoBuilder.getErrorProperties().getPath();
    }

    // Spring prefers this narrower mapping when the request accepts text/html, so the unqualified
    // error method only handles other clients.
    @RequestMapping(
            produces = {"text/html"}
    )
    public ModelAndView errorHtml(HttpServletRequest request) {
        ModelAndView modelAndView = new ModelAndView(ERROR_PAGE);
        modelAndView.addObject("errorInfo", this.buildErrorJsonResult(this.errorInfoBuilder.getErrorInfo(request)));
        return modelAndView;
    }

    @RequestMapping
    @ResponseBody
    public JsonResult error(HttpServletRequest request) {
        return this.buildErrorJsonResult(this.errorInfoBuilder.getErrorInfo(request));
    }

    private JsonResult buildErrorJsonResult(ErrorInfo errorInfo) {
        JsonResult result = JsonResult.ERROR();
        // The message comes from the root cause, so an exception wrapped in others is reported by
        // its innermost cause.
        result.setMsg(buildErrorReason(errorInfo.getThrowable()));
        result.setStatus(errorInfo.getStatusCode());
        // The full error info is attached as data alongside the status and message.
        result.setData(errorInfo);
        return result;

    }

    private String buildErrorReason(Throwable error) {
        Throwable exception = ExceptionUtil.getRootCause(error);
        return exceptionService.getReason(exception);
    }
}
