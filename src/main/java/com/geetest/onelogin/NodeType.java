/*
 * Lists the four steps of the login flow; each value's int is what PhoneAuthController compares
 * against Message.what.
 */
package com.geetest.onelogin;

public enum NodeType {
    /**
     * 获取运营商配置
     */
    GET_OP_CONFIG(0, "获取运营商配置"),
    /**
     * 预取号
     */
    PRE_GET_TOKEN(1, "预取号"),
    /**
     * 打开授权页
     */
    OPEN_AUTH(2, "打开授权页"),
    /**
     * 取号
     */
    REQUEST_TOKEN(3, "取号");

    public String name;
    public final int value;

    private NodeType(int value, String name) {
        this.value = value;
        this.name = name;
    }
}
