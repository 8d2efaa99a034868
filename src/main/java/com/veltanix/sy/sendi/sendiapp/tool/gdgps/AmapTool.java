package com.veltanix.sy.sendi.sendiapp.tool.gdgps;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.veltanix.demo.basis.trust.TrustLog;
import com.veltanix.sy.sendi.sendiapp.tool.beans.beantool.OutletsLatLong;
import com.veltanix.sy.sendi.sendiapp.tool.beans.config.ConfigBean;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.index.strtree.ItemBoundable;
import com.vividsolutions.jts.index.strtree.ItemDistance;
import com.vividsolutions.jts.index.strtree.STRtree;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 道路救援地图工具: finds the city the phone is in, keeps each city's outlets in a JTS STRtree
 * (ConfigBean.STR_TREE_MAP, x = longitude, y = latitude), draws them as markers, keeps the outlet
 * the user picked (a marker tap, or a map tap picks the nearest outlet) and reports a return-car
 * request when the picked outlet's info window is tapped.
 */
public class AmapTool {

    /**
     * 当前选中的网点; null when none is picked.
     */
    public static OutletsLatLong selectedOutlet;

    // The whole globe, to read every outlet back out of a tree.
    private static final Envelope WORLD = new Envelope(-180, 180, -90, 90);

    // Planar distance in degrees between the envelopes, which the tree's search bounds agree with.
    private static final ItemDistance ENVELOPE_DISTANCE = new ItemDistance() {
        @Override
        public double distance(ItemBoundable item1, ItemBoundable item2) {
            // The distance between envelopes, in degrees, with no projection. Example: outlets at
            // (0, 0) and (3, 4) are 5 apart.
            return ((Envelope) item1.getBounds()).distance((Envelope) item2.getBounds());
        }
    };

    private AMap map;
    private STRtree outletsTree;
    /**
     * Keyed by the tree's own outlet objects. nearestOutlet searches that same tree, so its result
     * is always found here.
     */
    private final Map<OutletsLatLong, Marker> outletMarkers = new HashMap<>();
    private final GpsPositioning positioning = new GpsPositioning();
    private LocationCallback locationCallback;

    /**
     * Keeps the map the outlets are drawn on and starts locating the phone; the city goes to the
     * LocationCallback.
     */
    public void init(Context context, AMap map) {
        this.map = map;
        positioning.startLocation(context, new GpsPositioning.PositioningListener() {
            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
                if (locationCallback != null) locationCallback.onLocation(true, aMapLocation.getCity());
            }

            @Override
            public void onLocationFailure(AMapLocation aMapLocation) {
                TrustLog.log("定位失败:" + aMapLocation.getErrorCode() + " " + aMapLocation.getErrorInfo());
                if (locationCallback != null) locationCallback.onLocation(false, null);
            }
        });
    }

    public void setLocationCallback(LocationCallback locationCallback) {
        this.locationCallback = locationCallback;
    }

    /**
     * Indexes the outlets in a new STRtree and stores it under the city, replacing an older one.
     */
    public void saveOutlets(String cityName, List<OutletsLatLong> outlets) {
        // A new tree every time: an STRtree is built on its first query and takes no inserts after
        // that.
        STRtree tree = new STRtree();
        for (OutletsLatLong outlet : outlets) {
            LatLng latLng = outlet.getLatLng();
            // Each outlet is a zero-area envelope; x is longitude, y is latitude.
            tree.insert(new Envelope(new Coordinate(latLng.longitude, latLng.latitude)), outlet);
        }
        // Markers drawn from an older tree of this city stay until drawOutlets runs again.
        ConfigBean.STR_TREE_MAP.put(cityName, tree);
    }

    /**
     * Replaces the outlet markers on the map with one marker per outlet of the tree.
     */
    public void drawOutlets(STRtree tree) {
        // The old markers go first, so redrawing never stacks markers.
        for (Marker marker : outletMarkers.values()) {
            marker.remove();
        }
        outletMarkers.clear();
        // Kept for nearestOutlet, so a map tap only picks outlets that are drawn.
        outletsTree = tree;
        // WORLD covers all coordinates, so this returns every outlet of the tree.
        for (Object item : tree.query(WORLD)) {
            OutletsLatLong outlet = (OutletsLatLong) item;
            Marker marker = map.addMarker(new MarkerOptions()
                    .position(outlet.getLatLng())
                    .title(outlet.getName())
                    .snippet(outlet.getAddress())
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
            marker.setObject(outlet);
            outletMarkers.put(outlet, marker);
        }
    }

    /**
     * Lets the user pick an outlet: tapping its marker picks it, tapping the map picks the outlet
     * nearest to the tap.
     */
    public void bindMap(AMap map) {
        map.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning false leaves other markers to the map's default tap handling.
                if (!(marker.getObject() instanceof OutletsLatLong)) return false;
                select(marker);
                // Returning true consumes the tap, so the map adds no default handling of its own.
                return true;
            }
        });
        map.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap anywhere picks the nearest outlet, however far away. It picks none only
                // when no outlets are drawn.
                OutletsLatLong nearest = nearestOutlet(latLng);
                if (nearest != null) select(outletMarkers.get(nearest));
            }
        });
    }

    /**
     * 回车: tapping an outlet's info window picks that outlet and calls the callback with its
     * website node id.
     */
    public void setReturnCarCallback(AMap map, final ReturnCarCallback returnCarCallback) {
        map.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                if (!(marker.getObject() instanceof OutletsLatLong)) return;
                // selectedOutlet is static, so this pick is seen through every AmapTool.
                selectedOutlet = (OutletsLatLong) marker.getObject();
                // The outlet is picked even if it was not picked before the tap.
                returnCarCallback.onReturnCar(selectedOutlet.getWebsiteNodeId());
            }
        });
    }

    /**
     * Forgets the picked outlet and hides the outlets' info windows.
     */
    public void clearSelection() {
        // Static, so this clears the pick for every AmapTool.
        selectedOutlet = null;
        for (Marker marker : outletMarkers.values()) {
            marker.hideInfoWindow();
        }
    }

    /**
     * The drawn outlet nearest to the point, or null when none is drawn.
     */
    private OutletsLatLong nearestOutlet(LatLng latLng) {
        // No drawn outlets means no nearest one.
        if (outletsTree == null || outletsTree.size() == 0) return null;
        Envelope point = new Envelope(new Coordinate(latLng.longitude, latLng.latitude));
        // The LatLng is only the query item; ENVELOPE_DISTANCE reads bounds alone, so its type
        // does not matter.
        return (OutletsLatLong) outletsTree.nearestNeighbour(point, latLng, ENVELOPE_DISTANCE);
    }

    private void select(Marker marker) {
        selectedOutlet = (OutletsLatLong) marker.getObject();
        // The info window shows the outlet; tapping it starts the return-car callback.
        marker.showInfoWindow();
    }

    /**
     * 回车回调
     */
    public interface ReturnCarCallback {
        void onReturnCar(String websiteNodeId);
    }

    /**
     * 定位回调; the city is given by name, e.g. "上海市".
     */
    public interface LocationCallback {
        void onLocation(boolean isSuccess, String cityName);
    }
}
