/*
 * Wraps an AMap MapView in a FrameLayout inflated from a layout resource. It lets callers turn the
 * my-location dot on or off and holds listeners for map loading and marker clicks. The AMap
 * controller is fetched from the inner MapView the first time location visibility is set, and that
 * same instance is reused afterwards. Two ArrayMaps are created empty, keyed in opposite
 * directions, to pair objects with markers.
 */
package com.fendetor.mapapi.map;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.fendetor.mapapi.R;
import com.fendetor.mapapi.map.listener.MapCallbacks.MapLoadedListener;
import com.fendetor.mapapi.map.listener.MapCallbacks.MarkerClickListener;

/**
 * 地图显示控件
 */

public class SDMapView extends FrameLayout{

    private MapView mapView;
    //地图的加载回调
    private MapLoadedListener mapLoadedListener;
    //地图的点标记点击回调
    private MarkerClickListener markerClickListener;
    //地图控制
    private AMap map;
    //动画
    private long duration = 500;
    //点标记
    private ArrayMap<Object,Marker> objectMarkers;
    /**
     * Reverse of objectMarkers, looking up the object for a marker.
     */
    private ArrayMap<Marker,Object> markerObjects;

    public SDMapView(@NonNull Context context) {
        // Chains to the two-argument constructor with null attributes, so inflation and map setup
        // happen in one place.
        this(context,null);
    }

    public SDMapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.sd_map_view,this);
        mapView = (MapView) findViewById(R.id.a_mapview);
        objectMarkers = new ArrayMap<Object,Marker>();
        markerObjects = new ArrayMap<Marker,Object>();
    }

    public void setMyLocationVisiable(boolean isVisiable){
        // mapView is assigned in the constructor, so getMap can be called here without a null
        // check on it.
        if(map == null){
            map = mapView.getMap();
        }
        if(isVisiable){
            MyLocationStyle myLocationStyle=new MyLocationStyle();//初始化定位蓝点样式类
            // Updates the location every 2000 ms; the style is applied only when showing, while
            // hiding just disables my-location.
            myLocationStyle.interval(2000);
            map.setMyLocationStyle(myLocationStyle);
        }
        map.setMyLocationEnabled(isVisiable);
    }

    /**
     * 地图加载完成是回调
     */

    public void setMapLoadedListener(MapLoadedListener mapLoadedListener) {
        this.mapLoadedListener = mapLoadedListener;
    }

    /**
     * 用户点击点标记是调用
     */

    public void setMarkerClickListener(MarkerClickListener markerClickListener) {
        this.markerClickListener = markerClickListener;
    }
}
