/* Stand-in for AMap's marker icon (renderer): names the drawable resource; nothing is drawn. */
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) { this.resourceId = resourceId; }
}
