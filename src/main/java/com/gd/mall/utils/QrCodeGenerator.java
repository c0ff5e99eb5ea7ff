/*
 * Encodes text into a square black-and-white QR bitmap with ZXing and can paint a logo over its
 * middle. The text becomes a bit matrix, and each module becomes an opaque black or white ARGB
 * pixel. The pixels fill a new bitmap, and any logo is drawn last, on a canvas over that bitmap.
 */
package com.gd.mall.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 生成二维码图片，可在中心放一个 logo（占边长的 1/5，用 H 级纠错保证仍可识别）。
 */
public class QrCodeGenerator {

    /**
     * @param content 二维码内容
     * @param size    图片边长（px）
     * @param logo    中心 logo，可为 null
     * @return 内容为空或编码失败时返回 null
     */
    public static Bitmap generate(String content, int size, Bitmap logo) {
        // A null or empty text, or a size of zero or less, returns null before any encoding is
        // tried.
        if (TextUtils.isEmpty(content) || size <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // MARGIN is the quiet zone counted in modules, so 1 leaves a thin white border around
            // the code.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // Width and height come from the matrix, not from size. ZXing never renders smaller
            // than the code needs, so a very small size can give a larger bitmap.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major indexing puts pixel (x, y) at y * width + x, e.g. (3, 2) in a
                    // 100-wide matrix is index 203.
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
                // Example: width 500 gives a 100 px square at left = top = 200. drawBitmap scales
                // the logo into that square and stretches it if it isn't square.
                int logoSize = width / 5;
                int left = (width - logoSize) / 2;
                int top = (height - logoSize) / 2;
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(logo, null, new Rect(left, top, left + logoSize, top + logoSize), null);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
