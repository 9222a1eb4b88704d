/*
 * A checked exception with a fixed message, thrown by host callbacks that do not provide a bridge
 * method.
 */
package com.zenvotia.jsbirdge.channel.exception;

/**
 * Thrown by a bridge handler whose host has no implementation; H5 gets code 7.
 */
public class MethodNotImplementationException extends Exception {

    public MethodNotImplementationException() {
        super("app not have implementation");
    }
}
