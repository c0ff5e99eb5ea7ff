package com.cjt2325.cameralibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Test
    public void showsTheCameraViewAndCancelsWhenNoCameraCanCapture() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class,
                new Intent().putExtra("feature", 257)).setup().get();

        assertTrue(activity.findViewById(R.id.jcameraview) instanceof JCameraView);

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
