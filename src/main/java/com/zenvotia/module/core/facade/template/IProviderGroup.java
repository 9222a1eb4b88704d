/*
 * Filled by generated code: it adds each provider interface name and its RouteMeta to the map
 * passed in.
 */
package com.zenvotia.module.core.facade.template;

import com.zenvotia.module.base.model.RouteMeta;

import java.util.Map;

/**
 * Maps provider interface names of a module to their route metas.
 */
public interface IProviderGroup {

    void loadInto(Map<String, RouteMeta> providers);
}
