// Stand-in for the Baidu Map SDK (com.baidu.mapapi): the map shown by a MapView. It keeps the status
// it is moved to (by animateMapStatus or by dragging the view) and tells its listener of each
// change on the main thread, as the SDK does: start at once, finish after the animation's duration.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

    /** Default view: Beijing, zoom 12. */
    private static final LatLng DEFAULT_TARGET = new LatLng(39.915, 116.404);
    private static final float DEFAULT_ZOOM = 12f;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MapStatus status = new MapStatus(DEFAULT_TARGET, DEFAULT_ZOOM);
    private OnMapStatusChangeListener listener;
    private boolean myLocationEnabled;
    private boolean destroyed;
    private final Runnable finishChange = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onMapStatusChange(status);
                listener.onMapStatusChangeFinish(status);
            }
        }
    };

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    /** Moves the map by update over durationMs milliseconds; a change still running is cut short. */
    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        if (destroyed || update == null) {
            return;
        }
        handler.removeCallbacks(finishChange);
        status = update.applyTo(status);
        mapView.invalidate();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onMapStatusChangeStart(status);
                    listener.onMapStatusChangeStart(status, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
                }
            }
        });
        handler.postDelayed(finishChange, Math.max(0, durationMs));
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.listener = listener;
    }

    /** Whether the user's position is drawn on the map. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    MapStatus getStatus() {
        return status;
    }

    /** A drag on the view begins. */
    void gestureStart() {
        if (!destroyed && listener != null) {
            handler.removeCallbacks(finishChange);
            listener.onMapStatusChangeStart(status);
            listener.onMapStatusChangeStart(status, OnMapStatusChangeListener.REASON_GESTURE);
        }
    }

    /** A drag moved the centre. */
    void gestureMove(LatLng target) {
        if (destroyed) {
            return;
        }
        status = new MapStatus(target, status.zoom);
        if (listener != null) {
            listener.onMapStatusChange(status);
        }
    }

    /** The drag ended. */
    void gestureEnd() {
        if (!destroyed && listener != null) {
            listener.onMapStatusChangeFinish(status);
        }
    }

    void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    public interface OnMapStatusChangeListener {

        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
