/* Stand-in for AMap's map view (renderer and AMap's servers): an empty View holding an AMap; the map "loads" once created and laid out. */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.LatLng;

public class MapView extends View {
    private static final String KEY_CAMERA = "com.amap.api.maps.MapView.camera";
    private final AMap map = new AMap(this);
    private boolean created;
    private boolean loadPosted;

    public MapView(Context context) { super(context); }

    public MapView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        double[] c = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(KEY_CAMERA);
        if (c != null) map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(c[0], c[1]), (float) c[2]));
        maybeLoad();
    }

    public AMap getMap() { return map; }

    public void onResume() {}

    public void onPause() {}

    public void onSaveInstanceState(Bundle outState) {
        LatLng t = map.getCameraPosition().target;
        outState.putDoubleArray(KEY_CAMERA, new double[] {t.latitude, t.longitude, map.getCameraPosition().zoom});
    }

    public void onDestroy() {
        created = false;
        map.destroy();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maybeLoad();
    }

    private void maybeLoad() {
        if (created && !loadPosted && getWidth() > 0 && getHeight() > 0) {
            loadPosted = true;
            map.postLoaded();
        }
    }
}
