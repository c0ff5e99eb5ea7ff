/*
 * Mirrors error messages to logcat and appends them to a text file in a GDMallLogs folder. That
 * folder sits under external storage when it is mounted, otherwise under the app's files
 * directory. initLogPath must run first to fix the folder; until then logError still reaches
 * logcat, but writeLog returns without touching disk. Each write opens a file named after the
 * current second, appends one line and closes it.
 */
package com.gd.mall.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLogger {

	private static String TAG = "LogToFile";
	/**
	 * Set by initLogPath; while null, file logging is off.
	 */
	private static String logPath;

	public static void initLogPath(Context context) {
		String sdPath = getStorageDir(context);

		logPath = sdPath + "/GDMallLogs";
	}
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy:MM:dd-HH:mm:ss");
	private static Date startTime = new Date();
	private static String getStorageDir(Context context) {
		String sDStateString = Environment.getExternalStorageState();
		if (sDStateString.equals(Environment.MEDIA_MOUNTED)) {
			File sdDir;
			sdDir = Environment.getExternalStorageDirectory();
			return sdDir.getAbsolutePath();
		} else {
			File sdDir = context.getFilesDir();
			return sdDir.getAbsolutePath();
		}
	}

	public static void logError(String tag, String log) {
		Log.e(tag, log);

		writeLog('e', tag, log);
	}

	private static void writeLog(char level, String tag, String log) {

		// Checked on every write, so calls made before initLogPath only produce this logcat
		// warning.
		if (logPath == null) {
			Log.e(TAG, "logPath == null \uff0c\u672a\u521d\u59cb\u5316LogToFile");
			return;
		}

		// Colons are swapped for hyphens so the name holds none, giving
		// log_yyyy-MM-dd-HH-mm-ss.log; writes in the same second share one file because the stream
		// below opens in append mode.
		String fileName = logPath + "/log_" + dateFormat.format(new Date()).replace(':', '-') + ".log";

		log = dateFormat.format(startTime) + " " + level + " " + tag + " " + log + "\n";

		Log.e(TAG, "fileName=" + fileName);

		File dir = new File(logPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		FileOutputStream fos;
		BufferedWriter bw = null;
		try {
			fos = new FileOutputStream(fileName, true);
			bw = new BufferedWriter(new OutputStreamWriter(fos));
			bw.write(log);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bw != null) {
				try {
					bw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
