/*
 * Static helpers for the runtime permission flow. A check comes first, and a request is made only
 * when something is missing; the system hands the answer to the activity's
 * onRequestPermissionsResult, where isAllGranted reads it. After a refusal, a dialog can lead the
 * user to the app's settings page. checkPermissions and showPermissionDeniedTip only forward to
 * hasPermissions and showDeniedMessage, and nothing is kept between calls.
 */
package com.gd.mall.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限的检查、申请与被拒绝后的提示。
 */
public class PermissionHelper {

    /**
     * Fine and coarse location as one group, ready to pass to the check and request methods.
     */
    public static final String[] LOCATION_PERMISSION = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * 是否已获得全部权限
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // A null array counts as nothing to ask for. An empty array also returns true, because the
        // loop never runs.
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            // Stops at the first permission that is not granted.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkPermissions(Context context, String[] permissions) {
        return hasPermissions(context, permissions);
    }

    /**
     * 申请权限，结果回到 activity 的 onRequestPermissionsResult(requestCode, …)；都已获得（或没有要申请的）时不再申请
     */
    public static void requestPermissions(Activity activity, int requestCode, String[] permissions) {
        if (hasPermissions(activity, permissions)) {
            return;
        }
        // Asks for the whole array, including any entries already granted.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * 申请结果是否全部允许；没有结果（申请被打断）算作未允许。
     */
    public static boolean isAllGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 权限被拒绝时提示，并可前往应用详情页打开权限。
     */
    public static void showDeniedMessage(final Activity activity, String msg) {
        // The dialog is only built for a live activity; the caller gets no sign when it is
        // skipped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's own details page, where the user can switch the
                        // permission on by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: URI selects which app's details page is shown.
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .show();
    }

    public static void showPermissionDeniedTip(Activity activity, String msg) {
        showDeniedMessage(activity, msg);
    }
}
