// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which is not served here: a map marker (type only).
package com.amap.api.maps.model;

public class Marker {
}
