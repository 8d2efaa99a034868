package com.veltanix.sy.sendi.sendiapp.tool.gdgps;

import com.amap.api.maps.model.LatLng;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CoordinateTransformerTest {

    private final CoordinateTransformer transformer = new CoordinateTransformer(null);

    @Test
    public void pointInChinaGetsTheGcj02Offset() {
        // The expected shift is about 0.0014° north and 0.0062° east.
        LatLng gcj = transformer.transform(new LatLng(39.908823, 116.397470));
        assertEquals(39.91023, gcj.latitude, 1e-4);
        assertEquals(116.40371, gcj.longitude, 1e-4);
    }

    @Test
    public void pointOutsideChinaComesBackUnchanged() {
        LatLng paris = transformer.transform(new LatLng(48.8566, 2.3522));
        // A tolerance of zero, because the input must come back exactly.
        assertEquals(48.8566, paris.latitude, 0);
        assertEquals(2.3522, paris.longitude, 0);
    }
}
