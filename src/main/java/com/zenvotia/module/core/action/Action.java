package com.zenvotia.module.core.action;

/**
 * Base of the module actions; subclasses implement create(NavigationRequest).
 */
public abstract class Action implements IAction {
}
