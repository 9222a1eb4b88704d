/*
 * Adds each route of one group, keyed by path, to the shared map; called lazily on first use of
 * the group.
 */
package com.zenvotia.module.core.facade.template;

import com.zenvotia.module.base.model.RouteMeta;

import java.util.Map;

/**
 * The routes of one group (path → meta), loaded when a path of the group is first asked for.
 */
public interface IRouteGroup {

    void loadInto(Map<String, RouteMeta> atlas);
}
