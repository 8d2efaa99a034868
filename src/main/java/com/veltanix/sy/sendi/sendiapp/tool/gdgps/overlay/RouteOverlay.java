package com.veltanix.sy.sendi.sendiapp.tool.gdgps.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.veltanix.sy.sendi.sendiapp.tool.gdgps.util.RouteUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared part of the route overlays: the start and end markers, the lines and markers a route
 * put on the map, removing them again and fitting the camera to them.
 */
abstract class RouteOverlay {

    private static final float LINE_WIDTH_DP = 6;
    private static final float PADDING_DP = 40;

    protected final AMap map;
    protected final LatLng startPoint;
    protected final LatLng endPoint;
    private final float density;
    /**
     * Only what this overlay added is listed here, so removeFromMap leaves other overlays and
     * markers alone.
     */
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();

    RouteOverlay(Context context, AMap map, LatLonPoint start, LatLonPoint end) {
        this.map = map;
        this.startPoint = RouteUtils.toLatLng(start);
        this.endPoint = RouteUtils.toLatLng(end);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * 添加路线到地图
     */
    public abstract void addToMap();

    /**
     * 去掉路线上的所有线和标记
     */
    public void removeFromMap() {
        // A second call does nothing, because the lists are emptied below. Calling addToMap twice
        // adds a second set, and both sets are tracked.
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        markers.clear();
        polylines.clear();
    }

    /**
     * 移动镜头到当前的视角: fits the start, the end and every drawn line point on screen.
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        // Start and end are always in the bounds, so this works even before addToMap has drawn any
        // line.
        builder.include(startPoint);
        builder.include(endPoint);
        for (Polyline polyline : polylines) {
            for (LatLng point : polyline.getPoints()) {
                builder.include(point);
            }
        }
        // Padding is in pixels. At density 2 it is 80 px.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), (int) (PADDING_DP * density)));
    }

    protected void addStartAndEndMarker() {
        addMarker(startPoint, "起点", null, BitmapDescriptorFactory.HUE_GREEN);
        addMarker(endPoint, "终点", null, BitmapDescriptorFactory.HUE_RED);
    }

    /**
     * Every marker is recorded so that removeFromMap can take it off again.
     */
    protected void addMarker(LatLng position, String title, String snippet, float hue) {
        markers.add(map.addMarker(new MarkerOptions()
                .position(position)
                .title(title)
                .snippet(snippet)
                .icon(BitmapDescriptorFactory.defaultMarker(hue))));
    }

    /**
     * One line from the start through the points to the end.
     */
    protected void addRouteLine(List<LatLng> points, int color) {
        // The start and end are added around the path points, so the line meets the markers even
        // when the path's own points stop short of them.
        PolylineOptions options = new PolylineOptions()
                .add(startPoint)
                .addAll(points)
                .add(endPoint)
                .width(LINE_WIDTH_DP * density)
                .color(color);
        // Recorded for removeFromMap and zoomToSpan.
        polylines.add(map.addPolyline(options));
    }
}
