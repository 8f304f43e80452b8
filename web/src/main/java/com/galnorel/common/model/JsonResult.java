/*
 * JSON response body made of status, msg and data. ERROR() starts a result with status 500 and msg
 * "error", which callers overwrite with the real reason and data.
 */
package com.galnorel.common.model;

/**
 * 统一的JSON返回结果
 */
public class JsonResult {

    private int status;
    private String msg;
    private Object data;

    /**
     * @return 状态为500的错误结果,由调用方补充原因与数据
     */
    public static JsonResult ERROR() {
        JsonResult result = new JsonResult();
        result.setStatus(500);
        result.setMsg("error");
        return result;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
