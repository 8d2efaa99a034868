package com.veltanix.sy.sendi.sendiapp.tool.gdgps.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.veltanix.sy.sendi.sendiapp.tool.gdgps.util.RouteUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层: draws a DrivePath as one line with start and end markers, a marker at each step
 * and at each through point (both can be switched off before addToMap).
 */
public class DriveRouteOverlay extends RouteOverlay {

    private static final int LINE_COLOR = 0xFF537EDC;

    private final DrivePath drivePath;
    private final List<LatLonPoint> throughPoints;
    /**
     * Both flags are read only in addToMap. Changing them afterwards does not change what is
     * already drawn.
     */
    private boolean nodeIconVisible = true;
    private boolean throughPointIconVisible = true;

    /**
     * @param throughPoints 途经点, may be null
     */
    public DriveRouteOverlay(Context context, AMap map, DrivePath drivePath,
                             LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPoints) {
        super(context, map, start, end);
        this.drivePath = drivePath;
        // The list is kept as given, so changes the caller makes before addToMap show up on the
        // map.
        this.throughPoints = throughPoints;
    }

    /**
     * 是否显示每一步的节点标记
     */
    public void setNodeIconVisibility(boolean visible) {
        this.nodeIconVisible = visible;
    }

    /**
     * 是否显示途经点标记
     */
    public void setThroughPointIconVisibility(boolean visible) {
        this.throughPointIconVisible = visible;
    }

    @Override
    public void addToMap() {
        List<LatLng> points = new ArrayList<>();
        for (DriveStep step : drivePath.getSteps()) {
            List<LatLonPoint> stepPoints = step.getPolyline();
            for (LatLonPoint point : stepPoints) {
                points.add(RouteUtils.toLatLng(point));
            }
            // A step with no points adds nothing to the line and gets no marker.
            if (nodeIconVisible && !stepPoints.isEmpty()) {
                // The marker sits at the step's first point, titled with the action and showing
                // the instruction as its snippet.
                addMarker(RouteUtils.toLatLng(stepPoints.get(0)), step.getAction(), step.getInstruction(),
                        BitmapDescriptorFactory.HUE_AZURE);
            }
        }
        // addRouteLine puts the start and end around these points, so the line reaches both
        // markers.
        addRouteLine(points, LINE_COLOR);
        // A null list means there are no through points.
        if (throughPointIconVisible && throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                addMarker(RouteUtils.toLatLng(point), "途经点", null, BitmapDescriptorFactory.HUE_ORANGE);
            }
        }
        // Start and end markers are added last, after the step and through-point markers.
        addStartAndEndMarker();
    }
}
