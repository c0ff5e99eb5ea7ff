/*
 * Builds QR code bitmaps from text and writes a drawable resource out as a JPEG in a fixed folder
 * on external storage. createQrCode encodes the content as UTF-8 with ZXing, then turns each
 * matrix module into an opaque black or white ARGB pixel. saveResourceToFile decodes a resource
 * and compresses it to ShopApp_temp/ShopApp.jpg. Only when that write succeeds does it store the
 * absolute path in the shared static imagePath, which ShareDialogHelper reads as its fallback
 * share image.
 */
package com.gd.mall.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

public class QrCodeHelper {
	/**
	 * Mutable static state: it starts as the path saveResourceToFile writes to and is overwritten
	 * with that file's absolute path after each successful save.
	 */
	public static String imagePath = Environment.getExternalStorageDirectory()
			+ "/ShopApp_temp/ShopApp.jpg";

	/**create a QRcode
	 * 
	 * @param content
	 * @param QR_WIDTH
	 * @param QR_HEIGHT
	 * @return
	 */
	public static Bitmap createQrCode(String content,int QR_WIDTH,int QR_HEIGHT) {

		try {
				/* 判断内容合法性 */
				if (null == content || "".equals(content) || content.length() < 1) {
					return null;
				}
				Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
				hst.put(EncodeHintType.CHARACTER_SET, "utf-8");// 设置字符集编码类型
				// 生成二维矩阵,编码时指定大小
				BitMatrix matrix = new QRCodeWriter()
						.encode(content,
								BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hst);
				// 二维矩阵转为一维像素数组
				int[] pixels = new int[ QR_WIDTH * QR_HEIGHT];
				// Pixels are stored row by row at y * width + x; with width 200, module (x=3, y=2)
				// lands at index 403.
				for (int y = 0; y < QR_HEIGHT; y++) {
					for (int x = 0; x < QR_WIDTH; x++) {
						if (matrix.get(x, y)) {
							pixels[y * QR_WIDTH + x] = 0xff000000;
						}else {
							pixels[y * QR_WIDTH + x] = 0xffffffff;
						}
					}
				}
				Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
						Bitmap.Config.ARGB_8888);
				// Stride QR_WIDTH matches the row-major layout filled above.
				bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
				return bitmap;
			} catch (WriterException e) {
				Log.e("ShopApp", "QR code encoding failed", e);
			}
			// Also returned when encoding fails; the WriterException is logged above.
			return null;
		}
	/**
	 * save the Resource to a File
	 * @param id
	 * @param context
	 * @return
	 */
	public static File saveResourceToFile(int id,Context context) {
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), id);
		File dir = new File(Environment.getExternalStorageDirectory(),
				"ShopApp_temp");
		if (!dir.exists()) {
			// mkdir creates only the last folder level and its result is ignored; if the folder
			// still cannot be written, the stream below throws and null is returned.
			dir.mkdir();
		}
		File file = new File(dir, "ShopApp.jpg");
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(file);
			// Quality 100 is the highest JPEG quality setting.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);// 向缓冲区之中压缩图片
			fos.flush();
			fos.close();
			Log.i("ShopApp", file.getAbsolutePath());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		// Runs only when the write succeeded; on failure null is returned and imagePath is kept.
		imagePath = file.getAbsolutePath();
		return file;
	}

}
