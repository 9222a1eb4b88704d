/*
 * Provider contract that fills the fields of a given object instance.
 */
package com.zenvotia.module.core.facade.service;

import com.zenvotia.module.core.facade.template.IProvider;

/**
 * Autowired service.
 */
public interface AutowiredService extends IProvider {
    void autowire(Object instance);
}
