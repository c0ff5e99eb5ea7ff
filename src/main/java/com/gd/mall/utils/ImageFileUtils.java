/*
 * Produces and stores images on the device: a video thumbnail from a local path or an http/https
 * URL, and JPEG copies of bitmaps written into a GDHL/TempImage folder. saveBitmap encodes in
 * memory, then asks createTempImageFile for a fresh timestamped name whose folder getTempImageDir
 * has already made, and writes the bytes there. Failures surface as a null return rather than an
 * exception.
 */
package com.gd.mall.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

public class ImageFileUtils {
    public static Bitmap createVideoThumbnail(final String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            return null;
        }
        // Remote paths are read through a retriever and local paths through the MINI_KIND call; either
        // can return null if no frame is read.
        if (videoPath.toLowerCase().startsWith("http://") || videoPath.toLowerCase().startsWith("https://")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath, new HashMap<String, String>());
                return retriever.getFrameAtTime();
            } catch (RuntimeException e) {
                return null;
            } finally {
                // Release runs on success and failure alike; any error it raises is swallowed, so
                // the frame or null already chosen is still returned.
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    public static String saveBitmap(Context context, Bitmap bitmapImage) {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The JPEG at quality 90 is built fully in memory before any file is opened.
        bitmapImage.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);

        try {
            File tmpImageFile = createTempImageFile(context);
            FileOutputStream fileOutputStream = new FileOutputStream(tmpImageFile);
            try {
                fileOutputStream.write(byteArrayOutputStream.toByteArray());
            } finally {
                // Closing in finally keeps the stream from leaking when write fails; the
                // IOException still reaches the catch below, which returns null.
                fileOutputStream.close();
            }
            Log.d("TAG", "File Saved::--->" + tmpImageFile.getAbsolutePath());

            return tmpImageFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 存储根路径<br>
     * 如果存在SDCard，则使用getExternalStorage()<br>
     * 如果不存在，则使用getFilesDir()
     *
     * @return 存储根目录
     */
    private static File getStorageRoot(Context context) {
        File file = Environment.getExternalStorageDirectory();
        if (file.exists()) {
            return file;
        }
        return context.getFilesDir();
    }


    public static File getTempImageDir(Context context) {
        File file = getStorageRoot(context);
        file = new File(file, "GDHL/TempImage");
        // The mkdirs result is not checked; if the folder cannot be made, the later
        // FileOutputStream open throws and saveBitmap returns null.
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File createTempImageFile(Context context) {
        String prefix = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String suffix = ".jpeg";
        // Names look like yyyyMMdd_HHmmss_NNNN.jpeg; the random four digits usually keep two calls
        // in the same second apart.
        String fileName = prefix + "_" + generateRandomNumber() + suffix;

        File tempPath = getTempImageDir(context);
        File tempFile = new File(tempPath, fileName);
        // A leftover file with the same name is deleted; no new file is created here, only its
        // path is returned.
        if (tempFile.exists()) {
            tempFile.delete();
        }
        return tempFile;
    }


    private static int generateRandomNumber() {
        Random random = new Random();
        // nextInt(9999) gives 0 to 9998 and % 9000 folds that to 0 to 8999, so the result is
        // always 1000 to 9999; for example 9500 becomes 500, then 1500.
        return 1000 + random.nextInt(9999) % 9000;
    }

}
