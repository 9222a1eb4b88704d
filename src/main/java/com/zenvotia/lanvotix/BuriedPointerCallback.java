/*
 * Implemented by the host, handed to BuriedPointer.init and returned later by
 * getBuriedPointerCallback.
 */
package com.zenvotia.lanvotix;

/**
 * What the host app supplies to every buried point: the login authorization and the OAID.
 */
public interface BuriedPointerCallback {

    String getAuthorization();

    String getOaId();
}
