/*
 * Extends the host callback with device fields; since the class is abstract, a host that passes it
 * to init must implement all six getters plus the two inherited ones.
 */
package com.zenvotia.lanvotix;

/**
 * A callback that also supplies the device details; DeviceUtils asks it before reading them
 * itself.
 */
public abstract class BuriedPointerSimpleCallback implements BuriedPointerCallback {

    public abstract String getAndroidId();

    public abstract String getBrand();

    public abstract String getIMEI();

    public abstract String getMac();

    public abstract String getModel();

    public abstract String getOSVersion();
}
