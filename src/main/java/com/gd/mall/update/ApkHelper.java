package com.gd.mall.update;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.gd.mall.bean.LocalVersionInfo;
import com.gd.mall.selfupdate.UpdateHelper;

import java.io.File;
import java.math.BigInteger;
import java.util.Arrays;

/**
 * The installed version, the comparison of versions, the signature check and the install of a
 * downloaded APK, for the update checks of MainActivity and AboutActivity. The work is done by
 * UpdateHelper: the version comes from the package manager, and the APK is handed to the system
 * installer through an ACTION_VIEW intent of type application/vnd.android.package-archive.
 */
public class ApkHelper {

    private static ApkHelper instance;

    private ApkHelper() {
    }

    public static synchronized ApkHelper getInstance() {
        if (instance == null) {
            instance = new ApkHelper();
        }
        return instance;
    }

    /**
     * Null when the package manager does not know this app.
     */
    public LocalVersionInfo getLocalVersionInfo(Context context) {
        try {
            return UpdateHelper.getInstance().getVersionInfo(context);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A missing file is not handed to the installer.
     */
    public void installApk(File file, Activity activity) {
        if (file == null || !file.exists()) {
            return;
        }
        UpdateHelper.getInstance().installAPK(file, activity);
    }

    public void installApk(String path, Activity activity) {
        if (path == null) {
            return;
        }
        installApk(new File(path), activity);
    }

    /**
     * Compares dotted versions segment by segment, numerically where both segments are numbers, so
     * 1.10 is newer than 1.9. Negative when a is older than b.
     */
    public int compareVersion(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0";
            String q = i < y.length ? y[i] : "0";
            int c = p.matches("\\d+") && q.matches("\\d+")
                    ? new BigInteger(p).compareTo(new BigInteger(q)) : p.compareTo(q);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * 校验下载的apk与当前应用包名及签名一致
     */
    public boolean isSignedLikeInstalledApp(Context context, String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
