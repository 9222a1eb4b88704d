// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which is not served here: the style of the
// my-location dot.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private long interval = 1000;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }
}
