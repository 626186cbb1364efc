/* Stand-in for AMap's projection (renderer): a plain linear projection around the camera target, in the map view's pixels. */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng point) {
        // 256 px per world width at zoom 0, doubling per zoom level; latitude stretched by 1/cos(lat) near the target.
        double pxPerDegree = 256 * Math.pow(2, camera.zoom) / 360;
        double dx = (point.longitude - camera.target.longitude) * pxPerDegree;
        double dy = (point.latitude - camera.target.latitude) * pxPerDegree / Math.cos(Math.toRadians(camera.target.latitude));
        // The SDK projects by Mercator, but here the latitude stretch stays fixed at the target's
        // latitude.
        return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 - dy));
    }
}
