/* Stand-in for AMap's map view (renderer and AMap's servers): an empty View holding an AMap; the map "loads" once created and laid out. */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final AMap map = new AMap(this);
    private boolean created;
    private boolean loadPosted;

    public MapView(Context context) { super(context); }

    public MapView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        maybeLoad();
    }

    public AMap getMap() { return map; }

    /** Ends the map: a destroyed view loads no more. */
    public void onDestroy() {
        created = false;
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
