/*
 * Draws a square QR code with a logo bitmap pasted over its centre. Error correction level H lets
 * the code still be read with its middle covered, and margin 0 removes the quiet border the writer
 * would otherwise add. The static logoSize is overwritten on every call with a tenth of the width
 * and is half the side of the square logo area, so concurrent calls share that field.
 */
package com.gd.mall.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrCodeWithLogo{
	/**
	 * Half the side of the logo square; the initial 50 is replaced at the start of each
	 * createLogoQrCode call.
	 */
	private static int logoSize=50;

	/**create a QRcode which is with a logo
	 * 
	 * @param content 
	 * @param QR_WIDTH
	 * @param logo
	 * @return
	 */
	public static Bitmap createLogoQrCode(String content,int QR_WIDTH,Bitmap logo) {
		try {
			// Width 300 gives logoSize 30, so the logo fills about a 60 by 60 box.
			logoSize = QR_WIDTH / 10;
			// 二维码图片填充颜色
			int FULLCOLOR = 0xFF000000;
			// 背景色
			int HALFCOLOR = 0xFFFFFFFF;
			/* 参数分别为：编码方式，纠错等级，二维码边距 */
			Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
			// 字符转码格式设置
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// 指定纠错等级
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

			hints.put(EncodeHintType.MARGIN, 0);

			BitMatrix bitMatrix =new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE,
					QR_WIDTH, QR_WIDTH, hints);

			int imgWidth = bitMatrix.getWidth();
			int imgHeight = bitMatrix.getHeight();
			// center of the QR code, around which the logo is placed
			int logoStartX = imgWidth / 2;
			int logoStartY = imgHeight / 2;
			

			// resize the logoBitmap
			Matrix matrix = new Matrix();
			// Scales the logo to 2 * logoSize on each side; a 120 px logo with logoSize 30 gets
			// factor 0.5 and becomes 60 px.
			matrix.setScale(2f * logoSize / logo.getWidth(), 2f * logoSize
					/ logo.getHeight());
			Bitmap resizeLogoBitmap = Bitmap.createBitmap(logo, 0, 0,
					logo.getWidth(), logo.getHeight(), matrix, false);

			int[] pixels = new int[QR_WIDTH * QR_WIDTH];
			for (int y = 0; y < QR_WIDTH; y++) {
				for (int x = 0; x < QR_WIDTH; x++) {

					// Bounds are strict: with centre 150 and logoSize 30, x runs 121..179, which
					// reads logo columns 1..59 through x - 150 + 30.
					if (x > logoStartX - logoSize && x < logoSize + logoStartX
							&& y > logoStartY - logoSize
							&& y < logoSize + logoStartY) {

						pixels[y * imgWidth + x] = resizeLogoBitmap
								.getPixel(x - logoStartX + logoSize, y
										- logoStartY + logoSize);
					} else {
						if (bitMatrix.get(x, y)) {
							pixels[y * QR_WIDTH + x] = FULLCOLOR;
						} else {
							pixels[y * QR_WIDTH + x] = HALFCOLOR;
						}
					}
				}
			}

			Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_WIDTH,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_WIDTH);
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return null;
	}
}
