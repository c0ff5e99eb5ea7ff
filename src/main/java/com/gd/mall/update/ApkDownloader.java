/*
 * Downloads a file asynchronously with OkHttp and saves it under a directory on external storage,
 * reporting progress, completion or failure to a listener. A single lazily created instance shares
 * one client. The result always goes to a fixed file name, so each download replaces the last one.
 * deleteApk removes that file from the download folder.
 */
package com.gd.mall.update;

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

public class ApkDownloader {

    private static ApkDownloader instance;
    private final OkHttpClient client = new OkHttpClient();

    /**
     * Callbacks are invoked on OkHttp's background thread, not the main thread.
     */
    public interface DownloadListener {
        void onProgress(int progress);
        void onComplete(File file);
        void onError();
    }

    public static ApkDownloader getInstance() {
        if (instance == null) {
            instance = new ApkDownloader();
        }
        return instance;
    }

    private ApkDownloader() {}

    public void download(final String url, final String dir, final DownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                    listener.onError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] fileReader = new byte[2048];
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    // The stream is taken before the status check so that the finally block closes
                    // it on the error path too.
                    inputStream = response.body().byteStream();
                    if (!response.isSuccessful()) {
                        // Thrown here so that a non-2xx response ends in the same onError path as
                        // I/O failures.
                        throw new IOException("Unexpected response code " + response.code());
                    }
                    String rootDir = createDownloadDir(dir);
                    // contentLength is -1 when the server sends no length, and in that case no
                    // progress is reported.
                    long fileSize = response.body().contentLength();
                    File file = new File(rootDir, getApkFileName(url));
                    fileOutputStream = new FileOutputStream(file);

                    long fileSizeDownloaded = 0;
                    int read = 0;
                    while ( (read = inputStream.read(fileReader)) != -1) {
                        fileOutputStream.write(fileReader, 0, read);
                        fileSizeDownloaded += read;
                        if (fileSize > 0) {
                            // Percent of bytes received so far: 1024 of 4096 bytes gives 25. The
                            // same value can repeat across several 2048-byte reads.
                            int progress = (int) ((fileSizeDownloaded * 1.0f / fileSize) * 100);
                            listener.onProgress(progress);
                        }
                    }

                    fileOutputStream.flush();

                    // Called only after the whole body has been written and flushed.
                    listener.onComplete(file);
                } catch (Exception e) {
                    listener.onError();
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            // ignored
                        }
                    }

                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            // ignored
                        }
                    }
                }
            }
        });
    }

    /**
     * Ignores the URL and always returns the same name.
     */
    private String getApkFileName(String url) {
        return "GDMall.apk";
    }

    private String createDownloadDir(String dir) throws IOException {
        // The directory is resolved relative to the external storage root, and its absolute path
        // is returned whether or not mkdirs created it.
        File dirFile = new File(Environment.getExternalStorageDirectory(), dir);
        if (!dirFile.mkdirs()) {
            dirFile.createNewFile();
        }
        return dirFile.getAbsolutePath();
    }

    public static void deleteApk(){
        // Matches a downloaded file only when download was called with the dir "download".
        File dirFile = new File(Environment.getExternalStorageDirectory(), "download");
        String upgradeFile = dirFile.getAbsolutePath();
        File apkFile = new File(upgradeFile + "/" + "GDMall.apk");
        if(apkFile.exists()){
            apkFile.delete();
        }
    }
}
