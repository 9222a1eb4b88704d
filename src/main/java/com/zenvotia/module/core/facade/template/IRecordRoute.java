/*
 * Index of a module's generated route classes. The Set is raw, so callers must cast its elements
 * to String themselves.
 */
package com.zenvotia.module.core.facade.template;

import java.util.Set;

/**
 * Index of a module's generated route classes: getPaths gives their fully qualified names.
 */
public interface IRecordRoute {

    Set getPaths();
}
