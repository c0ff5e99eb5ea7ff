// Stand-in for CameraView (com.cjt2325.cameralibrary): told of a taken picture or a recorded video.
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface CaptureListener {

    void onCaptureSuccess(Bitmap bitmap);

    void onRecordSuccess(String url, Bitmap firstFrame);
}
