/*
 * Checks runtime permissions for an activity and records the outcome in one static flag that every
 * caller shares. requestAllPermissions walks four checks in order. The first check that fails asks
 * the system for the same five permissions and stops, so the method itself sets the flag to true
 * only when every check passes or the device runs below Android 6.0. The system's answer arrives
 * in onRequestPermissionsResult, which only logs it, so requestAllPermissions has to be called
 * again afterwards before the flag changes.
 */
package com.veltanix.sy.sendi.sendiapp.tool;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.veltanix.demo.basis.trust.TrustLog;

/**
 * Activity whose static flag records whether the permission check last found everything granted;
 * the flag is shared by every instance.
 */
public class AndroidPermissionTool extends Activity {

    /**
     * Starts false and becomes true only through requestAllPermissions or the setter; only
     * setPermissionsGranted(false) sets it back to false.
     */
    private static boolean permissionsGranted = false;
    public static void setPermissionsGranted(boolean permissionsGranted) {
        AndroidPermissionTool.permissionsGranted = permissionsGranted;
    }
    public static boolean isPermissionsGranted() {
        return permissionsGranted;
    }
    /**
     * 动态申请权限
     * */
    public void requestAllPermissions(Activity context) {
        // 检查SDK版本是否大于22
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            //READ_PHONE_STATE
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 is the value onRequestPermissionsResult matches on.
                ActivityCompat.requestPermissions(context, new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA}, 1);
                return;
            }

            // SD卡权限
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context, new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA},1);
                return;
            }

            //定位权限
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context, new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA},1);
                return;
            }

            //照相权限
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context, new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA},1);
                return;
            } else {
                // Reached only when all four checked permissions are granted; write-storage is
                // requested but never checked on its own.
                permissionsGranted = true;
            }



        } else {
            // Below API 23, permissions are granted at install time, so no check is made.
            permissionsGranted = true;
        }


    }
    public boolean hasPermissionsGranted(){
        return permissionsGranted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only grantResults[0] is read, so the log reflects just the first permission in the
        // request, and the static flag is left as it was.
        switch (requestCode) {

            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    TrustLog.log("PERMISSION_GRANTED");
                } else {
                    TrustLog.log("no PERMISSION_GRANTED");
                }
                break;
            default:
                break;
        }
    }
}
