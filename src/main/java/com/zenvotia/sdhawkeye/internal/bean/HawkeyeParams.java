/*
 * A mutable bag of public string fields, all null until set, with no defaults or checks.
 */
package com.zenvotia.sdhawkeye.internal.bean;

/**
 * Form fields of the experiment query; systemInfo and extInfo are JSON text.
 */
public class HawkeyeParams {
    public String projectId;
    public String biz;
    public String selfTag;
    public String platform;
    public String sdkVersion;
    public String systemInfo;
    public String extInfo;
}
