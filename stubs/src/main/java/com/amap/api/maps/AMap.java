/* Stand-in for AMap's map controller (renderer and AMap's servers): keeps the camera and listeners; draws nothing. */
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

public final class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10f);
    private OnCameraChangeListener cameraListener;
    private OnMapLoadedListener loadedListener;
    private boolean loaded;

    AMap(MapView view) { this.view = view; }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
            cameraListener.onCameraChangeFinish(camera);
        }
    }

    public CameraPosition getCameraPosition() { return camera; }

    public Projection getProjection() { return new Projection(camera, view.getWidth(), view.getHeight()); }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) { cameraListener = listener; }

    /** Called once, on the main looper, when the map has loaded (at once if it already has). */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        loadedListener = listener;
        if (loaded) main.post(() -> notifyLoaded(listener));
    }

    /**
     * The type is ignored and no location dot appears, unlike the SDK.
     */
    public void setMyLocationType(int type) {}

    public UiSettings getUiSettings() { return uiSettings; }

    void postLoaded() {
        main.post(() -> {
            loaded = true;
            notifyLoaded(loadedListener);
        });
    }

    private void notifyLoaded(OnMapLoadedListener listener) {
        if (listener != null && listener == loadedListener) {
            loadedListener = null;
            listener.onMapLoaded();
        }
    }
}
