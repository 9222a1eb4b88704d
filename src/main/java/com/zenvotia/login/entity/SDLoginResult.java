/*
 * Subclasses SDResult<T> without adding members, so it behaves exactly like SDResult.
 */
package com.zenvotia.login.entity;

import com.zenvotia.sdhttp.bean.SDResult;

@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class SDLoginResult<T> extends SDResult<T> {
}
