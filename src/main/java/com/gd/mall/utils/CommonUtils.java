/*
 * Groups static helpers: number-to-text formatting built on two formatNumber overloads, app-wide
 * click throttling kept in two static timestamps, version, device and screen queries, list
 * slicing, view capture and saving, and opening in-app pages for links and home ad items. Most
 * format, money and price methods are aliases that pass either a scale of 2 or the caller's scale
 * to formatNumber. initOnLaunch resets the click timestamps and caches the screen width that
 * getScreenWidth falls back to when it gets a null context.
 */
package com.gd.mall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.gd.mall.bean.HomeADItem;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.search.SearchResultActivity;
import com.gd.mall.store.activity.StoreGoodsSearchActivity;
import com.gd.mall.view.X5WebActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 通用工具：金额格式、防重复点击、版本与设备信息、列表切分、截图保存、打开链接。
 */
public class CommonUtils {

    /**
     * Both delays are in milliseconds and are compared with differences of
     * System.currentTimeMillis.
     */
    private static final int FAST_CLICK_DELAY = 1000;
    private static final int FAST_DOUBLE_CLICK_DELAY = 500;

    /**
     * Shared by every caller in the process, so one accepted click anywhere starts the window for
     * all of them.
     */
    private static long lastClickTime;
    private static long lastDoubleClickTime;

    /**
     * Zero until initOnLaunch runs.
     */
    private static int launchScreenWidth;

    /**
     * 保留 scale 位小数（四舍五入），如 formatNumber(12.345, 2) 为 "12.35"
     */
    public static String formatNumber(double value, int scale) {
        // BigDecimal.valueOf cannot take NaN or infinity, so those come back as "NaN", "Infinity"
        // or "-Infinity".
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        // BigDecimal.valueOf goes through Double.toString, so 12.345 is rounded as the decimal
        // 12.345 and gives 12.35; HALF_UP rounds away from zero, so -1.005 gives -1.01.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 数字文本保留 scale 位小数；为空时为 0，不是数字时原样返回
     */
    public static String formatNumber(String value, int scale) {
        if (TextUtils.isEmpty(value)) {
            // Null or empty text is treated as zero, so a scale of 2 gives "0.00".
            return formatNumber(0d, scale);
        }
        try {
            // Surrounding spaces are trimmed first; text such as "abc" or "1,000" fails to parse,
            // and the catch returns it unchanged.
            return new BigDecimal(value.trim()).setScale(scale, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public static String format(double value, int scale) {
        return formatNumber(value, scale);
    }

    /**
     * 金额，两位小数
     */
    public static String formatMoney(double value) {
        return formatNumber(value, 2);
    }

    public static String formatMoney(double value, int scale) {
        return formatNumber(value, scale);
    }

    public static String formatAmount(double value) {
        return formatNumber(value, 2);
    }

    public static String formatAmount(double value, int scale) {
        return formatNumber(value, scale);
    }

    public static String formatAmount(String value, int scale) {
        return formatNumber(value, scale);
    }

    public static String formatBalance(double value) {
        return formatNumber(value, 2);
    }

    public static String formatDecimal(double value) {
        return formatNumber(value, 2);
    }

    public static String formatDecimal(double value, int scale) {
        return formatNumber(value, scale);
    }

    public static String formatDecimal(String value, int scale) {
        return formatNumber(value, scale);
    }

    public static String formatDouble(double value, int scale) {
        return formatNumber(value, scale);
    }

    public static String formatPrice(double value) {
        return formatNumber(value, 2);
    }

    public static String formatPrice(String value) {
        return formatNumber(value, 2);
    }

    public static String formatPrice(double value, int scale) {
        return formatNumber(value, scale);
    }

    public static String formatPrice(String value, int scale) {
        return formatNumber(value, scale);
    }

    /**
     * 价格，去掉小数末尾的 0，如 12.50 为 "12.5"，12.00 为 "12"
     */
    public static String formatPriceAlt(double value) {
        // Rounding to two places happens before stripping, so 12.505 becomes 12.51 and stays
        // "12.51".
        return stripZeros(formatNumber(value, 2));
    }

    public static String formatPriceAlt(String value) {
        return stripZeros(formatNumber(value, 2));
    }

    private static String stripZeros(String number) {
        try {
            // toPlainString keeps whole numbers out of exponent form: 1200.00 strips to 1.2E+3
            // internally but prints as "1200".
            return new BigDecimal(number).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            // Reached when formatNumber passed back non-numeric text, "NaN" or "Infinity"; these
            // are returned as they are.
            return number;
        }
    }

    /**
     * 四舍五入到 scale 位小数
     */
    public static double round(double value, int scale) {
        // Uses the same guard as formatNumber, so non-finite values pass through without rounding.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double roundDecimal(double value, int scale) {
        return round(value, scale);
    }

    /**
     * 距上次有效点击不到 1 秒时返回 true（这次点击应忽略）；同一时刻再问（同一次点击里的第二次检查）不算
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        long elapsed = now - lastClickTime;
        // The window is measured from the last accepted click: with lastClickTime at 10000, a
        // click at 10600 gives 600 and returns true without moving the timestamp, so a later click
        // at 11000 is accepted. A negative elapsed time, from the clock moving back, also counts
        // as accepted.
        if (elapsed > 0 && elapsed < FAST_CLICK_DELAY) {
            return true;
        }
        // Only accepted clicks update the timestamp.
        lastClickTime = now;
        return false;
    }

    /**
     * 距上次有效点击不到 0.5 秒时返回 true（双击）；同一时刻再问（同一次点击里的第二次检查）不算
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        long elapsed = now - lastDoubleClickTime;
        // Follows the same rule with a 500 ms window and its own timestamp, so it does not disturb
        // isFastClick.
        if (elapsed > 0 && elapsed < FAST_DOUBLE_CLICK_DELAY) {
            return true;
        }
        lastDoubleClickTime = now;
        return false;
    }

    /**
     * 启动时记录屏幕尺寸，并清除上一次运行留下的点击记录。
     */
    public static void initOnLaunch(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        launchScreenWidth = metrics.widthPixels;
        // With zero stored, the next check sees a very large elapsed time, so the first click
        // after launch is always accepted.
        lastClickTime = 0;
        lastDoubleClickTime = 0;
    }

    public static int getScreenWidth(Context context) {
        if (context == null) {
            // Without a context, the width cached at launch is used, which is 0 if initOnLaunch
            // never ran.
            return launchScreenWidth;
        }
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getVersionName(Context context) {
        try {
            // Any failure, and a missing versionName, yields an empty string, which
            // AppVersionPrefs compares with its stored value.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 设备标识（ANDROID_ID），取不到时为空串
     */
    public static String getDeviceId(Context context) {
        try {
            // Failures, including a null context, end in the catch and give an empty string.
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * [from, to) 这一段的副本；下标会被限制在列表范围内
     */
    public static <T> ArrayList<T> subList(List<T> list, int from, int to) {
        ArrayList<T> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        // Bounds are clamped, so subList(list of 5, -2, 10) copies all five items and a from past
        // to copies nothing; the new list holds the same element references.
        int start = Math.max(0, from);
        int end = Math.min(list.size(), to);
        for (int i = start; i < end; i++) {
            result.add(list.get(i));
        }
        return result;
    }

    /**
     * 按每组 size 个切分，最后一组可以不足
     */
    public static <T> List<List<T>> partition(List<T> list, int size) {
        List<List<T>> groups = new ArrayList<>();
        if (list == null || size <= 0) {
            return groups;
        }
        // Each group is a subList copy of [i, i + size); with 7 items and a size of 3 the groups
        // hold 3, 3 and 1 items, because the last end is clamped to 7.
        for (int i = 0; i < list.size(); i += size) {
            groups.add(subList(list, i, i + size));
        }
        return groups;
    }

    /**
     * 把 view 当前显示的内容画成图片；还没有布局的 view 先按包裹内容测量
     */
    public static Bitmap captureView(View view) {
        if (view == null) {
            return null;
        }
        int width = view.getWidth();
        int height = view.getHeight();
        // A view that has not been laid out has zero size; measuring with UNSPECIFIED lets it take
        // its content size, and layout assigns those bounds so draw has an area to paint.
        if (width <= 0 || height <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
            view.layout(0, 0, width, height);
        }
        // Still empty after measuring, so no bitmap is made, since createBitmap rejects a zero
        // width or height.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling with white first keeps transparent regions white once the bitmap is saved as
        // JPEG, which has no alpha channel.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap getViewBitmap(View view) {
        return captureView(view);
    }

    /**
     * 保存为临时 JPEG，返回路径；失败时为 null
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return ImageFileUtils.saveBitmap(context, bitmap);
    }

    /**
     * 保存到相册（Pictures/GDMall）并通知媒体库，返回路径；失败时为 null
     */
    public static String saveBitmapToAlbum(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "GDMall");
        // If the public folder neither exists nor can be created, the file goes to the app's
        // external pictures folder, or to internal files when that is unavailable; the scan
        // broadcast is still sent for those paths.
        if (!dir.exists() && !dir.mkdirs()) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = context.getFilesDir();
            }
        }
        // The millisecond timestamp keeps file names apart between saves; two saves in the same
        // millisecond would write the same file.
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed on both the success and the failure path, and any error from
            // close is ignored.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Sent after the stream is closed, so the media scanner reads the finished file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }

    /**
     * 在应用内的网页页面打开链接，空链接不处理
     */
    public static void openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        X5WebActivity.startActivity(context, url);
    }

    public static void jumpToUrl(Context context, String url) {
        openUrl(context, url);
    }

    public static void openLink(Context context, String url) {
        openUrl(context, url);
    }

    /**
     * 打开链接，页面标题为 title
     */
    public static void openLink(Context context, String url, String title) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        // An empty title falls back to the one-argument start, which leaves the page title to
        // X5WebActivity.
        if (TextUtils.isEmpty(title)) {
            X5WebActivity.startActivity(context, url);
        } else {
            X5WebActivity.startActivity(context, url, title);
        }
    }

    /**
     * 首页广告位：type 1 打开商品；type 2 按关键字搜索（有店铺时在该店铺分类内搜索）；其它有链接时打开链接。
     */
    public static void openAdItem(HomeADItem item, Context context) {
        if (item == null || context == null) {
            return;
        }
        try {
            // Ids arrive as text; Integer.parseInt throws NumberFormatException for null, empty or
            // non-numeric ids, and the catch below prints a stack trace and opens no page.
            if (item.getType() == 1) {
                ProductDetailActivity.startActivity(context, Integer.parseInt(item.getGoodsId()), false);
            } else if (item.getType() == 2) {
                // With no store id, a site-wide search runs with the keyword passed under the
                // "key" extra; otherwise the keyword is searched inside that store, and an empty
                // category id is sent as 0.
                if (TextUtils.isEmpty(item.getStoreId())) {
                    Intent intent = new Intent(context, SearchResultActivity.class);
                    intent.putExtra("key", item.getKeyword());
                    context.startActivity(intent);
                } else {
                    int catId = TextUtils.isEmpty(item.getCatId()) ? 0 : Integer.parseInt(item.getCatId());
                    StoreGoodsSearchActivity.startActivity(context, item.getKeyword(), catId,
                            Integer.parseInt(item.getStoreId()));
                }
            } else {
                // Every other type, including unknown ones, goes through openLink, which ignores
                // an empty link and uses the ad title when there is one.
                openLink(context, item.getLink(), item.getTitle());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
