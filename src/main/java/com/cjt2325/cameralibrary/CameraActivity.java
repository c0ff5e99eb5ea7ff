/*
 * Hosts a full-screen, portrait camera screen built around a JCameraView and returns what it
 * captures to the calling activity. Callers launch it through start with a feature code and a
 * request code. onCreate configures the view and wires its listeners. Each capture or recording
 * callback packs a MediaInfo into the result under the "media" extra and then finishes. A camera
 * error finishes with RESULT_CANCELED, and the left control finishes without setting any result.
 * onResume and onPause pass the activity lifecycle on to the view.
 */
package com.cjt2325.cameralibrary;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.CaptureListener;
import com.cjt2325.cameralibrary.util.ImageSaver;
import com.cjt2325.cameralibrary.util.CameraInfo;
import com.cjt2325.cameralibrary.model.MediaInfo;

import java.io.File;

public class CameraActivity extends AppCompatActivity {


    private JCameraView jCameraView;

    /**
     * Launches the screen for a result. The feature code travels as the "feature" extra, and the
     * caller gets the MediaInfo back in onActivityResult under requestCode.
     */
    public static void start(Activity context, int feature, int requestCode) {
        context.startActivityForResult(new Intent(context, CameraActivity.class).putExtra("feature", feature), requestCode);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Locking to portrait also keeps the activity from being recreated on rotation while the
        // camera view is live.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_camera);

        jCameraView = (JCameraView) findViewById(R.id.jcameraview);
        //设置视频保存路径
        jCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "");

        // A missing extra falls back to 259. The values 257 and 258 each pick their own branch,
        // and any other value, including the default, takes the last one. The same value is passed
        // to the view unchanged.
        int feature = getIntent().getIntExtra("feature", 259);
        jCameraView.setFeatures(feature);
        if (feature == 257) {
            jCameraView.setTip("");
        } else if (feature == 258) {
            jCameraView.setTip("");
        } else {
            jCameraView.setTip("");
        }

        jCameraView.setMediaQuality(1200000);
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                //错误监听
                Log.i("", "camera error");
                // An empty Intent goes back with RESULT_CANCELED, so callers must not expect a
                // "media" extra on this path.
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }

            @Override
            public void onAudioPermissionError() {
                // Only a toast is shown here; unlike onError, the activity stays open.
                Toast.makeText(CameraActivity.this, "给点录音权限可以?", Toast.LENGTH_SHORT).show();
            }
        });
        //JCameraView监听
        jCameraView.setJCameraLisenter(new CaptureListener() {
            @Override
            public void onCaptureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                String path = ImageSaver.saveBitmap("", bitmap);
                // Photo result: type 0, dimensions taken from the captured bitmap, and url set to
                // the path ImageSaver returned.
                MediaInfo mediaInfo = new MediaInfo();
                mediaInfo.h = bitmap.getHeight();
                mediaInfo.w = bitmap.getWidth();
                mediaInfo.type = 0;
                mediaInfo.url = path;
                Intent intent = new Intent();
                intent.putExtra("media", mediaInfo);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onRecordSuccess(String url, Bitmap firstFrame) {
                // The first frame is saved as a cover image. For video, h and w describe that
                // frame, url is the recorded file passed in by the view, urlcover is the saved
                // cover path, and type 1 marks the result as video.
                String firstFramePath = ImageSaver.saveBitmap("", firstFrame);

                MediaInfo mediaInfo = new MediaInfo();
                mediaInfo.h = firstFrame.getHeight();
                mediaInfo.w = firstFrame.getWidth();
                mediaInfo.urlcover = firstFramePath;
                mediaInfo.type = 1;
                mediaInfo.url = url;
                Intent intent = new Intent();
                intent.putExtra("media", mediaInfo);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Finishing without setResult leaves the activity's default result, RESULT_CANCELED with
        // no data.
        jCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                CameraActivity.this.finish();
            }
        });
        jCameraView.setRightClickListener(new ClickListener() {
            @Override
            public void onClick() {
                // Only a toast is shown; nothing is returned to the caller.
                Toast.makeText(CameraActivity.this, "Right", Toast.LENGTH_SHORT).show();
            }
        });
        // Logs camera information on every creation of this screen.
        Log.i("", CameraInfo.getInfo());

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以上隐藏底部虚拟按键
            // On API 19 and up, immersive sticky mode hides both the status bar and the navigation
            // bar, and a swipe shows them only for a moment. The LAYOUT flags let the content draw
            // under the bars so it does not shift when they appear.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //隐藏导航栏的
                    | View.SYSTEM_UI_FLAG_FULLSCREEN //隐藏状态栏
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().getDecorView().setSystemUiVisibility(option);
        } else {//低等级机型采用
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);//隐藏状态栏
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the activity lifecycle on to the view. Without these two calls the view would not
        // learn that the screen went to the background or came back.
        jCameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        jCameraView.onPause();
    }
}
