package com.veltanix.sy.sendi.sendiapp.tool.gdgps.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.veltanix.sy.sendi.sendiapp.tool.gdgps.util.RouteUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 步行路线图层: draws a WalkPath as one line with start and end markers and a marker at each
 * step.
 */
public class WalkRouteOverlay extends RouteOverlay {

    private static final int LINE_COLOR = 0xFF6DB74D;

    private final WalkPath walkPath;

    public WalkRouteOverlay(Context context, AMap map, WalkPath walkPath, LatLonPoint start, LatLonPoint end) {
        super(context, map, start, end);
        this.walkPath = walkPath;
    }

    @Override
    public void addToMap() {
        List<LatLng> points = new ArrayList<>();
        // Unlike the drive overlay there is no switch: each step with points always gets a marker.
        for (WalkStep step : walkPath.getSteps()) {
            List<LatLonPoint> stepPoints = step.getPolyline();
            for (LatLonPoint point : stepPoints) {
                points.add(RouteUtils.toLatLng(point));
            }
            // A step with no points adds nothing to the line and gets no marker.
            if (!stepPoints.isEmpty()) {
                addMarker(RouteUtils.toLatLng(stepPoints.get(0)), step.getAction(), step.getInstruction(),
                        BitmapDescriptorFactory.HUE_AZURE);
            }
        }
        // The line is drawn before the start and end markers, as in the drive overlay.
        addRouteLine(points, LINE_COLOR);
        addStartAndEndMarker();
    }
}
