package com.veltanix.sy.sendi.sendiapp.tool.gdgps;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.autonavi.amap.mapcore.interfaces.IAMap;
import com.autonavi.amap.mapcore.interfaces.IMarker;
import com.veltanix.sy.sendi.sendiapp.tool.beans.beantool.OutletsLatLong;
import com.veltanix.sy.sendi.sendiapp.tool.beans.config.ConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AmapToolTest {

    private AMap.OnMapClickListener mapClick;
    private final List<Object> infoWindowsShown = new ArrayList<>();

    /** An AMap over a stand-in map core: it keeps the map-click listener and makes markers that keep their object. */
    private AMap map() throws Exception {
        // Every core call other than these two returns null, so a core method with a primitive
        // return type would throw NullPointerException when called.
        IAMap core = (IAMap) Proxy.newProxyInstance(IAMap.class.getClassLoader(), new Class[]{IAMap.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("setOnMapClickListener")) mapClick = (AMap.OnMapClickListener) args[0];
                    if (method.getName().equals("addMarker")) return new Marker(marker());
                    return null;
                });
        // getDeclaredConstructor with setAccessible reaches this constructor whatever its access
        // modifier.
        Constructor<AMap> constructor = AMap.class.getDeclaredConstructor(IAMap.class);
        constructor.setAccessible(true);
        return constructor.newInstance(core);
    }

    private IMarker marker() {
        // A one-element array lets the lambda keep the object this marker was given. Each marker
        // gets its own array.
        Object[] object = new Object[1];
        return (IMarker) Proxy.newProxyInstance(IMarker.class.getClassLoader(), new Class[]{IMarker.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "setObject": object[0] = args[0]; return null;
                        case "getObject": return object[0];
                        // Records the marker's object when its window opens, so the test sees
                        // which outlet each tap chose.
                        case "showInfoWindow": infoWindowsShown.add(object[0]); return null;
                        default: return null;
                    }
                });
    }

    private static OutletsLatLong outlet(double latitude, double longitude, String nodeId) {
        return new OutletsLatLong(new LatLng(latitude, longitude), 0, nodeId, nodeId, 0, "", 0, "", "");
    }

    @Test
    public void mapTapPicksTheNearestSavedOutlet() throws Exception {
        OutletsLatLong bund = outlet(31.2400, 121.4900, "bund");
        OutletsLatLong hongqiao = outlet(31.1970, 121.3250, "hongqiao");
        OutletsLatLong pudong = outlet(31.1440, 121.8080, "pudong");
        AmapTool tool = new AmapTool();
        AMap map = map();
        tool.init(RuntimeEnvironment.getApplication(), map);
        tool.saveOutlets("上海市", Arrays.asList(bund, hongqiao, pudong));
        tool.drawOutlets(ConfigBean.STR_TREE_MAP.get("上海市"));
        tool.bindMap(map);

        // mapClick is whatever listener AmapTool handed the map, so this throws
        // NullPointerException if none was set. Hongqiao is about 0.025° away, the Bund about
        // 0.146° and Pudong about 0.461°.
        mapClick.onMapClick(new LatLng(31.2000, 121.3500));
        assertSame(hongqiao, AmapTool.selectedOutlet);
        // The Bund is about 0.032° away, Hongqiao about 0.198° and Pudong about 0.300°.
        mapClick.onMapClick(new LatLng(31.2300, 121.5200));
        assertSame(bund, AmapTool.selectedOutlet);
        // Each tap opened exactly one window, on the chosen outlet's marker, in tap order.
        assertEquals(Arrays.<Object>asList(hongqiao, bund), infoWindowsShown);
    }
}
