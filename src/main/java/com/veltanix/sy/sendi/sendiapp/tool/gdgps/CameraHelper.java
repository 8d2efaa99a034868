package com.veltanix.sy.sendi.sendiapp.tool.gdgps;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 地图镜头与标记: moves the camera of an AMap and keeps the markers it adds, per map, so they can
 * be removed again without clearing lines or other overlays.
 */
public class CameraHelper {

    private static final float DEFAULT_ZOOM = 16;

    /**
     * Weak keys let a map's marker list go once nothing else holds the map. Only markers added
     * through addMarker are listed, so clearMarkers never touches lines or other overlays.
     */
    private static final Map<AMap, List<Marker>> MARKERS = new WeakHashMap<>();

    /**
     * Centres the map on the point at street zoom.
     */
    public static void moveCamera(AMap map, double latitude, double longitude) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), DEFAULT_ZOOM));
    }

    /**
     * Adds a marker with the given title, snippet and icon, and centres the map on it keeping the
     * zoom.
     */
    public static Marker addMarker(AMap map, LatLng position, String title, String snippet, int iconId) {
        // Created on first use, so a map seen for the first time starts with an empty list.
        List<Marker> markers = markersOf(map);
        // Markers already gone with map.clear() are forgotten here.
        for (Iterator<Marker> iterator = markers.iterator(); iterator.hasNext(); ) {
            if (iterator.next().isRemoved()) iterator.remove();
        }
        Marker marker = map.addMarker(new MarkerOptions()
                .position(position)
                .title(title)
                .snippet(snippet)
                .icon(BitmapDescriptorFactory.fromResource(iconId)));
        markers.add(marker);
        // changeLatLng keeps the current zoom, unlike moveCamera above, which always sets zoom 16.
        map.moveCamera(CameraUpdateFactory.changeLatLng(position));
        return marker;
    }

    /**
     * Removes the markers addMarker put on this map.
     */
    public static void clearMarkers(AMap map) {
        List<Marker> markers = markersOf(map);
        for (Marker marker : markers) {
            marker.remove();
        }
        // Emptied after removal so a later clearMarkers does not remove the same markers again.
        markers.clear();
    }

    /**
     * Never returns null.
     */
    private static List<Marker> markersOf(AMap map) {
        List<Marker> markers = MARKERS.get(map);
        if (markers == null) {
            markers = new ArrayList<>();
            MARKERS.put(map, markers);
        }
        return markers;
    }
}
