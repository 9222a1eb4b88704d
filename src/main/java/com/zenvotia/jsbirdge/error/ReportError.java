/*
 * Receiver supplied by the host for the error reports built from failed bridge calls.
 */
package com.zenvotia.jsbirdge.error;

/**
 * The host's receiver of bridge errors (set with JsBridgeHelper.setReportError).
 */
public interface ReportError {
    void reportError(ErrorInfo errorInfo);
}
