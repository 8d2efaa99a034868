package com.veltanix.sy.sendi.sendiapp.tool.gdgps;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

/**
 * 坐标转换: turns GPS (WGS-84) points from the car into AMap's GCJ-02 so they sit on the map,
 * with the standard public WGS-84 to GCJ-02 formula. Points outside China are not offset and come
 * back unchanged.
 */
public class CoordinateTransformer {

    // Krasovsky 1940 ellipsoid, as the formula uses it
    private static final double SEMI_MAJOR_AXIS = 6378245.0;
    private static final double ECCENTRICITY_SQUARED = 0.00669342162296594323;

    /**
     * The formula needs no context; the screens hand one over when they build it.
     */
    public CoordinateTransformer(Context context) {
    }

    /**
     * GPS(WGS-84) 转 高德(GCJ-02)
     */
    public LatLng transform(LatLng gps) {
        // The same object is returned, not a copy.
        if (outOfChina(gps.latitude, gps.longitude)) {
            return gps;
        }
        // Offsets are taken from 105°E, 35°N. For example, 39.9°N 116.4°E gives x = 11.4 and y =
        // 4.9.
        double x = gps.longitude - 105.0;
        double y = gps.latitude - 35.0;
        double dLat = transformLatitude(x, y);
        double dLng = transformLongitude(x, y);
        double radLat = gps.latitude / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - ECCENTRICITY_SQUARED * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // magic * sqrtMagic is (1 - e²sin²φ)^1.5. That makes the divisor the meridian radius of
        // curvature times π/180, which turns the latitude offset into degrees.
        dLat = (dLat * 180.0) / ((SEMI_MAJOR_AXIS * (1 - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic) * Math.PI);
        // a / sqrt(1 - e²sin²φ) * cos φ is the radius of the parallel at this latitude. The
        // longitude offset is scaled by it into degrees.
        dLng = (dLng * 180.0) / (SEMI_MAJOR_AXIS / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new LatLng(gps.latitude + dLat, gps.longitude + dLng);
    }

    /**
     * The rectangle the formula uses for China; outside it GCJ-02 equals WGS-84.
     */
    private static boolean outOfChina(double latitude, double longitude) {
        // The comparisons are strict, so a point lying exactly on an edge still counts as inside
        // and is offset.
        return longitude < 72.004 || longitude > 137.8347
                || latitude < 0.8293 || latitude > 55.8271;
    }

    /**
     * Offset term of the formula in its own units. transform scales it to degrees and adds it to
     * the latitude.
     */
    private static double transformLatitude(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * Offset term for the longitude, scaled in transform like the latitude term.
     */
    private static double transformLongitude(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
