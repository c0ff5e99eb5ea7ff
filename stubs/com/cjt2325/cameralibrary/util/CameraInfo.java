// Stand-in for CameraView's camera helper (com.cjt2325.cameralibrary): describes the device's cameras.
package com.cjt2325.cameralibrary.util;

import android.hardware.Camera;

public class CameraInfo {

    private CameraInfo() {
    }

    /** The number of cameras and which way each faces. */
    public static String getInfo() {
        int count = Camera.getNumberOfCameras();
        StringBuilder sb = new StringBuilder("cameras: ").append(count);
        for (int i = 0; i < count; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            sb.append(i == 0 ? " (" : ", ").append(i).append(": ")
                    .append(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back");
            if (i == count - 1) {
                sb.append(')');
            }
        }
        return sb.toString();
    }
}
