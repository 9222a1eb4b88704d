/*
 * Callback through which an implementer supplies a page id string when asked.
 */
package com.zenvotia.lanvotix.listener;

public interface LanvoTixPageIdListener {

    String getLanvoTixPageId();
}
