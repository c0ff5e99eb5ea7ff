/*
 * Renders a standalone poster of the payment QR code and saves it to the phone's gallery. The
 * poster copies the drawable already shown in the given ImageView and adds a caption chosen by the
 * setting's type. It is inflated without a parent and laid out by hand to the screen's content
 * area, since it is never attached to a window. The result is written as a JPEG to the public
 * Pictures directory, and a toast reports whether saving worked.
 */
package com.gd.mall.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gd.mall.R;
import com.gd.mall.bean.PayQRCodeSettingBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class QrCodePoster {
    public static void shareQrCode(Context context,PayQRCodeSettingBean data,ImageView ivQrcode){
        final View qrPage = LayoutInflater.from(context).inflate(R.layout.qrcode_page, null, false);
        ((ImageView)qrPage.findViewById(R.id.iv_qrcode)).setImageDrawable(ivQrcode.getDrawable());
        TextView tvDesc = (TextView) qrPage.findViewById(R.id.tv_qrcode_desc);
        // Type 1 hides the caption, 2 shows the fixed amount to two decimals, and 3 shows the
        // coupon share. Any other type leaves the layout's default caption.
        if (data.getType() == 1) {
            //不展示任何数据
            tvDesc.setVisibility(View.GONE);
        } else if (data.getType() == 2) {
            //固定金额
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(String.format("¥%s", CommonUtils.formatAmount(data.getFixedAmount(), 2)));
        } else if (data.getType() == 3) {
            //现金券抵扣
            tvDesc.setVisibility(View.VISIBLE);
            // "%%" prints a literal percent sign, so a scale of 30 ends in "30%".
            tvDesc.setText(String.format("现金券抵扣: %s%%", data.getCashCouponScale()));
        }
        DisplayMetrics metrics = getDisplayMetrics(context);
        // Height is the screen height minus the status bar, action bar and bottom bar; for
        // example, 1920 − 72 − 168 − 150 = 1530 px.
        Bitmap b = captureView(qrPage, metrics.widthPixels, metrics.heightPixels - getStatusBarHeight(context) - getActionBarHeight(context) - context.getResources().getDimensionPixelSize(R.dimen.default_bottom_bar_height));
        boolean saved = saveBitmapToAlbum(context, b);
        // Recycled right after saving, since the bitmap is not used again.
        b.recycle();
        if (saved) {
            Toast.makeText(context, "已保存到系统相册！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "保存到系统相册失败！", Toast.LENGTH_SHORT).show();
        }
    }

    private static DisplayMetrics getDisplayMetrics(Context mContext) {
        WindowManager mWm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        mWm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * EXACTLY specs force the unattached view to the given size before layout.
     */
    private static Bitmap captureView(View mView, int width, int height) {
        mView.setDrawingCacheEnabled(true);
        mView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        int widthSpec = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height,
                View.MeasureSpec.EXACTLY);
        mView.measure(widthSpec, heightSpec);
        mView.layout(0, 0, width, height);
        Bitmap bmp = mView.getDrawingCache();
        // Copied because the drawing cache is destroyed on the next line.
        Bitmap bitmap = Bitmap.createBitmap(bmp);
        mView.destroyDrawingCache();
        return bitmap;
    }

    private static int getStatusBarHeight(Context mContext) {
        int statusBarHeight = 0;
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to the app's own dimension when the system resource id is not found (0).
        if (resourceId > 0) {
            statusBarHeight = mContext.getResources().getDimensionPixelSize(resourceId);
        } else {
            statusBarHeight = mContext.getResources().getDimensionPixelSize(R.dimen.default_status_bar_height);
        }
        return statusBarHeight;
    }

    private static int getActionBarHeight(Context context){
        int[] attrs = new int[] {android.R.attr.actionBarSize};
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs);
        // Yields 0 if the theme does not resolve the attribute, which triggers the fallback below.
        int actionBarHeight = ta.getDimensionPixelSize(0, 0);
        ta.recycle();
        if(actionBarHeight <= 0){
            actionBarHeight = context.getResources().getDimensionPixelSize(R.dimen.default_action_bar_height);
        }

        return actionBarHeight;
    }

    private static boolean saveBitmapToAlbum(Context mContext, Bitmap bitmap) {
        String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES;
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // Millisecond timestamps give each save a distinct file name.
        File myCaptureFile = new File(path, System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        boolean saveSuccess = false;
        try {
            fos = new FileOutputStream(myCaptureFile);
            // The result reflects only the compress step; an IOException leaves it false. The
            // broadcast asks the media scanner to index the new file.
            saveSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();

            Uri uri = Uri.fromFile(myCaptureFile);
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return saveSuccess;
    }
}
