/* Stand-in for AMap's marker (renderer): keeps its options and its fixed screen position; nothing is drawn. */
package com.amap.api.maps.model;

public final class Marker {
    private final MarkerOptions options;
    private int screenX;
    private int screenY;

    public Marker(MarkerOptions options) { this.options = options; }

    /** Pins the marker to a screen pixel, so it stays there whatever the camera does. */
    public void setPositionByPixels(int x, int y) {
        screenX = x;
        screenY = y;
    }
}
