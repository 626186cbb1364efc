/* Stand-in for the AMap location SDK's fix callback (device, native code and AMap's servers). */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
