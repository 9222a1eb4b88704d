/*
 * Lists result states, each pairing a Chinese label with a numeric code from 0 to 4.
 */
package com.geetest.onelogin;

public enum ResultState {
    EMPTY("空状态", 0),
    RUNNING("运行中", 1),
    SUCCESS("成功", 2),
    FAILURE("失败", 3),
    SWITCH("变更", 4);

    public int value;

    public String name;

    ResultState(String name, int value) {
        this.name = name;
        this.value = value;
    }

}
