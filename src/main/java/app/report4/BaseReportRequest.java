/*
 * Adds no members; it only groups report requests under BaseRequest.
 */
package app.report4;

import app.network4.BaseRequest;

public abstract class BaseReportRequest<T> extends BaseRequest<T> {
}
