/*
 * Describes an error tied to a bridge module and method, with a code, a message and extra text.
 * Instances come only from builder(). The private constructor copies the builder's five fields
 * once, and there are no setters, so a built ErrorInfo never changes. The builder itself can keep
 * being changed and built again.
 */
package com.zenvotia.jsbirdge.error;

public class ErrorInfo {
    private String module;//模块
    private String method;//方法
    private String code;//编码
    private String msg;//信息
    private String ext;//扩展信息

    public String getCode() {
        return code;
    }

    public String getExt() {
        return ext;
    }

    public String getMethod() {
        return method;
    }

    public String getModule() {
        return module;
    }

    public String getMsg() {
        return msg;
    }

    private ErrorInfo(Builder builder){
        this.module = builder.module;
        this.method = builder.method;
        this.code = builder.code;
        this.msg = builder.msg;
        this.ext = builder.ext;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String module;
        private String method;
        private String code;
        private String msg;
        private String ext;

        /**
         * Private, so outside code can get a builder only through ErrorInfo.builder().
         */
        private Builder() {

        }

        /**
         * Performs no checks: fields never set stay null in the result.
         */
        public ErrorInfo build(){
            return new ErrorInfo(this);
        }

        public Builder module(String module){
            this.module = module;
            return this;
        }

        public Builder method(String method){
            this.method = method;
            return this;
        }

        public Builder code(String code){
            this.code = code;
            return this;
        }

        public Builder msg(String msg){
            this.msg = msg;
            return this;
        }

        public Builder ext(String ext){
            this.ext = ext;
            return this;
        }
    }


}
