/*
 * Groups the two listener interfaces a map view reports through: the map finishing loading, and a
 * marker tap with the object the marker was added for.
 */
package com.fendetor.mapapi.map.listener;

/**
 * Callbacks of {@link com.fendetor.mapapi.map.SDMapView}.
 */
public final class MapCallbacks {

    private MapCallbacks() {
    }

    /** The map has finished loading. */
    public interface MapLoadedListener {
        void onMapLoaded();
    }

    /** The user tapped a marker; data is the object the marker was added for. */
    public interface MarkerClickListener {
        void onMarkerClick(Object data);
    }
}
