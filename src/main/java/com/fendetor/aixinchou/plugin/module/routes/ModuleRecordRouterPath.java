/*
 * Lists, by fully qualified class name, the route-table classes of this package: the twelve group
 * classes, the provider class and the root class. The set is filled once in the constructor and
 * handed out unchanged by getPaths, so a loader can reach these classes through their names as
 * strings.
 */
package com.fendetor.aixinchou.plugin.module.routes;

import com.zenvotia.module.core.facade.template.IRecordRoute;

import java.util.HashSet;
import java.util.Set;

public final class ModuleRecordRouterPath implements IRecordRoute {

    /**
     * Raw HashSet, so iteration order does not follow the order of the add calls below. Each
     * string must match a class name in this package exactly, including the $$ separators.
     */
    private Set routerMap = new HashSet();

    public ModuleRecordRouterPath() {
        try {
            routerMap.add("com.fendetor.aixinchou.plugin.module.routes.ModuleRouter$$Group$$mine");
            routerMap.add("com.fendetor.aixinchou.plugin.module.routes.ModuleRouter$$Group$$web");
            routerMap.add("com.fendetor.aixinchou.plugin.module.routes.ModuleRouter$$Group$$raise");
            routerMap.add("com.fendetor.aixinchou.plugin.module.routes.ModuleRouter$$Group$$main");
            routerMap.add("com.fendetor.aixinchou.plugin.module.routes.ModuleRouter$$Group$$page");
            routerMap.add("com.fendetor.aixinchou.plugin.module.routes.ModuleRouter$$Group$$check");
            routerMap.add("com.fendetor.aixinchou.plugin.module.routes.ModuleRouter$$Group$$case");
            routerMap.add("com.fendetor.aixinchou.plugin.module.routes.ModuleRouter$$Group$$push");
            routerMap.add("com.fendetor.aixinchou.plugin.module.routes.ModuleRouter$$Group$$account");
            routerMap.add("com.fendetor.aixinchou.plugin.module.routes.ModuleRouter$$Group$$setting");
            routerMap.add("com.fendetor.aixinchou.plugin.module.routes.ModuleRouter$$Group$$withdraw");
            routerMap.add("com.fendetor.aixinchou.plugin.module.routes.ModuleRouter$$Group$$refund");
            routerMap.add("com.fendetor.aixinchou.plugin.module.routes.ModuleRouter$$Providers$$main");
            routerMap.add("com.fendetor.aixinchou.plugin.module.routes.ModuleRouter$$Root$$main");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public final Set getPaths() {
        return routerMap;
    }
}
