// Stand-in for the Baidu Map SDK's MapView (com.baidu.mapapi): a plain view with no map tiles. It
// holds a BaiduMap that keeps the status the map is moved to; dragging the view pans the centre
// (Web Mercator at the current zoom) and a grid drawn under it moves along.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {

    private static final int TILE = 256;
    private static final int GRID = 128;

    private final BaiduMap map = new BaiduMap(this);
    private final Paint gridPaint = new Paint();
    private float lastX;
    private float lastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFFF5F3F0);
        gridPaint.setColor(0xFFDDD8D0);
        gridPaint.setStrokeWidth(2f);
    }

    /** Called from the activity's onCreate. */
    public void onCreate(Context context, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Called from the activity's onDestroy; the map takes no more changes and reports none. */
    public void onDestroy() {
        map.destroy();
    }

    public BaiduMap getMap() {
        return map;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double[] centre = toWorld(map.getStatus().target, map.getStatus().zoom);
        float offsetX = (float) ((getWidth() / 2.0 - centre[0]) % GRID);
        float offsetY = (float) ((getHeight() / 2.0 - centre[1]) % GRID);
        for (float x = offsetX; x < getWidth(); x += GRID) {
            canvas.drawLine(x, 0, x, getHeight(), gridPaint);
        }
        for (float y = offsetY; y < getHeight(); y += GRID) {
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                map.gestureStart();
                return true;
            case MotionEvent.ACTION_MOVE:
                MapStatus status = map.getStatus();
                double[] world = toWorld(status.target, status.zoom);
                world[0] -= event.getX() - lastX;
                world[1] -= event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                map.gestureMove(fromWorld(world, status.zoom));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                map.gestureEnd();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Pixel position of a point in the whole-world image at a zoom level (Web Mercator). */
    private static double[] toWorld(LatLng point, float zoom) {
        double size = TILE * Math.pow(2, zoom);
        double lat = Math.toRadians(Math.max(-85.0511, Math.min(85.0511, point.latitude)));
        double x = (point.longitude + 180) / 360 * size;
        double y = (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * size;
        return new double[]{x, y};
    }

    private static LatLng fromWorld(double[] world, float zoom) {
        double size = TILE * Math.pow(2, zoom);
        double x = ((world[0] % size) + size) % size;
        double y = Math.max(0, Math.min(size, world[1]));
        double lng = x / size * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
        return new LatLng(lat, lng);
    }
}
