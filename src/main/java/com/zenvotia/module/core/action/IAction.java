package com.zenvotia.module.core.action;

import app.api2.ApiCreator;

/**
 * An action a module offers under "module/action"; create runs it for one request.
 */
public interface IAction extends ApiCreator {
}
