/*
 * Downloads the app's APK over HTTP with OkHttp and streams it into a fixed file name under
 * external storage. Progress, success or failure are reported through OnDownloadListener. The
 * static helpers getDownLoadFile, isAleradyDownload and deleteApk all point at download/GDMall.apk
 * under external storage. They therefore match what download writes only when it is called with
 * saveDir "download". One OkHttpClient is created with the lazily built instance and reused for
 * every call.
 */
package com.gd.mall.selfupdate;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;
    private final static String APK_NAME = "GDMall.apk";
    private final static String APK_NAME_PATH = "/GDMall.apk";

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * @param url      下载连接
     * @param saveDir  储存下载文件的目录
     * @param listener 下载监听
     */
    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once; OkHttp runs the callback later on one of its background
        // threads, so listener methods are not called on the UI thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response is closed here because the streaming path below, whose
                // finally block closes the body stream, is skipped.
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onDownloadFailed();
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // 储存下载文件的目录
                    String savePath = isExistDir(saveDir);
                    // contentLength is -1 when the server sends no length, and then the total > 0
                    // check below suppresses all progress reports.
                    long total = response.body().contentLength();
                    // getNameFromUrl ignores the URL, so every download writes to the same
                    // GDMall.apk and replaces the previous one.
                    File file = new File(savePath, getNameFromUrl(url));
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Gives the percentage of bytes written so far. For example, 512 of
                            // 2048 bytes gives 0.25 * 100 = 25. It is reported after every chunk
                            // of up to 2048 bytes, so the same value can be reported several
                            // times.
                            int progress = (int) (sum * 1.0f / total * 100);
                            // 下载中
                            listener.onDownloading(progress);
                        }
                    }
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    // Any error while opening, reading or writing reports failure, and the partly
                    // written file is left on disk.
                    listener.onDownloadFailed();
                } finally {
                    // Each stream is closed in its own try, so a failure closing one still lets
                    // the other close.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * @return 下载目录中的apk文件
     */
    public static File getDownLoadFile(){
        File mFile = new File(Environment.getExternalStorageDirectory(), "download");
        return new File(mFile.getAbsolutePath() + APK_NAME_PATH);
    }

    /**
     * @param saveDir apk储存路径
     * @return
     * @throws IOException
     */
    private String isExistDir(String saveDir) throws IOException {
        // 下载位置
        File mFile = new File(Environment.getExternalStorageDirectory(), saveDir);
        // mkdirs returns false both when the directory already exists and when it cannot be made;
        // the absolute path is returned in either case.
        if (!mFile.mkdirs()) {
            mFile.createNewFile();
        }
        return mFile.getAbsolutePath();
    }

    /**
     * Only checks that the file exists, not that it is complete or installable.
     */
    public static boolean isAleradyDownload() {
        File mFile = new File(Environment.getExternalStorageDirectory(), "download");
        String savePath = mFile.getAbsolutePath();
        File apkFile = new File(savePath + APK_NAME_PATH);
        //判断文件是否存在
        if (apkFile != null && apkFile.exists()) {
            return true;
        }
        return false;
    }

    public static void deleteApk() {
        File mFile = new File(Environment.getExternalStorageDirectory(), "download");
        String savePath = mFile.getAbsolutePath();
        File apkFile = new File(savePath + APK_NAME_PATH);
        //判断文件是否存在
        if (apkFile != null && apkFile.exists()) {
            apkFile.delete();
        }
    }

    /**
     * @param url
     * @return 固定的apk文件名
     */
    private String getNameFromUrl(String url) {
        return APK_NAME;
    }

    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }
}
