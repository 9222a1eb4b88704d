/*
 * Process-wide registry of module names that launchers check, doing nothing when their module is
 * absent. A name must be added before a launcher that needs it runs.
 */
package com.zenvotia.common.modular;

import java.util.HashSet;
import java.util.Set;

public class ModuleManager {

    public static final String LoginModule = "LoginModule";
    public static final String WebModule = "WebViewModule";

    private Set<String> moduleSet;

    public static ModuleManager getInstance() {
        return ModuleManagerHolder.instance;
    }

    /**
     * The holder defers creating the single instance until getInstance first runs, and class
     * initialisation makes it exactly once.
     */
    private static class ModuleManagerHolder {
        private final static ModuleManager instance = new ModuleManager();
    }

    public void addModule(String packagePath) {
        moduleSet.add(packagePath);
    }

    public boolean hasModule(String packagePath) {
        return moduleSet.contains(packagePath);
    }

    private ModuleManager() {
        moduleSet = new HashSet<>();
    }
}
