package com.fendetor.aixinchou.model;

/**
 * Whether the user has followed the WeChat account (check-user-wx); no screen reads it yet.
 */
public class CheckWxBean {
}
