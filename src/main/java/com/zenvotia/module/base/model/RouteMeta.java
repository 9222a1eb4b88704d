/*
 * Immutable record of one generated route entry, made only through build and read through getters.
 * Postcard keeps one after the router has resolved a path, and reads its type and destination from
 * it. The params map, priority and extra values are stored exactly as given.
 */
package com.zenvotia.module.base.model;

import java.util.Map;

import types.RouteType;

/**
 * One entry of the generated route tables: the target class of a path, its group, and the types
 * of the extras it takes (name → type code).
 */
public class RouteMeta {

    private RouteType type;
    private Class<?> destination;
    private String path;
    private String group;
    private Map<String, Integer> paramsType;
    private int priority;
    private int extra;

    /**
     * Each argument is stored as given. The params map is kept by reference, not copied, so later
     * changes by whoever built it show through getParamsType.
     */
    public static RouteMeta build(RouteType type, Class<?> destination, String path, String group,
                                  Map<String, Integer> paramsType, int priority, int extra) {
        RouteMeta meta = new RouteMeta();
        meta.type = type;
        meta.destination = destination;
        meta.path = path;
        meta.group = group;
        meta.paramsType = paramsType;
        meta.priority = priority;
        meta.extra = extra;
        return meta;
    }

    public RouteType getType() {
        return type;
    }

    public Class<?> getDestination() {
        return destination;
    }

    public String getPath() {
        return path;
    }

    public String getGroup() {
        return group;
    }

    public Map<String, Integer> getParamsType() {
        return paramsType;
    }

    public int getPriority() {
        return priority;
    }

    public int getExtra() {
        return extra;
    }
}
