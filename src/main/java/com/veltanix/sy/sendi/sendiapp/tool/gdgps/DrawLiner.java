package com.veltanix.sy.sendi.sendiapp.tool.gdgps;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;

/**
 * 轨迹绘制: draws a list of map points as one polyline with a start and an end marker, and
 * measures the straight-line distance between two points.
 */
public class DrawLiner {

    /**
     * ARGB with alpha FF, so the line is opaque.
     */
    private static final int LINE_COLOR = 0xFF537EDC;
    private static final float LINE_WIDTH_DP = 4;
    private static final float PADDING_DP = 40;

    private final float density;

    public DrawLiner(Context context) {
        // Display density turns the dp sizes into pixels. At density 3 the line is 12 px wide and
        // the padding is 120 px.
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * 两点间直线距离
     *
     * @return 单位 米
     */
    public static float getDistance(LatLng start, LatLng end) {
        // Straight line between the two points, not the length of a drawn route.
        return AMapUtils.calculateLineDistance(start, end);
    }

    /**
     * Draws the points in order, marks the first with startTitle and the last with endTitle, and
     * fits the camera to the whole line. An empty list draws nothing.
     */
    public void draw(AMap map, List<LatLng> points, String startTitle, String endTitle) {
        // A single point still draws both markers on the same spot and fits the camera to that one
        // point.
        if (points.isEmpty()) return;
        map.addPolyline(new PolylineOptions()
                .addAll(points)
                .width(LINE_WIDTH_DP * density)
                .color(LINE_COLOR));
        map.addMarker(new MarkerOptions()
                .position(points.get(0))
                .title(startTitle)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
        map.addMarker(new MarkerOptions()
                .position(points.get(points.size() - 1))
                .title(endTitle)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
        // The bounds take in every point, so a line that bends away from its ends still fits on
        // screen.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), (int) (PADDING_DP * density)));
    }
}
