/*
 * printLog takes a message and, having an empty body, outputs nothing.
 */
package com.zenvotia.sdbridge;

public class Utils {
    public static void printLog(String log){
    }
}
