package com.gd.mall.selfupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.gd.mall.bean.LocalVersionInfo;
import com.gd.mall.http.OkHttpUtils;
import com.gd.mall.http.callback.FileCallBack;

import java.io.File;
import java.lang.reflect.Method;

import okhttp3.Call;

public class UpdateHelper {

    private static UpdateHelper instance;

    private UpdateHelper() {
    }

    public static synchronized UpdateHelper getInstance() {
        if (instance == null) {
            instance = new UpdateHelper();
        }
        return instance;
    }

    public static final int DOWN_LOAD_SUCCESS = 100;

    private static final int READ_TIME = 120 * 1000;
    private static final int CONNECT_TIME = 10 * 1000;
    private static final String APK_FILE_NAME = "GDMall.apk";

    private final static String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getPath();

    public LocalVersionInfo getVersionInfo(Context context) throws Exception {
        PackageManager pm = context.getPackageManager();
        // getPackageInfo throws if the package is not found, and that exception goes to the
        // caller. The empty name and -1 code are used only if it returns null.
        PackageInfo packInfo = pm.getPackageInfo(context.getPackageName(), 0);
        String pkName="";
        int pkVersion=-1;
        if(null != packInfo){
            pkName = packInfo.versionName;
            pkVersion = packInfo.versionCode;
        }
        return new LocalVersionInfo(pkName,pkVersion);
    }

    public void downloadNewVersion(String url,final DownloadUtil.OnDownloadListener listener){
        // Saves as GDMall.apk directly under the external storage root, not in the download folder
        // that DownloadUtil's helpers check. Only success and failure reach the listener, never
        // progress, and a null listener is allowed.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(DOWNLOAD_PATH, APK_FILE_NAME){
            @Override
            public void onError(Call call, Exception e, int id) {
                if(null != listener){
                    listener.onDownloadFailed();
                }
            }

            @Override
            public void onResponse(File response, int id) {
                if(null != listener){
                    listener.onDownloadSuccess(response);
                }
            }
        });
    }


    public void installAPK(File file, Activity context){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // 启动安装期间暂时关闭StrictMode对file:// Uri的检查
        callStrictModeMethod("disableDeathOnFileUriExposure");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "安装失败", Toast.LENGTH_SHORT).show();
        } finally {
            // Runs in finally, so the check is restored even when startActivity throws.
            callStrictModeMethod("enableDeathOnFileUriExposure");
        }
    }

    private void callStrictModeMethod(String methodName) {
        Class<?> verClass = null;
        try {
            // StrictMode is looked up by name, and the named method is then called reflectively as
            // a static method with no arguments.
            verClass = Class.forName("android.os.StrictMode");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the class lookup failed, verClass is null and getMethod throws; this catch absorbs
        // that, so the call quietly does nothing.
        try {
            Method method = verClass.getMethod(methodName);
            method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
