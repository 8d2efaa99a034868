/*
 * Wraps the map SDK's route search: the constructor registers this controller as the search
 * listener, searchRoute stores the draw flag and starts an asynchronous walk or drive query, and
 * the SDK later calls back onWalkRouteSearched or onDriveRouteSearched. The drive callback draws
 * the first path only when drawRoute is set, then passes the taxi cost, formatted time and
 * distance to the two listeners. The walk callback turns known error codes into a tip, always
 * draws the first path, and reports success or failure to resultListener. drawRoute is read when
 * the result arrives, so a later searchRoute call changes it for results still pending.
 */
package com.veltanix.sy.sendi.sendiapp.tool.gdgps.route;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.veltanix.demo.basis.trust.TrustLog;
import com.veltanix.sy.sendi.sendiapp.Config;
import com.veltanix.sy.sendi.sendiapp.tool.gdgps.overlay.DriveRouteOverlay;
import com.veltanix.sy.sendi.sendiapp.tool.gdgps.overlay.WalkRouteOverlay;
import com.veltanix.sy.sendi.sendiapp.tool.gdgps.util.RouteUtils;

public class RouteController implements RouteSearch.OnRouteSearchListener {

    private Context context;

    private RouteSearch routeSearch;
    private DriveRouteResult driveResult;
    /**
     * The values searchRoute's mode parameter is compared with; any other mode starts no search.
     */
    public final int driveMode = 1;   //驾车查询
    public final int walkMode = 0;   //步行查询
    public DriveRouteOverlay routeDrawer;

    private AMap map;
    private boolean drawRoute = true;
    private RouteResultListener resultListener;
    /**
     * It has no setter, so only code in this package can assign it; while null, drive results
     * reach only resultListener.
     */
    RouteInfoListener infoListener;

    public RouteController(AMap map, Context context) {
        // Keeps the application context, so the controller does not hold the caller's activity.
        this.context = context.getApplicationContext();
        routeSearch = new RouteSearch(this.context);
        routeSearch.setRouteSearchListener(this);
        this.map = map;
    }

    /**
     * 根据模式搜索
     *
     * @param mode           1为驾车  0为步行
     * @param start          起点
     * @param end            终点
     * @param isNeedDrawPath 是否需要添加轨迹到地图
     */
    public void searchRoute(int mode, LatLonPoint start, LatLonPoint end, boolean isNeedDrawPath) {
        // Stored before the start check, so an ignored call still changes drawing for a drive
        // result that is still pending.
        drawRoute = isNeedDrawPath;
        //没有起点时不搜索
        if (start == null) return;
        // Only start is checked for null; end is passed on as given.
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
        switch (mode) {
            case walkMode:   //步行模式
                RouteSearch.WalkRouteQuery walkQuery = new RouteSearch.WalkRouteQuery(fromAndTo);
                routeSearch.calculateWalkRouteAsyn(walkQuery);
                break;
            case driveMode:  //驾车模式
                // Default driving strategy, with no waypoints, no avoided areas and an empty
                // avoided-road string.
                RouteSearch.DriveRouteQuery driveQuery = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null,
                        null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
                routeSearch.calculateDriveRouteAsyn(driveQuery);
                break;

        }
    }

    /**
     * 设置路线搜索结果返回监听
     */
    public void setResultListener(RouteResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Only the success code is handled; a failed or empty drive search calls no listener,
        // unlike the walk callback.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    driveResult = result;
                    // Only the first planned path is drawn and reported.
                    final DrivePath drivePath = driveResult.getPaths().get(0);
                    if (drawRoute) {
                        // Clears everything on the map, not just an earlier route, before the new
                        // overlay is added.
                        map.clear();
                        routeDrawer = new DriveRouteOverlay(Config.appContext, map, drivePath,
                                driveResult.getStartPos(),
                                driveResult.getTargetPos(), null);
                        routeDrawer.setNodeIconVisibility(false);
                        routeDrawer.setThroughPointIconVisibility(false);
                        // Removing a freshly built overlay first keeps the call order the same as
                        // in the walk callback.
                        routeDrawer.removeFromMap();
                        routeDrawer.addToMap();
                        routeDrawer.zoomToSpan();
                    }
                    int dis = (int) drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();
                    String mTime = RouteUtils.formatDuration(dur);
                    String mLen = RouteUtils.formatDistance(dis);
                    // Cast to int before widening, so a cost of 23.6 becomes 23.0 and is sent to
                    // infoListener as the string "23.0".
                    double taxi = (int) driveResult.getTaxiCost();
                    TrustLog.log("打车需要:" + taxi + "元");
                    if (resultListener != null)
                        resultListener.onTaxiCost(taxi);
                    if (infoListener != null)
                        infoListener.onRouteInfo(mTime, taxi + "", mLen);
                } else if (result != null && result.getPaths() == null) {
                }

            }
        }
    }


    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
        boolean isSuccess = false; //搜索状态
        String tip = null; //搜索错误提示

        // Error codes are checked before the result, and the first two codes give the same tip.
        if (errorCode == AMapException.CODE_AMAP_OVER_DIRECTION_RANGE) {
            TrustLog.log("距离车辆位置过长!");
            tip = "距离车辆位置过长!";
        } else if (errorCode == AMapException.CODE_AMAP_ROUTE_NO_ROADS_NEARBY) {
            TrustLog.log("距离车辆位置过长!");
            tip = "距离车辆位置过长!";
        } else if (errorCode == AMapException.CODE_AMAP_ROUTE_FAIL) {   //失败, 路线规划
            TrustLog.log("路线计算失败!");
            tip = "路线计算失败!";
        } else if (errorCode == AMapException.CODE_AMAP_ROUTE_OUT_OF_SERVICE) {   //失败, 路线规划
            TrustLog.log("不在中国陆地范围内!");
            tip = "不在中国陆地范围内!";
        } else if (walkRouteResult != null && walkRouteResult.getPaths() != null
                && walkRouteResult.getPaths().size() > 0) {
            isSuccess = true;
            WalkPath walkPath = walkRouteResult.getPaths().get(0);
            // Drawn whatever drawRoute says, and the map is not cleared first.
            WalkRouteOverlay walkOverlay = new WalkRouteOverlay(
                    context, map, walkPath,
                    walkRouteResult.getStartPos(),
                    walkRouteResult.getTargetPos());  // 获取路径规划线路，显示到地图上
            walkOverlay.removeFromMap();
            walkOverlay.addToMap();
            walkOverlay.zoomToSpan();

            String timestr;
            int dis = (int) walkPath.getDistance();
            int dur = (int) walkPath.getDuration();
            // For 725 seconds and 345 meters this gives "12分钟(300米)", which is only logged.
            timestr = RouteUtils.formatDuration(dur) + "(" + RouteUtils.formatDistance(dis) + ")";
            TrustLog.log("时间:" + timestr + "|duration:" + dur);
        }
        // Called for every walk result, so a failure with an unlisted code reports false with a
        // null tip.
        if (resultListener != null)
            resultListener.onWalkResult(isSuccess, tip);
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {
    }

    /**
     * 路线搜索结果监听
     */
    public interface RouteResultListener {
        void onTaxiCost(Object taxiCost);

        void onWalkResult(boolean isSuccess, String tip);

    }

    public interface RouteInfoListener {
        void onRouteInfo(String time, String money, String distance);
    }
}
