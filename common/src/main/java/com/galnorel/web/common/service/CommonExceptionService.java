/*
 * Turns an exception into a readable reason string. The constructor seeds a concurrent map keyed
 * by exception simple class name. getReason checks the ColaRuntimeException type first, then the
 * map, then falls back to the exception's own message or class name. addReason can add or replace
 * map entries while requests read it.
 */
package com.galnorel.web.common.service;

import cn.hutool.core.util.StrUtil;

import com.galnorel.common.exception.ColaRuntimeException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Service;

@Service
public class CommonExceptionService {
    // exception simple class name -> readable reason
    private Map<String, String> reasonMap;

    public CommonExceptionService() {
        reasonMap = new ConcurrentHashMap<>();
        reasonMap.put("NullPointerException", "空指针");
        reasonMap.put("NoHandlerFoundException", "请求资源未找到");
        reasonMap.put("MethodArgumentTypeMismatchException", "参数类型不匹配");
        reasonMap.put("TransactionSystemException", "数据提交事务异常");
        reasonMap.put("BindException", "后台参数绑定异常");
        reasonMap.put("TransactionRequiredException", "操作需要注入事务@Transactional");
        reasonMap.put("SQLGrammarException", "SQL语法出错");
        reasonMap.put("InvalidDataAccessApiUsageException", "数据访问API调用出错");
        reasonMap.put("IllegalArgumentException", "参数调用出错");
    }

    public String getReason(Throwable e) {
        if (e != null) {
            // This check runs before the map lookup, so a ColaRuntimeException keeps its own
            // message even if its simple name is a map key.
            if (e instanceof ColaRuntimeException) {
                return e.getMessage();
            }
            // Lookup is by simple name, so a same-named class from any package gets the same
            // reason.
            String exceptionName = e.getClass().getSimpleName();
            if (reasonMap.containsKey(exceptionName)) {
                // For example, a NullPointerException yields "NullPointerException-" followed by
                // its mapped text.
                return exceptionName + "-" + reasonMap.get(exceptionName);
            } else {
                // A null or empty message falls back to the fully qualified name, e.g.
                // java.lang.IllegalStateException.
                return StrUtil.isEmpty(e.getMessage()) ? e.getClass().getName() : e.getMessage();
            }

        } else {
            return "未知异常";
        }
    }

    /**
     * A later call for the same simple name replaces the earlier reason, seeded entries included;
     * null is ignored.
     */
    public void addReason(Throwable e, String reason) {
        if (e != null) {
            reasonMap.put(e.getClass().getSimpleName(), reason);
        }
    }

}
