// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which is not served here: the map
// controller, holding the location-layer settings the app makes (there is no map engine to draw them).
package com.amap.api.maps;

import com.amap.api.maps.model.MyLocationStyle;

public class AMap {
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }
}
