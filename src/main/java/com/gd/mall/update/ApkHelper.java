package com.gd.mall.update;

import android.app.Activity;
import android.content.Context;

import com.gd.mall.bean.LocalVersionInfo;
import com.gd.mall.selfupdate.UpdateHelper;

import java.io.File;

/**
 * The installed version and the install of a downloaded APK, for the update checks of MainActivity
 * and AboutActivity. The work is done by UpdateHelper: the version comes from the package manager,
 * and the APK is handed to the system installer through an ACTION_VIEW intent of type
 * application/vnd.android.package-archive.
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
}
