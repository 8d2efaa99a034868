/*
 * Converts the map SDK's LatLonPoint into a LatLng and formats meters and seconds as display text
 * with Chinese units.
 */
package com.veltanix.sy.sendi.sendiapp.tool.gdgps.util;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.text.DecimalFormat;

/**
 * 导航工具类
 *
 */
public class RouteUtils {

    /**
     * 转化为高德位置类
     *
     * @param latLonPoint 高德自带的经纬度类
     */
    public static LatLng toLatLng(LatLonPoint latLonPoint) {
        // A null point throws a NullPointerException here.
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * 转换行驶距离
     *
     * @param distance 单位 米
     */
    public static String formatDistance(int distance) {
        String mLen;
        // 12345 gives "12公里" by integer division, and exactly 10000 falls to the next branch as
        // "10.0公里".
        if (distance > 10000) {   //10000米以上
            mLen = distance / 1000 + "公里";
        } else if (distance > 1000) {
            DecimalFormat df = new DecimalFormat("##0.0");
            // 1500 gives "1.5公里".
            mLen = df.format(distance / 1000.0F) + "公里";
        } else if (distance > 100) {
            // Rounds down to a multiple of 50: 345 gives "300米".
            mLen = distance / 50 * 50 + "米";
        } else {
            // Rounds down to a multiple of 10 and shows any result of 0 as "10米": 7 gives "10米",
            // 57 gives "50米".
            mLen = distance / 10 * 10 == 0 ? 10 + "米" : distance / 10 * 10 + "米";
        }
        return mLen;
    }

    /**
     * 转换行驶时间
     *
     * @param duration 秒单位
     * @return 返回处理后的时间
     */
    public static String formatDuration(int duration) {
        String mTime;
        // 3725 gives "1小时2分钟"; exactly 3600 falls to the next branch as "60分钟", and leftover
        // seconds are dropped.
        if (duration > 3600)        //大于1小时
            mTime = (duration / 3600) + "小时" + (duration % 3600) / 60 + "分钟";
        else if (duration >= 60) {       //不少于1分钟
            mTime = (duration / 60) + "分钟";
        } else        //低于1分钟
            mTime = duration + "秒";

        return mTime;
    }
}
