/*
 * Downloads one image with an OkHttp background call and writes it as the last URL segment plus
 * ".jpg" inside a given directory. The result is reported through a DownloadListener on the
 * handler's thread. The network callbacks never call the listener directly: they post a Message
 * whose what code the handler turns into a listener call (0 is failure, 1 is progress with an
 * Integer, 2 is success with the absolute file path). The single shared instance keeps one
 * listener field for all callers.
 */
package com.gd.mall.productdetail;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageDownloader {

    private static ImageDownloader instance;
    /**
     * Each download call overwrites this field, so replies from an earlier download still in
     * flight also go to the newest listener.
     */
    DownloadListener listener;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    listener.onFailure();
                    break;
                case 1:
                    listener.onProgress((Integer) msg.obj);

                    break;
                case 2:
                    listener.onSuccess((String) msg.obj);
                    break;
            }
        }
    };

    /**
     * Created lazily on first use, with no locking.
     */
    public static ImageDownloader getInstance() {
        if (instance == null) {
            instance = new ImageDownloader();
        }
        return instance;
    }


    private ImageDownloader() {
    }

    private final OkHttpClient client = new OkHttpClient();


    public void download(final String url, final String dir, DownloadListener listener) {
        this.listener = listener;
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Message message = Message.obtain();
                message.what = 0;
                handler.sendMessage(message);

            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // The stream is taken before the status check so the finally block closes the
                    // body even for a non-2xx reply. The thrown IOException lands in the catch
                    // below and becomes a failure message.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // 储存下载文件的目录
                    String savePath = createDirectory(dir);
                    // For example, a url ending in "/img/a.png" is saved as dir/a.png.jpg.
                    File file = new File(savePath, getFileName(url) + ".jpg");
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();

                    Message message = Message.obtain();
                    message.what = 2;
                    message.obj = file.getAbsolutePath();
                    handler.sendMessage(message);
                } catch (Exception e) {
                    Message message = Message.obtain();
                    message.what = 0;
                    handler.sendMessage(message);
                } finally {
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

    private String getFileName(String url) {
        // With no slash, lastIndexOf gives -1, so the whole url is returned.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    private String createDirectory(String dir) throws IOException {

        File file = new File(dir);
        // The absolute path is returned whether or not mkdirs created anything, so an existing
        // directory is still used. An IOException from createNewFile reaches the caller's catch
        // and is reported as a failure.
        if (!file.mkdirs()) {
            file.createNewFile();
        }
        return file.getAbsolutePath();
    }

    public interface DownloadListener {
        void onSuccess(String filePath);

        void onFailure();

        void onProgress(int currentLength);
    }
}
