package com.zenvotia.module.core.facade.service;

import com.zenvotia.module.core.facade.template.IProvider;

import java.lang.reflect.Type;

/**
 * Convert object to string, and use string to get object.
 */
public interface SerializationService extends IProvider {

    /**
     * object2Json and parseObject convert opposite ways; parseObject accepts any reflective Type.
     */
    String object2Json(Object instance);

    <T> T parseObject(String input, Type clazz);
}
