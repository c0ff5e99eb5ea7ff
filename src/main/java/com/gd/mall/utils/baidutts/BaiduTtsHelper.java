/*
 * Keeps one shared system TextToSpeech engine. init, initTts and initialize all run the same
 * guarded creation. The class lock means concurrent first calls create only one engine. Chinese is
 * chosen only after the engine reports that it started successfully.
 */
package com.gd.mall.utils.baidutts;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

/**
 * 语音播报引擎（系统 TextToSpeech，中文）。打开语音播报设置时初始化一次，之后重复调用不再创建。
 */
public class BaiduTtsHelper {

    private static final String TAG = "BaiduTtsHelper";

    private static TextToSpeech textToSpeech;

    public static synchronized void init(Context context) {
        if (textToSpeech != null || context == null) {
            return;
        }
        // The application context lets the engine outlive the Activity that first called init.
        textToSpeech = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // onInit runs on its own schedule, so the field is checked again before the
                // language is set.
                if (status == TextToSpeech.SUCCESS && textToSpeech != null) {
                    textToSpeech.setLanguage(Locale.CHINA);
                }
                Log.i(TAG, "tts init status=" + status);
            }
        });
    }

    public static void initTts(Context context) {
        init(context);
    }

    public static void initialize(Context context) {
        init(context);
    }
}
