/*
 * Launches media capture and gallery screens from an Activity. The three camera starters differ
 * only in the mode value passed to CameraActivity and share requestCode, so the caller's
 * onActivityResult sees one code for all of them. The gallery picker instead returns under 188 and
 * allows from 1 up to maxSelectNum compressed picks of the given mimeType.
 */
package com.gd.mall.utils;

import android.app.Activity;

import com.cjt2325.cameralibrary.CameraActivity;
import com.gd.mall.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;

public class MediaPicker {

    /**
     * Static and non-final, so changing it affects every later camera launch.
     */
    public static int requestCode = 9527;

    public static void startVideoCapture(Activity activity) {
        CameraActivity.start(activity, 259, requestCode);
    }

    public static void startVideoRecord(Activity activity) {
        CameraActivity.start(activity, 258, requestCode);
    }

    public static void startPhotoCapture(Activity activity) {
        CameraActivity.start(activity, 257, requestCode);
    }


    // 配置并打开图片选择器
    public static void openPictureSelector(Activity activity, int maxSelectNum, int mimeType) {
        PictureSelector.create(activity)
                .openGallery(mimeType)
                .theme(R.style.picture_default_style)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .isGif(true)
                .minimumCompressSize(100)
                .forResult(188);
    }

}
