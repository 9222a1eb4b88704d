/*
 * Wraps an HTTP method name, with shared GET and POST instances built through createMethod.
 */
package com.zenvotia.sdhttp.bean;

/**
 * @describe:SDMethod
 */
public class SDMethod {
    /**
     * 请求方式
     * GET POST
     */
    public final static SDMethod GET = SDMethod.createMethod("GET");
    public final static SDMethod POST = SDMethod.createMethod("POST");

    private String mMethod;

    private SDMethod(String method) {
        mMethod = method;
    }

    public String getMethod() {
        return mMethod;
    }

    /**
     * Each call builds a new object and no equals is defined, so createMethod("GET") is not ==
     * GET.
     */
    public static SDMethod createMethod(String method) {
        return new SDMethod(method);
    }
}
