/*
 * Provider contract that returns a class through a no-argument forName method.
 */
package com.zenvotia.module.core.facade.service;

import com.zenvotia.module.core.facade.template.IProvider;

public interface ClassLoaderService extends IProvider {

    Class<?> forName();
}
