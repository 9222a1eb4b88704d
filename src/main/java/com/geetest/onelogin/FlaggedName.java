/*
 * Pairs a name with a boolean flag that starts false and can be set later; the name check is
 * delegated to ReflectionUtils.validateName.
 */
package com.geetest.onelogin;

public class FlaggedName {
    private String name;
    private boolean flag;

    public FlaggedName(String str) {
        name = str;
        flag = false;
    }

    public void setFlag(boolean z) {
        flag = z;
    }

    public String getName() {
        return name;
    }

    public boolean isFlag() {
        return flag;
    }

    protected boolean isNameValid() {
        return ReflectionUtils.validateName(name);
    }
}
