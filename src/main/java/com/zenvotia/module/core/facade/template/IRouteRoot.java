/*
 * Registers each group name with its IRouteGroup class, so groups can be loaded later by name.
 */
package com.zenvotia.module.core.facade.template;

import java.util.Map;

/**
 * Maps each group name of a module to its group class.
 */
public interface IRouteRoot {

    void loadInto(Map<String, Class<? extends IRouteGroup>> routes);
}
