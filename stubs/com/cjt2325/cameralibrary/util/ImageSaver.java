// Stand-in for CameraView's file helper (com.cjt2325.cameralibrary): saves a bitmap as a JPEG file.
package com.cjt2325.cameralibrary.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageSaver {

    private ImageSaver() {
    }

    /**
     * Writes bitmap as picture_&lt;time&gt;.jpg into dir under the external storage directory and
     * returns its path, or "" if it can't be written.
     */
    public static String saveBitmap(String dir, Bitmap bitmap) {
        File folder = new File(Environment.getExternalStorageDirectory(), dir == null ? "" : dir);
        if (bitmap == null || (!folder.isDirectory() && !folder.mkdirs())) {
            return "";
        }
        File file = new File(folder, "picture_" + System.currentTimeMillis() + ".jpg");
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    return "";
                }
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return "";
        }
        return file.getAbsolutePath();
    }
}
