/*
 * Scans QR codes from live camera preview frames or from a picture picked from a gallery, and
 * finishes with the decoded text as its result. The camera opens only while the preview surface
 * exists and the activity is resumed, as tracked by mSurfaceReady and mCamera. Frames are
 * requested one at a time and decoded on a single background thread. Each frame is either
 * delivered or followed by a new request after FRAME_INTERVAL_MS. Picked pictures go through the
 * same thread. mFinished is set once by deliver, and after that frames are no longer requested and
 * the camera is not reopened.
 */
package com.gd.mall.home.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 扫一扫：从相机预览帧或相册里的图片识别二维码（ZXing），识别到的文字放在 EXTRA_KEY_QRCODE 里以
 * RESULT_OK 返回。打不开相机时仍可从相册选图。
 */
public class QRCodeCaptureActivity extends BasicActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Callers read the decoded text from the result intent under this key.
     */
    public static final String EXTRA_KEY_QRCODE = "EXTRA_KEY_QRCODE";

    /**
     * Matched in onActivityResult to tell the gallery pick apart from other results.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    /** Pause between two preview frames that held no code. */
    private static final long FRAME_INTERVAL_MS = 300;
    /** Picked pictures are scaled down to about this many pixels on their long side. */
    private static final int MAX_PICTURE_SIDE = 1024;

    private SurfaceView mPreviewView;
    private TextView mHintView;
    private Camera mCamera;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume reopens the camera only then,
     * because setPreviewDisplay needs a live surface.
     */
    private boolean mSurfaceReady;
    /**
     * Set once by deliver; it blocks openCamera, requestFrame, frame handling and a second
     * deliver.
     */
    private boolean mFinished;
    /**
     * Decode results come back on this main-thread handler; it is cleared on close and destroy so
     * that delayed frame requests do not run afterwards.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so frames and pictures are decoded one after another in submission order.
     */
    private final ExecutorService mDecoder = Executors.newSingleThreadExecutor();
    /**
     * Shared by all frame decodes; access goes through decode(LuminanceSource), which locks on it.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();

    @Override
    public void setWindowParams() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_qrcode_capture;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        // Restricting decoding to QR only, reading the text as UTF-8 and trying harder makes each
        // decode slower but finds codes in poorer frames.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        mReader.setHints(hints);

        mPreviewView = (SurfaceView) findViewById(R.id.preview_view);
        mHintView = (TextView) findViewById(R.id.tv_hint);
        // The camera is not opened here; surfaceCreated opens it once the surface exists.
        mPreviewView.getHolder().addCallback(this);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the surface usually is not ready yet, and surfaceCreated opens the
        // camera instead; after a pause in which the surface survived, it is reopened here.
        if (mSurfaceReady) {
            openCamera(mPreviewView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        // The camera is released on every pause so that other apps can use it; closing also drops
        // any pending frame request.
        closeCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // shutdownNow interrupts a running decode and discards queued ones, and the handler drops
        // posted results and delayed requests.
        mHandler.removeCallbacksAndMessages(null);
        mDecoder.shutdownNow();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        closeCamera();
    }

    private void openCamera(SurfaceHolder holder) {
        // Guards against a second open while a camera is held and against reopening after a result
        // was delivered.
        if (mCamera != null || mFinished) {
            return;
        }
        try {
            // Camera.open returns null on a device with no back-facing camera, and in that case
            // only the hint is shown.
            mCamera = Camera.open();
            if (mCamera == null) {
                showNoCamera();
                return;
            }
            // Rotates only the on-screen preview for portrait; the frame bytes handed to
            // onPreviewFrame keep the sensor's orientation.
            mCamera.setDisplayOrientation(90);
            Camera.Parameters parameters = mCamera.getParameters();
            // Continuous focus is set only when the device lists it; otherwise the default
            // parameters stay unchanged.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
            }
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
            // Starts the frame loop: request, decode, then either deliver or request again.
            requestFrame();
        } catch (Exception e) {
            // Any failure, such as the camera being held by another app, releases whatever was
            // opened and falls back to the album hint.
            closeCamera();
            showNoCamera();
        }
    }

    private void closeCamera() {
        // Removes any delayed requestFrame first so that it cannot touch a camera released below.
        mHandler.removeCallbacksAndMessages(null);
        if (mCamera != null) {
            try {
                // Errors while stopping are ignored so that release and clearing mCamera always
                // happen.
                mCamera.setOneShotPreviewCallback(null);
                mCamera.stopPreview();
            } catch (Exception e) {
                // already stopped
            }
            mCamera.release();
            mCamera = null;
        }
    }

    private void showNoCamera() {
        mHintView.setText("无法打开相机，可点击右上角从相册选择二维码图片");
    }

    private void requestFrame() {
        // A one-shot callback delivers only the next frame and then clears itself, so at most one
        // frame is being decoded at any time.
        if (mCamera != null && !mFinished) {
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // Frames that arrive after the camera was closed or a result was delivered are dropped.
        if (data == null || mCamera == null || mFinished) {
            return;
        }
        Camera.Size size;
        try {
            // If the parameters cannot be read, for example because the camera was just released,
            // this frame is dropped.
            size = camera.getParameters().getPreviewSize();
        } catch (Exception e) {
            return;
        }
        final int width = size.width;
        final int height = size.height;
        mDecoder.execute(new Runnable() {
            @Override
            public void run() {
                // Uses only the first width*height bytes of the frame, which in the default NV21
                // preview format are the luminance plane; the whole frame is scanned without
                // cropping or mirroring.
                LuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
                final String text = decode(source);
                // The result is handled on the main thread, where deliver and all camera calls
                // run.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (text != null) {
                            deliver(text);
                        } else {
                            // With no code found, the next frame is requested 300 ms later, which
                            // bounds scanning to roughly three frames a second plus decode time.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    requestFrame();
                                }
                            }, FRAME_INTERVAL_MS);
                        }
                    }
                });
            }
        });
    }

    private void pickImage() {
        // CATEGORY_OPENABLE asks for a uri that openInputStream can read, which decodePicture
        // relies on.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            // If no app can handle the chooser, startActivityForResult throws and a message is
            // shown instead.
            startActivityForResult(Intent.createChooser(intent, "选择二维码图片"), REQUEST_PICK_IMAGE);
        } catch (Exception e) {
            showMessage("没有可用的相册");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a result without a uri.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        final Uri uri = data.getData();
        // Paired with endWait in the posted result, which runs whether or not a code was found.
        startWait();
        mDecoder.execute(new Runnable() {
            @Override
            public void run() {
                final String text = decodePicture(uri);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        endWait();
                        if (text != null) {
                            deliver(text);
                        } else {
                            showMessage("未识别到二维码");
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads the picture at uri (scaled down when large) and decodes it; null when it holds no code
     * or cannot be read.
     */
    private String decodePicture(Uri uri) {
        // Decodes in two passes: the first reads only the picture's size, and the second decodes
        // the scaled-down pixels.
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // openInputStream may return null for some providers, and then no code is reported.
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            // Doubles the sample size while halving again would still leave the long side at
            // MAX_PICTURE_SIDE or more; for 4000x3000, 4000/2=2000 gives sample 2, then
            // 4000/4=1000 stops, so the picture decodes at about 2000x1500.
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_PICTURE_SIDE) {
                sample *= 2;
            }
            // A fresh Options object is used, so the second pass decodes real pixels rather than
            // bounds only.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            // The stream is reopened because the bounds pass consumed the first one.
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            if (bitmap == null) {
                return null;
            }
            return decodeBitmap(bitmap);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Static with its own reader, so it needs no lock on mReader; a 2000x1500 picture needs
     * 3,000,000 ints, about 12 MB, for its ARGB pixels.
     */
    static String decodeBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        MultiFormatReader reader = new MultiFormatReader();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
        // RGBLuminanceSource turns each ARGB pixel into one luminance value before binarizing.
        return decode(reader, new RGBLuminanceSource(width, height, pixels));
    }

    private String decode(LuminanceSource source) {
        // The shared reader keeps hints and internal state between calls, so only one decode may
        // use it at a time.
        synchronized (mReader) {
            return decode(mReader, source);
        }
    }

    /**
     * Tries the local-threshold binarizer first and the histogram one second; null when neither
     * finds a code.
     */
    private static String decode(MultiFormatReader reader, LuminanceSource source) {
        try {
            // decodeWithState keeps the hints set earlier, while
            // MultiFormatReader.decode(BinaryBitmap) would replace them with none.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            // fall through to the second binarizer
        } finally {
            // The finally block resets the reader after each attempt, whether it succeeded or
            // failed, so the second attempt and later calls start clean.
            reader.reset();
        }
        try {
            // GlobalHistogramBinarizer picks one threshold for the whole image, which can succeed
            // on evenly lit, low-contrast pictures where the local one failed.
            Result result = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void deliver(String text) {
        // Only the first result counts; a frame and a picked picture that both decode call this
        // twice.
        if (mFinished) {
            return;
        }
        mFinished = true;
        // The camera is released before finish so that no further frames arrive.
        closeCamera();
        Intent intent = new Intent();
        intent.putExtra(EXTRA_KEY_QRCODE, text);
        setResult(RESULT_OK, intent);
        finish();
    }
}
