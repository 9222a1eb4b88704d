/*
 * Generated injector that copies the launch extras into the fields of a target object.
 */
package com.zenvotia.module.core.facade.template;

/**
 * Generated per target class (Target$$ModuleRouter$$Autowired): copies the launch extras into the
 * target's fields.
 */
public interface ISyringe {

    void inject(Object target);
}
